/*
 * Copies each integer from updateSignal's 300 ms ValueAnimator into the donut's progress, so the
 * donut moves in steps to the new percentage.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.animation.ValueAnimator;

class DonutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final BoosterFragment fragment;

  DonutUpdateListener(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    fragment.mDonut.setProgress((Integer) animation.getAnimatedValue());
  }
}
