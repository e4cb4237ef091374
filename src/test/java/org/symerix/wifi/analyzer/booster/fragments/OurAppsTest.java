/*
 * Checks the fourth tab's cards for other apps. Each card shows its own name, description and
 * icon. A click launches the app when the package manager has a launcher activity for its package;
 * otherwise it opens the store page and logs an Answers event naming the package. OurAppInfo maps
 * a card's view id to that package and those resources, and the second test exercises it directly,
 * including the fallback for an id it does not know.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.symerix.wifi.analyzer.booster.MainActivity;
import org.symerix.wifi.analyzer.booster.R;
import org.symerix.wifi.analyzer.booster.WifiFixtures;

@RunWith(RobolectricTestRunner.class)
public class OurAppsTest {

    private static OurAppsFragment ourApps(MainActivity activity) {
        // Tab position 3, found by its pager tag.
        return (OurAppsFragment) WifiFixtures.page(activity, 3);
    }

    @Test
    public void cardsShowTheirAppsAndOpenThemOrTheirStorePage() {
        MainActivity activity = WifiFixtures.startMain().get();
        View scanner = ourApps(activity).getView().findViewById(R.id.our_app_scanner_layout);
        assertEquals("Network Scanner", ((TextView) scanner.findViewById(R.id.our_app_name)).getText());
        assertEquals("Finds the devices on your network.", ((TextView) scanner.findViewById(R.id.our_app_desc)).getText());
        assertNotNull(((ImageView) scanner.findViewById(R.id.our_app_icon)).getDrawable());

        // No launcher activity exists for this package, so the click goes to its store page.
        scanner.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=org.symerix.network.scanner",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The first Answers line is the stub's log of the custom event, whose text includes the
        // package name.
        assertTrue(ShadowLog.getLogsForTag("Answers").get(0).msg.contains("org.symerix.network.scanner"));

        ComponentName installed = new ComponentName("org.symerix.phone.cleaner", "org.symerix.phone.cleaner.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the cleaner package makes it count as installed, so
        // its card now starts that activity instead of a store page.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(installed);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(installed, launcher);
        ourApps(activity).getView().findViewById(R.id.our_app_cleaner_layout).performClick();
        assertEquals(installed, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void eachCardMapsToItsOwnResourcesAndUnknownOnesToTheCleaner() throws Exception {
        OurAppsFragment fragment = ourApps(WifiFixtures.startMain().get());
        OurAppInfo hacker = new OurAppInfo(fragment, R.id.our_app_hacker_layout);
        assertEquals("org.symerix.wifi.hacker.prank", hacker.packageName);
        assertEquals(R.string.our_apps_hacker_desc, hacker.descRes);
        assertEquals(R.drawable.ic_our_apps_hacker, hacker.iconRes);
        // View.NO_ID matches no card and falls back to the cleaner's package and name.
        OurAppInfo unknown = new OurAppInfo(fragment, View.NO_ID);
        assertEquals("org.symerix.phone.cleaner", unknown.packageName);
        assertEquals(R.string.our_apps_cleaner_name, unknown.nameRes);
    }
}
