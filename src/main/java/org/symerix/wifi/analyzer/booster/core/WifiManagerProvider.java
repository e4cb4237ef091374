/*
 * Lets views fetch the WifiManager each time they need it; WifiWarningView treats a null result as
 * Wi-Fi off.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.net.wifi.WifiManager;

/**
 * Hands out the WifiManager at call time.
 */
public interface WifiManagerProvider {

    WifiManager getWifiManager();

}
