/*
 * Stand-in for the ads SDK's interstitial, which is not served here: no ad is fetched or drawn.
 * loadAd makes it loaded at once; show() logs the ad and tells its listener that it opened and
 * closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Both callbacks fire together here; the real one closes when the user dismisses it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "shown");
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
