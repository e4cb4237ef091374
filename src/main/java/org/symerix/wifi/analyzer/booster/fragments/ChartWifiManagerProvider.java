/*
 * Supplies a WifiManager by asking the chart fragment's host on each call, so the lookup happens
 * at call time rather than at construction.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.net.wifi.WifiManager;

import org.symerix.wifi.analyzer.booster.core.WifiManagerProvider;

class ChartWifiManagerProvider implements WifiManagerProvider {
    final ChartFragment fragment;

    ChartWifiManagerProvider(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return fragment.host.getWifiManager();
    }
}
