/*
 * Contract the BoosterFragment casts its context to: it supplies the WifiManager and a context,
 * registers and unregisters receivers, and shows due ads.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface BoosterHost {
    WifiManager getWifiManager();
    void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter);
    void unregisterReceiverSafely(BroadcastReceiver receiver);
    void showAdIfDue();
    Context getContext();
}
