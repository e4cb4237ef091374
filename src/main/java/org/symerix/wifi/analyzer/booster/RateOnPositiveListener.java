/*
 * Positive-button callback of the rating dialog: it calls MacVendorLookup.setRated and then
 * AppLinks.openRating with the activity, and unlike the negative and cancel paths it leaves the
 * activity running.
 */
package org.symerix.wifi.analyzer.booster;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.symerix.wifi.analyzer.booster.core.AppLinks;
import org.symerix.wifi.analyzer.booster.core.MacVendorLookup;

class RateOnPositiveListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    RateOnPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        MacVendorLookup.setRated(activity);
        AppLinks.openRating(activity);
    }
}
