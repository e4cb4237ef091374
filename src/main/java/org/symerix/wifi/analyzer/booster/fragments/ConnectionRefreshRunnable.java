package org.symerix.wifi.analyzer.booster.fragments;

class ConnectionRefreshRunnable implements Runnable {
  final BoosterFragment fragment;

  ConnectionRefreshRunnable(BoosterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Asks the host to show an ad, if one is due, 1.5 s after a boost starts.
    fragment.host.showAdIfDue();
  }
}
