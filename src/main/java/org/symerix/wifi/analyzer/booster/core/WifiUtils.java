/*
 * Static Wi-Fi helpers with no state.
 */
package org.symerix.wifi.analyzer.booster.core;

public final class WifiUtils {

    private WifiUtils() {
    }

    /**
     * Signal strength in percent: -100 dBm and below is 0, -50 dBm and above is 100.
     */
    public static int signalPercent(int dBm) {
        // Two percent per dB above -100: -60 dBm gives 2 * 40 = 80, and -30 would give 140 before
        // the clamp to 100.
        return Math.max(0, Math.min(100, 2 * (dBm + 100)));
    }
}
