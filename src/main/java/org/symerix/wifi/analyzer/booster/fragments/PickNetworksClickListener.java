/*
 * Listener on the chart's pick-networks button; each click that passes ButterKnife's debouncing
 * calls onBtnPickNetworksClick to open the network selection dialog.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickNetworksClickListener extends DebouncingOnClickListener {
  final ChartFragment$$ViewBinder binder;
  final ChartFragment fragment;

  PickNetworksClickListener(ChartFragment$$ViewBinder binder, ChartFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onBtnPickNetworksClick(v);
  }
}
