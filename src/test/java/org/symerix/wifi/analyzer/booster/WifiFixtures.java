/*
 * Static helpers that set up what the tests need from the device and that drive the main looper.
 * Network and connection state go straight into Robolectric's ShadowWifiManager, and the app reads
 * them through the real WifiManager. Nothing is broadcast, so a change made after start reaches
 * the app only when it next reads, for instance after an idle or a scan broadcast. startMain
 * launches MainActivity so that its permission request is answered before a test looks at the
 * screens.
 */
package org.symerix.wifi.analyzer.booster;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * The host's part: the device's Wi-Fi (Robolectric's ShadowWifiManager) and the user's grant of
 * the location permission.
 */
public final class WifiFixtures {

    private WifiFixtures() {
    }

    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    public static ShadowWifiManager wifi() {
        return shadowOf(wifiManager());
    }

    /**
     * Fills only SSID, BSSID, level, frequency and capabilities; every other field keeps
     * ScanResult's default.
     */
    public static ScanResult network(String ssid, String bssid, int level, int frequency, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.frequency = frequency;
        result.capabilities = capabilities;
        return result;
    }

    public static void scan(ScanResult... results) {
        // Replaces the whole result list; calling it with no arguments gives an empty scan.
        wifi().setScanResults(Arrays.asList(results));
    }

    /**
     * Every connection gets link speed 72 and a fixed IPv4 address. getByName on a literal IP
     * parses it without a lookup, so the declared exception does not arise here.
     */
    public static void connect(String ssid, String bssid, int rssi) throws UnknownHostException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(ssid);
        shadow.setBSSID(bssid);
        shadow.setRssi(rssi);
        shadow.setLinkSpeed(72);
        shadow.setInetAddress(InetAddress.getByName("192.168.1.23"));
        // Replaces any earlier connection, so only the last connect counts.
        wifi().setConnectionInfo(info);
    }

    /** Lets the main looper run for that long, as the device's clock would. */
    public static void idle(long ms) {
        // idleFor moves the looper clock forward and runs every task due by then; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The fragment of a tab, by the tag FragmentPagerAdapter gives it. */
    public static Fragment page(MainActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
    }

    /** Clicks and lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity and grants the location permission when it asks for it. */
    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity activity = shadowOf(controller.get());
        // Null when the activity made no permission request; the grant below is then skipped.
        ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
        if (request != null) {
            // Consumes the intent Robolectric records for the permission request, so later
            // getNextStartedActivity calls in a test see the app's own starts.
            activity.getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Answers the request as the system would after the user allows it, echoing its
            // request code and permissions.
            controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // Runs what the activity posted on start or after the grant before the controller is
        // handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
