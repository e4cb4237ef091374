/*
 * Self-rescheduling poll: while the fragment's polling flag is set it updates the signal and
 * reposts itself 1.5 s later.
 */
package org.symerix.wifi.analyzer.booster.fragments;

class SignalPollRunnable implements Runnable {
  final BoosterFragment fragment;

  SignalPollRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.polling) {
      fragment.pollSignal();
      fragment.handler.postDelayed(this, 1500L);
    }
  }
}
