/*
 * Button callback that finishes the main activity; the rating dialog attaches it to its negative
 * button, so declining closes the activity instead of returning to it.
 */
package org.symerix.wifi.analyzer.booster;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishOnNegativeListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    FinishOnNegativeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.finish();
    }
}
