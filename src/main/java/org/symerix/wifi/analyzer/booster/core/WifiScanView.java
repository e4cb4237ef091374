/*
 * Callback that WifiScanHelper's receiver calls with WifiManager.getScanResults on every results
 * broadcast.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Receives the results of each Wi-Fi scan that WifiScanHelper runs.
 */
public interface WifiScanView {

    void onScanResultsUpdated(List<ScanResult> scanResults);

}
