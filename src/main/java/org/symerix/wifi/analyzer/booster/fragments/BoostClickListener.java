/*
 * Click listener that BoosterFragment$$ViewBinder puts on the boost button; each click that passes
 * ButterKnife's debouncing calls BoosterFragment.boost with the clicked view.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener {
  final BoosterFragment$$ViewBinder binder;
  final BoosterFragment fragment;

  BoostClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.boost(v);
  }
}
