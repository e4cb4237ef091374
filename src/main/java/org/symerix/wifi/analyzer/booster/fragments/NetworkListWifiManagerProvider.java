/*
 * Gives code that needs a WifiManagerProvider the network list fragment's host WifiManager,
 * fetched from the host on every call rather than cached.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.net.wifi.WifiManager;

import org.symerix.wifi.analyzer.booster.core.WifiManagerProvider;

class NetworkListWifiManagerProvider implements WifiManagerProvider {
    final NetworkListFragment fragment;

    NetworkListWifiManagerProvider(NetworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return fragment.host.getWifiManager();
    }
}
