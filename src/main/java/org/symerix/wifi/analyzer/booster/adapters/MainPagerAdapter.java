/*
 * Supplies the main ViewPager's pages and titles, and finds the already-built list and graph
 * fragments so the activity can reach them. getItem builds a fresh fragment only when the pager
 * first needs a page. After that, FragmentPagerAdapter keeps the page in the fragment manager
 * under a tag made from the pager's view id and the position, and findFragment rebuilds that tag.
 * The viewPagerId given to the constructor must therefore be the id of the ViewPager this adapter
 * is set on, or both lookups return null.
 */
package org.symerix.wifi.analyzer.booster.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import org.symerix.wifi.analyzer.booster.MainActivity;
import org.symerix.wifi.analyzer.booster.R;
import org.symerix.wifi.analyzer.booster.fragments.BoosterFragment;
import org.symerix.wifi.analyzer.booster.fragments.ChartFragment;
import org.symerix.wifi.analyzer.booster.fragments.NetworkListFragment;
import org.symerix.wifi.analyzer.booster.fragments.OurAppsFragment;

/**
 * The four tabs: booster, network list, channel graph, our apps. MainActivity relies on the list
 * being page 1 and the graph page 2.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Title resources in page order. The array's length is the page count, so a new page needs an
     * entry here and a matching case in getItem.
     */
    private static final int[] TITLES = {R.string.tab_booster, R.string.tab_networks,
            R.string.tab_channel_graph, R.string.tab_our_apps};

    private final MainActivity activity;
    private final int viewPagerId;

    public MainPagerAdapter(MainActivity activity, int viewPagerId) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.viewPagerId = viewPagerId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return BoosterFragment.newInstance();
            case 1:
                return NetworkListFragment.newInstance();
            case 2:
                return ChartFragment.newInstance();
            default:
                // Position 3 falls through to this default.
                return OurAppsFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES directly, so a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return activity.getString(TITLES[position]);
    }

    public NetworkListFragment getNetworkListFragment() {
        // Null until the pager has created page 1, so callers must check before use.
        return (NetworkListFragment) findFragment(1);
    }

    public ChartFragment getChartFragment() {
        return (ChartFragment) findFragment(2);
    }

    /**
     * The live fragment of a page, by the tag FragmentPagerAdapter gives it; null when not created.
     */
    private Fragment findFragment(int position) {
        // Example: with a pager id of 42, page 2 carries the tag "android:switcher:42:2".
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + viewPagerId + ":" + position);
    }
}
