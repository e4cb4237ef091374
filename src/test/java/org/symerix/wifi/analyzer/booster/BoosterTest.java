/*
 * Robolectric tests of the booster tab in MainActivity and of the helpers it uses. WifiFixtures
 * sets up the simulated connection, starts the activity and advances the clock, so timed polling
 * and boost steps run by idling. The class-wide shadow replaces WifiManager.reassociate with a
 * counter, so a test can see how many reassociations were asked for. Dialogs are checked through
 * the title of the latest one shown.
 */
package org.symerix.wifi.analyzer.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiManager;
import org.symerix.wifi.analyzer.booster.core.MacVendorLookup;
import org.symerix.wifi.analyzer.booster.core.WifiUtils;
import org.symerix.wifi.analyzer.booster.fragments.BoosterFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoosterTest.CountingWifiManager.class)
public class BoosterTest {

    /** Robolectric's Wi-Fi, counting the reassociate calls. */
    @Implements(WifiManager.class)
    public static class CountingWifiManager extends ShadowWifiManager {
        /**
         * Static, so the count carries over between tests; a test that reads it resets it first.
         */
        static int reassociations;

        @Implementation
        protected boolean reassociate() {
            reassociations++;
            return true;
        }
    }

    private static String dialogTitle() {
        // Reads only the most recent dialog, so checks depend on the order in which dialogs
        // appear.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void showsTheConnectionAndPollsItsSignal() throws Exception {
        WifiFixtures.connect("Home", "00:11:22:33:44:55", -60);
        MainActivity activity = WifiFixtures.startMain().get();
        assertEquals("\"Home\"", ((TextView) activity.findViewById(R.id.current_network)).getText().toString());
        // -60 dBm is 2 * 40 = 80 percent via signalPercent, and the label shows the bare number.
        assertEquals("80", ((TextView) activity.findViewById(R.id.wifi_strength)).getText().toString());
        assertEquals(80, ((DonutProgress) activity.findViewById(R.id.donut_progress)).getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_connected).getVisibility());

        // Only the signal changes; the same network stays connected.
        WifiFixtures.connect("Home", "00:11:22:33:44:55", -70);
        // The screen must show the new level within 1900 ms of clock, so the signal poll has to
        // fire inside that time.
        WifiFixtures.idle(1900);
        assertEquals("60", ((TextView) activity.findViewById(R.id.wifi_strength)).getText().toString());
        assertEquals(60, ((DonutProgress) activity.findViewById(R.id.donut_progress)).getProgress());
        View rows = ((View) activity.findViewById(R.id.layout_connected).getParent()).findViewById(R.id.recycler_view);
        // Child 4 is the fifth row, the signal row that setWifiInfo adds after SSID, BSSID, IP and
        // link speed.
        View signalRow = ((RecyclerView) rows).getChildAt(4);
        assertEquals("Signal", ((TextView) signalRow.findViewById(R.id.info_label)).getText());
        assertEquals("-70 dBm", ((TextView) signalRow.findViewById(R.id.info_value)).getText());
    }

    @Test
    public void notConnectedConnectButtonTurnsWifiOnAndOpensSettings() {
        WifiManager wifiManager = WifiFixtures.wifiManager();
        // With Wi-Fi off there is no connection, so the tab shows its not-connected layout.
        wifiManager.setWifiEnabled(false);
        MainActivity activity = WifiFixtures.startMain().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_connected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_connected).getVisibility());

        WifiFixtures.click(activity.findViewById(R.id.btn_connect));
        assertTrue(wifiManager.isWifiEnabled());
        // The same click also opens the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void boostReassociatesThenShowsBoosted() throws Exception {
        WifiFixtures.connect("Home", "00:11:22:33:44:55", -60);
        MainActivity activity = WifiFixtures.startMain().get();
        // Reset after startup, so only the boost's calls are counted.
        CountingWifiManager.reassociations = 0;
        // Moves the ad counter to 1 before the boost.
        MacVendorLookup.shouldShowAd(activity);
        WifiFixtures.click(activity.findViewById(R.id.btn_boost));
        assertEquals("Boosting", dialogTitle());
        assertEquals(1, CountingWifiManager.reassociations);

        WifiFixtures.idle(1500);
        // showAdIfDue asked for an ad: the next call is the third.
        assertTrue(MacVendorLookup.shouldShowAd(activity));
        // About 18 more seconds lets the boost timers finish and show the result dialog.
        WifiFixtures.idle(18000);
        assertEquals("Boosted", dialogTitle());
    }

    @Test
    public void cancelledBoostShowsNotBoosted() throws Exception {
        WifiFixtures.connect("Home", "00:11:22:33:44:55", -60);
        MainActivity activity = WifiFixtures.startMain().get();
        WifiFixtures.click(activity.findViewById(R.id.btn_boost));
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Presses the progress dialog's negative button to cancel.
        progress.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("Not boosted", dialogTitle());
        // Idling well past the boost length must not replace the result, which shows that the
        // cancel removed the pending steps.
        WifiFixtures.idle(20000);
        assertEquals("Not boosted", dialogTitle());
        assertFalse(progress.isShowing());
    }

    @Test
    public void leavingDuringABoostStopsItsTimers() throws Exception {
        WifiFixtures.connect("Home", "00:11:22:33:44:55", -60);
        ActivityController<MainActivity> controller = WifiFixtures.startMain();
        WifiFixtures.click(controller.get().findViewById(R.id.btn_boost));
        // Tears the activity down while the boost's progress dialog is up.
        controller.pause().stop().destroy();
        WifiFixtures.idle(20000);
        // The latest dialog is still the progress one, so no result dialog was shown after destroy
        // and the timers were removed.
        assertEquals("Boosting", dialogTitle());
    }

    @Test
    public void signalPercentIsClampedToZeroAndHundred() {
        // -110 dBm gives -20 before the clamp, and -20 dBm gives 160.
        assertEquals(0, WifiUtils.signalPercent(-110));
        assertEquals(0, WifiUtils.signalPercent(-100));
        assertEquals(50, WifiUtils.signalPercent(-75));
        assertEquals(100, WifiUtils.signalPercent(-50));
        assertEquals(100, WifiUtils.signalPercent(-20));
    }

    @Test
    public void connectionNeedsAnIpAddress() throws Exception {
        WifiManager wifiManager = WifiFixtures.wifiManager();
        // A null manager yields no connection.
        assertNull(BoosterFragment.getConnectedWifiInfo(null));
        WifiFixtures.connect("Home", "00:11:22:33:44:55", -60);
        // The same WifiInfo object comes back, not a copy.
        assertSame(wifiManager.getConnectionInfo(), BoosterFragment.getConnectedWifiInfo(wifiManager));
        shadowOf(wifiManager.getConnectionInfo()).setInetAddress(null);
        // With only the address removed, the rest of the connection is unchanged, yet the result
        // becomes null.
        assertNull(BoosterFragment.getConnectedWifiInfo(wifiManager));
    }
}
