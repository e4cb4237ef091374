/*
 * Posted 19.5 s after a boost starts; it ends the boost as successful through
 * onBoostFinished(true).
 */
package org.symerix.wifi.analyzer.booster.fragments;

class BoostFinishRunnable implements Runnable {
  final BoosterFragment fragment;

  BoostFinishRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.onBoostFinished(true);
  }
}
