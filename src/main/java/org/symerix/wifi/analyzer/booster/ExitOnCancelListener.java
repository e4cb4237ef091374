/*
 * Finishes the main activity when a dialog it is attached to is cancelled, such as by back press.
 */
package org.symerix.wifi.analyzer.booster;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    ExitOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
