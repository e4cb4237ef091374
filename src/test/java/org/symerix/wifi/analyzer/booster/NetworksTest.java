/*
 * Checks the network list tab and the detail screen it opens. It covers which rows and warnings
 * the list shows, how a tapped row becomes a WifiDetailActivity that follows later scans, and when
 * an interstitial comes first. Scans are set on the shadow WifiManager by WifiFixtures and reach
 * the screens either through showList's SCAN_RESULTS_AVAILABLE broadcast or after idling the
 * looper, as in the detail tests. openDetail both checks the intent MainActivity started and
 * builds the detail screen from it; AdManager's readiness and call counting decide the
 * interstitial, which is seen as lines under the InterstitialAd log tag.
 */
package org.symerix.wifi.analyzer.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.symerix.wifi.analyzer.booster.core.AdManager;
import org.symerix.wifi.analyzer.booster.core.MacVendorLookup;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

    /**
     * 2437 MHz lies in the 2.4 GHz band and 5180 MHz in the 5 GHz band; Home is secured and Cafe
     * open.
     */
    private static final ScanResult HOME = WifiFixtures.network("Home", "00:11:22:33:44:55", -60, 2437, "[WPA2-PSK-CCMP]");
    private static final ScanResult CAFE = WifiFixtures.network("Cafe", "00:11:22:33:44:66", -80, 5180, "[ESS]");

    /** Shows the list tab, and lets a rescan deliver the current results. */
    private static View showList(MainActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // 100 ms of looper time lets the broadcast be delivered and the list redraw before its
        // view is returned.
        WifiFixtures.idle(100);
        return WifiFixtures.page(activity, 1).getView();
    }

    /**
     * Counts only Snackbars attached directly to the content view.
     */
    private static int snackbars(MainActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            count += (content.getChildAt(i) instanceof Snackbar.SnackbarLayout) ? 1 : 0;
        }
        return count;
    }

    /**
     * Consumes the next started intent, so call it once per start. It fails if that intent targets
     * another activity, and setup runs the detail screen through to resumed.
     */
    private static ActivityController<WifiDetailActivity> openDetail(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WifiDetailActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryNetworkMarksTheCurrentAndHintsOnce() throws Exception {
        WifiFixtures.connect("Home", HOME.BSSID, -60);
        WifiFixtures.scan(HOME, CAFE);
        MainActivity activity = WifiFixtures.startMain().get();
        RecyclerView list = (RecyclerView) showList(activity).findViewById(R.id.recycler_view);
        // Home, the first scanned and the stronger network, is row 0.
        assertEquals(2, list.getChildCount());
        assertEquals("Home", ((TextView) list.getChildAt(0).findViewById(R.id.network_ssid)).getText());
        // Only the row for the connected network shows the current marker.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.network_current).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.network_current).getVisibility());
        // A single hint Snackbar appears with the list; 6000 ms later it has gone.
        assertEquals(1, snackbars(activity));
        WifiFixtures.idle(6000);
        assertEquals(0, snackbars(activity));
    }

    @Test
    public void listWarnsOfNoNetworksAndOfWifiOff() {
        // An empty scan gives the no-networks warning with its button hidden; only the Wi-Fi-off
        // warning offers one.
        WifiFixtures.scan();
        MainActivity activity = WifiFixtures.startMain().get();
        View page = showList(activity);
        assertEquals(View.VISIBLE, page.findViewById(R.id.warning_layout).getVisibility());
        assertEquals("No networks found", ((TextView) page.findViewById(R.id.warning_text)).getText());
        assertEquals(View.GONE, page.findViewById(R.id.warning_button).getVisibility());

        // Wi-Fi is off before the second MainActivity is built, so that activity sees the off
        // state from its start; the grant made by startMain above still holds for it.
        WifiFixtures.wifiManager().setWifiEnabled(false);
        WifiFixtures.scan(HOME);
        page = showList(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("Wi-Fi is turned off", ((TextView) page.findViewById(R.id.warning_text)).getText());
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
        // The button turns Wi-Fi back on through the WifiManager and brings the list back.
        page.findViewById(R.id.warning_button).performClick();
        assertTrue(WifiFixtures.wifiManager().isWifiEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void tappedNetworkOpensItsDetailScreenThatFollowsTheScans() {
        WifiFixtures.scan(HOME, CAFE);
        MainActivity activity = WifiFixtures.startMain().get();
        RecyclerView list = (RecyclerView) showList(activity).findViewById(R.id.recycler_view);
        // Tapping row 0, Home, starts the detail screen for that network.
        list.getChildAt(0).performClick();
        ActivityController<WifiDetailActivity> controller = openDetail(activity);
        WifiDetailActivity detail = controller.get();
        assertEquals("Home", detail.getSupportActionBar().getTitle());
        // Strength reads 80 for -60 dBm here and 60 for -70 dBm below, which fits twice the level
        // plus 100: 2 × (-60 + 100) = 80.
        assertEquals("80", text(detail, R.id.wifi_strength));
        assertEquals("-60 dBm", text(detail, R.id.wifi_strength_dbm));
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Same BSSID and SSID at -70 dBm; 700 ms of looper time lets the open screen pick up the
        // new scan.
        WifiFixtures.scan(WifiFixtures.network("Home", HOME.BSSID, -70, 2437, ""), CAFE);
        WifiFixtures.idle(700);
        assertEquals("-70 dBm", text(detail, R.id.wifi_strength_dbm));
        assertEquals("60", text(detail, R.id.wifi_strength));

        // With Home gone from the scan, 500 ms later the signal donut is hidden and the lost
        // notice shows.
        WifiFixtures.scan(CAFE);
        WifiFixtures.idle(500);
        assertEquals(View.GONE, detail.findViewById(R.id.donut_layout).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.network_lost).getVisibility());

        // The state saved from the live screen rebuilds it with no intent at all, and the restored
        // activity still takes Home as its title.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        WifiDetailActivity restored = Robolectric.buildActivity(WifiDetailActivity.class).setup(saved).get();
        assertEquals("Home", restored.getSupportActionBar().getTitle());
    }

    @Test
    public void detailMatchesBothBssidAndSsid() {
        // The extra key the detail screen reads its network from; HOME goes in as a Parcelable
        // ScanResult.
        Intent intent = new Intent().putExtra("wifi_detail_scan_result", HOME);
        WifiDetailActivity detail = Robolectric.buildActivity(WifiDetailActivity.class, intent).setup().get();
        // The same BSSID with another SSID counts as lost, as does the same SSID on another BSSID;
        // only a match on both clears the notice.
        detail.onScanResultsUpdated(Arrays.asList(WifiFixtures.network("Other", HOME.BSSID, -50, 2437, "")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.network_lost).getVisibility());
        detail.onScanResultsUpdated(Arrays.asList(WifiFixtures.network("Home", CAFE.BSSID, -50, 2437, "")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.network_lost).getVisibility());
        detail.onScanResultsUpdated(Arrays.asList(HOME));
        assertEquals(View.GONE, detail.findViewById(R.id.network_lost).getVisibility());
    }

    @Test
    public void dueInterstitialShowsBeforeTheDetailScreen() {
        WifiFixtures.scan(HOME);
        MainActivity activity = WifiFixtures.startMain().get();
        // Two calls here make the check done for the handed-in result the third, which is due.
        MacVendorLookup.shouldShowAd(activity);
        MacVendorLookup.shouldShowAd(activity);
        // With the ad due, the interstitial is shown and the detail screen is still started.
        activity.onScanResult(HOME);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        openDetail(activity);
        // A next interstitial is loaded once the shown one is used.
        assertTrue(activity.adManager.isInterstitialReady(activity));
    }

    @Test
    public void adShowsOnlyWhenReadyAndDue() {
        MainActivity activity = WifiFixtures.startMain().get();
        AdManager ads = activity.adManager;
        // Showing the loaded interstitial by hand leaves none ready; the log is cleared so only
        // later shows are counted.
        ads.getInterstitial().show();
        ShadowLog.clear();
        for (int i = 0; i < 3; i++) {
            // No interstitial is ready, so none of these three calls shows anything.
            ads.showAds(activity, false);
        }
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // Closing makes an interstitial ready again. Of the next three calls only the third shows
        // it, and a next one is then loaded.
        ads.onInterstitialClosed();
        ads.showAds(activity, false);
        ads.showAds(activity, false);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        ads.showAds(activity, false);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(ads.isInterstitialReady(activity));
    }
}
