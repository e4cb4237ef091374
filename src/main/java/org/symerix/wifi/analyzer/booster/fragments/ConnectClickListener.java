/*
 * Listener the binder puts on the connect button; each click that passes ButterKnife's debouncing
 * calls connectToWifi, which enables Wi-Fi and opens settings.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  ConnectClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.connectToWifi(v);
  }
}
