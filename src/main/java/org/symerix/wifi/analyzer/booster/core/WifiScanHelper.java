/*
 * Drives a scan loop between resume and pause. resume registers the results receiver, then either
 * scans at once if location permission is held or requests it. After a request, the caller must
 * call onPermissionGranted from its permission result. Each results broadcast schedules the next
 * startScan, so scans are spaced from the end of the previous one rather than on a fixed clock.
 * pause unregisters the receiver and drops any pending scan.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runs Wi-Fi scans for an activity while it is resumed. Each scan's results go to the view, and
 * the next scan starts delayMs later. Scan results need the location permission, which is asked
 * for with request code 137.
 */
public class WifiScanHelper {

    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    private final long delayMs;
    private final WifiScanView view;
    /**
     * Bound to the looper of the thread that builds the helper, and posted scans run there.
     */
    private final Handler handler = new Handler();
    private final WifiManager wifiManager;
    /**
     * Guards unregisterReceiver, which throws when the receiver is not registered, so calling
     * pause twice, or without resume, does no harm.
     */
    private boolean listening;

    private final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            wifiManager.startScan();
        }
    };

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            view.onScanResultsUpdated(wifiManager.getScanResults());
            // Removing before posting keeps at most one scan pending, even when broadcasts come
            // from scans this helper did not start.
            handler.removeCallbacks(scanRunnable);
            handler.postDelayed(scanRunnable, delayMs);
        }
    };

    /**
     * The view is the activity that scans, so the WifiManager is at hand before resume().
     */
    public WifiScanHelper(long delayMs, WifiScanView view) {
        this.delayMs = delayMs;
        this.view = view;
        // The view must also be a Context, or this cast throws ClassCastException.
        wifiManager = (WifiManager) ((Context) view).getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    public void resume(Activity activity) {
        // Registered before the permission check, so the first scan's results are caught whichever
        // path starts that scan.
        activity.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        listening = true;
        if (ContextCompat.checkSelfPermission(activity, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(activity);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, 137);
        }
    }

    public void onPermissionGranted(Activity activity) {
        // Cancels any pending scan so this one does not run twice in quick succession.
        handler.removeCallbacks(scanRunnable);
        // Runs at once on the calling thread, not through the handler.
        scanRunnable.run();
    }

    public void pause(Context context) {
        if (listening) {
            context.unregisterReceiver(scanReceiver);
            listening = false;
        }
        stop();
    }

    public void stop() {
        handler.removeCallbacks(scanRunnable);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
