package org.symerix.wifi.analyzer.booster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.symerix.wifi.analyzer.booster.fragments.NetworkListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithFourTabsAndScansOnceLocationIsGranted() {
        WifiFixtures.scan(WifiFixtures.network("Home", "00:11:22:33:44:55", -50, 2437, "[WPA2-PSK-CCMP]"),
                WifiFixtures.network("Cafe", "00:11:22:33:44:66", -70, 5180, "[ESS]"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Channel graph", tabs.getTabAt(2).getText());
        assertEquals(137, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity = WifiFixtures.startMain().get();
        NetworkListFragment list = (NetworkListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":1");
        assertEquals(2, list.getNetworkCount());
    }
}
