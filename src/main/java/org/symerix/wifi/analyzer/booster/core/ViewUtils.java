/*
 * Small static helpers shared by screens: toolbar setup, show or hide, and color lookup.
 * setVisible uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Makes the toolbar the activity's action bar, with an up button when homeAsUp is set and the
     * subtitle when one is given.
     */
    public static void setupToolbar(AppCompatActivity activity, int toolbarId, boolean homeAsUp, Integer subtitleRes) {
        // Must come first, because getSupportActionBar reflects the toolbar only once it is set as
        // the action bar.
        activity.setSupportActionBar(activity.findViewById(toolbarId));
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            if (subtitleRes != null) {
                // subtitleRes is boxed so null can mean no subtitle; any non-null value, even 0,
                // is passed on as a resource id.
                actionBar.setSubtitle(subtitleRes);
            }
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int resolveColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }
}
