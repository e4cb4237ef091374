/*
 * Keeps a single InterstitialAd for an activity, so every show and reload goes through the same
 * object. showAds acts only when the ad has loaded and either the caller forces it or
 * MacVendorLookup's shared ad counter reaches a third call. The close listener is attached just
 * before each show, and its callback requests the following ad.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Owns the interstitial ad: loads one at once, and the next one after each closes.
 */
public class AdManager {

    private final InterstitialAd interstitial;

    private final AdListener closedListener = new AdListener() {
        @Override
        public void onAdClosed() {
            onInterstitialClosed();
        }
    };

    public AdManager(Activity activity) {
        interstitial = new InterstitialAd(activity);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public boolean isInterstitialReady(Context context) {
        return interstitial.isLoaded();
    }

    public InterstitialAd getInterstitial() {
        return interstitial;
    }

    /**
     * Shows a loaded interstitial when forced, or when MacVendorLookup says one is due.
     */
    public void showAds(Activity activity, boolean force) {
        // The conditions short-circuit, so an unloaded ad or a forced show never reaches
        // shouldShowAd and leaves the ad counter unchanged.
        if (isInterstitialReady(activity) && (force || MacVendorLookup.shouldShowAd(activity))) {
            interstitial.setAdListener(closedListener);
            interstitial.show();
        }
    }

    public void onInterstitialClosed() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
