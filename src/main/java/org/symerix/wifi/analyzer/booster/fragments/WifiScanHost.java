package org.symerix.wifi.analyzer.booster.fragments;

import org.symerix.wifi.analyzer.booster.core.NetworkData;

/**
 * A BoosterHost that also supplies a NetworkData instance through getNetworkData.
 */
public interface WifiScanHost extends BoosterHost {

    NetworkData getNetworkData();

}
