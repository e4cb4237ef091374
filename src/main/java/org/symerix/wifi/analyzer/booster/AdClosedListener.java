/*
 * Once the interstitial shown for a tapped network is closed, this tells the activity's ad manager
 * and then opens that network's detail screen, so the ad only delays the navigation.
 */
package org.symerix.wifi.analyzer.booster;

import android.net.wifi.ScanResult;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

    final MainActivity activity;
    final ScanResult scanResult;

    AdClosedListener(MainActivity activity, ScanResult scanResult) {
        super();
        this.activity = activity;
        this.scanResult = scanResult;
    }

    @Override
    public void onAdClosed() {
        activity.adManager.onInterstitialClosed();
        activity.openDetailScreen(scanResult);
    }

}
