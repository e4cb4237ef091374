package org.symerix.wifi.analyzer.booster.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * Implemented by the activity that hosts BoosterFragment, which casts its context to this type in
 * onAttach.
 */
public interface BoosterHost {
    WifiManager getWifiManager();
    void registerReceiver2(BroadcastReceiver receiver, IntentFilter filter);
    void unregisterReceiver2(BroadcastReceiver receiver);
    void refreshWifiState();
    Context getAppContext();
}
