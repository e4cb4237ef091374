/*
 * Wraps one SharedPreferences file for two purposes: per-network display choices and two call
 * counters. Instances serve the graph's network picker, where each BSSID gets its own boolean
 * stored as "unchecked", so a network the picker never saw counts as selected. The static methods
 * serve rating and ad prompts without an instance. Each call to shouldShowRatingDialog or
 * shouldShowAd counts itself, so asking is what advances the counter.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * The app's preferences: the networks shown on the channel graph, and when to ask for a rating or
 * show an ad.
 */
public class MacVendorLookup {

    private static final String PREFS_NAME = "settings";
    /**
     * Prefix joined to the BSSID, e.g. "unchecked_00:11:22:33:44:55".
     */
    private static final String KEY_UNCHECKED = "unchecked_";
    private static final String KEY_RATED = "rated";
    private static final String KEY_RATING_CALLS = "rating_calls";
    private static final String KEY_AD_CALLS = "ad_calls";

    private final SharedPreferences preferences;

    public MacVendorLookup(Context context) {
        preferences = getPreferences(context);
    }

    /**
     * A network is shown unless the user unchecked it in the graph's picker.
     */
    public boolean isNetworkSelected(String bssid) {
        return !preferences.getBoolean(KEY_UNCHECKED + bssid, false);
    }

    /**
     * The bssids at the indices in which are checked, all the others unchecked.
     */
    public void applySelection(String[] bssids, Integer[] which) {
        // which holds Integer indices, so contains(i) autoboxes i and compares by value.
        List<Integer> checked = Arrays.asList(which);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < bssids.length; i++) {
            // Every bssid in the array is written, so one whose index is missing from which
            // becomes unchecked rather than left as it was. Bssids not in the array keep their
            // stored value.
            editor.putBoolean(KEY_UNCHECKED + bssids[i], !checked.contains(i));
        }
        // apply writes to disk in the background, while reads through the same preferences see the
        // new values at once.
        editor.apply();
    }

    public static void setRated(Context context) {
        getPreferences(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    /**
     * True on every third call until the user chose to rate.
     */
    public static boolean shouldShowRatingDialog(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Once rated, the check short-circuits and the rating counter stops advancing.
        return !preferences.getBoolean(KEY_RATED, false) && isThirdCall(preferences, KEY_RATING_CALLS);
    }

    /**
     * True on every third call.
     */
    public static boolean shouldShowAd(Context context) {
        return isThirdCall(getPreferences(context), KEY_AD_CALLS);
    }

    private static boolean isThirdCall(SharedPreferences preferences, String key) {
        // Example: a stored 2 becomes 3, is saved, and 3 % 3 == 0 returns true; the next two calls
        // give 4 and 5, which return false.
        int calls = preferences.getInt(key, 0) + 1;
        preferences.edit().putInt(key, calls).apply();
        return calls % 3 == 0;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
