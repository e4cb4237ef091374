/*
 * Callback contract for hosts that receive single Wi-Fi scan results.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.net.wifi.ScanResult;

public interface ScanResultListener extends BoosterHost {

    void onScanResult(ScanResult scanResult);

}
