/*
 * Drives MainActivity through Robolectric to check its tabs, the navigation drawer's actions, the
 * back-button sequence, and the rating and interstitial prompts. Each test starts it with
 * WifiFixtures.startMain, then acts on the drawer, the menu or the back button. It reads the
 * outcome from Robolectric's shadows: the next started intent, the latest dialog or toast, or
 * lines logged under the InterstitialAd tag. The rating checks rely on MacVendorLookup counting
 * calls to shouldShowRatingDialog and keeping that count, and the rated flag, across MainActivity
 * instances within one test.
 */
package org.symerix.wifi.analyzer.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.symerix.wifi.analyzer.booster.core.MacVendorLookup;
import org.symerix.wifi.analyzer.booster.fragments.NetworkListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=org.symerix.wifi.analyzer.booster";

    /**
     * The cast throws if the latest dialog is not a MaterialDialog; the result is null when no
     * dialog was shown in this test.
     */
    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the drawer's slide finish: no frame draws it here, so its scroll is computed once. */
    private static void settleDrawer(MainActivity activity) {
        WifiFixtures.idle(1000);
        activity.mDrawer.computeScroll();
    }

    /** Picks a drawer item with the drawer open; answers whether the drawer is still open. */
    private static boolean pickInDrawer(MainActivity activity, int itemId) {
        activity.mDrawer.openDrawer(activity.mNavView);
        settleDrawer(activity);
        activity.mNavView.getMenu().performIdentifierAction(itemId, 0);
        // Settling again lets a close that the action started finish before visibility is read.
        settleDrawer(activity);
        return activity.mDrawer.isDrawerVisible(activity.mNavView);
    }

    /** Starts MainActivity and presses back on the first tab at the third rating check. */
    private static MainActivity backWhenRatingIsDue() {
        MainActivity activity = WifiFixtures.startMain().get();
        // Two calls here make the one done by onBackPressed the third, which
        // ratingDialogIsDueEveryThirdCallUntilRated shows to be due.
        MacVendorLookup.shouldShowRatingDialog(activity);
        MacVendorLookup.shouldShowRatingDialog(activity);
        activity.onBackPressed();
        return activity;
    }

    @Test
    public void startsWithFourTabsAndScansOnceLocationIsGranted() {
        WifiFixtures.scan(WifiFixtures.network("Home", "00:11:22:33:44:55", -50, 2437, "[WPA2-PSK-CCMP]"),
                WifiFixtures.network("Cafe", "00:11:22:33:44:66", -70, 5180, "[ESS]"));
        MainActivity activity = WifiFixtures.startMain().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Channel graph", tabs.getTabAt(2).getText());
        // The list fragment is the pager page at position 1 and holds both scanned networks once
        // startMain has granted the permission.
        NetworkListFragment list = (NetworkListFragment) WifiFixtures.page(activity, 1);
        assertEquals(2, list.getNetworkCount());
    }

    @Test
    public void drawerItemsRunTheirActions() {
        MainActivity activity = WifiFixtures.startMain().get();
        // Feedback and rating leave the drawer open and start an intent; licence, about and ads
        // close it and show a dialog or an interstitial.
        assertTrue(pickInDrawer(activity, R.id.action_feedback));
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:support@symerix.org", feedback.getDataString());

        assertTrue(pickInDrawer(activity, R.id.action_rating));
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        assertFalse(pickInDrawer(activity, R.id.action_license));
        assertEquals("Licences", latestDialog().getTitleView().getText());
        assertFalse(pickInDrawer(activity, R.id.action_about));
        assertEquals("Version 1.0", latestDialog().getContentView().getText().toString());
        assertFalse(pickInDrawer(activity, R.id.action_ads));
        // A shown interstitial appears as one line logged under the InterstitialAd tag.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void unlistedMenuActionClosesTheDrawer() {
        MainActivity activity = WifiFixtures.startMain().get();
        // An id that no case handles still returns true. No dialog appears: Robolectric clears its
        // dialog record between tests, so null means none was shown in this one.
        assertTrue(activity.handleMenuAction(0));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recommendedAppsShowsTheInterstitialAndLoadsTheNext() {
        MainActivity activity = WifiFixtures.startMain().get();
        // clickMenuItem sends the item through the options-menu path rather than through the
        // drawer.
        shadowOf(activity).clickMenuItem(R.id.action_recommended_apps);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // After one interstitial is shown a next one is ready, so a load follows the show.
        assertTrue(activity.adManager.isInterstitialReady(activity));
    }

    @Test
    public void backClosesTheDrawerThenStepsLeftThenExitsOnASecondPress() {
        MainActivity activity = WifiFixtures.startMain().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        activity.mDrawer.openDrawer(activity.mNavView);
        settleDrawer(activity);
        // With the drawer open, back acts on the drawer alone, which is why the tab is still 2
        // after it closes.
        activity.onBackPressed();
        settleDrawer(activity);
        assertFalse(activity.mDrawer.isDrawerVisible(activity.mNavView));
        assertEquals(2, tabs.getSelectedTabPosition());
        // On a tab past the first, back moves one tab left instead of leaving.
        activity.onBackPressed();
        assertEquals(1, tabs.getSelectedTabPosition());

        tabs.getTabAt(0).select();
        // On the first tab the first press only warns with a toast.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A press 2000 ms later still counts as the second, so the exit window has not ended by
        // then.
        WifiFixtures.idle(2000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dueRatingDialogRatesOrFinishes() {
        MainActivity activity = backWhenRatingIsDue();
        // The third rating check, made by back, shows the dialog instead of the exit toast.
        assertEquals("Enjoying the app?", latestDialog().getTitleView().getText());
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        // The count and flag carry over to this new activity. Its back makes the sixth call, a
        // multiple of three, yet the toast shows, so the positive button also marked the app as
        // rated.
        backWhenRatingIsDue();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void declinedOrCancelledRatingFinishes() {
        // Null stands for cancelling the dialog. The second round's back is the sixth call, still
        // due because declining does not mark the app as rated.
        for (DialogAction action : new DialogAction[]{DialogAction.NEGATIVE, null}) {
            MainActivity activity = backWhenRatingIsDue();
            if (action == null) {
                latestDialog().cancel();
                // Dialog.cancel posts its cancel message to the main looper, so the listener, and
                // with it the finish, runs only once the looper is idled.
                WifiFixtures.idle(0);
            } else {
                latestDialog().getActionButton(action).performClick();
            }
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void ratingDialogIsDueEveryThirdCallUntilRated() {
        MainActivity activity = WifiFixtures.startMain().get();
        for (int call = 1; call <= 6; call++) {
            // Calls 3 and 6 return true and the others false.
            assertEquals(call % 3 == 0, MacVendorLookup.shouldShowRatingDialog(activity));
        }
        // Once rated, no later call is due, not even the ninth.
        MacVendorLookup.setRated(activity);
        for (int call = 1; call <= 3; call++) {
            assertFalse(MacVendorLookup.shouldShowRatingDialog(activity));
        }
    }
}
