/*
 * Handles the boost dialog's negative button by ending the boost as failed; onBoostFinished
 * ignores this if the success timer has already finished the boost.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelBoostCallback implements MaterialDialog.SingleButtonCallback {
  final BoosterFragment fragment;

  CancelBoostCallback(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
    fragment.onBoostFinished(false);
  }
}
