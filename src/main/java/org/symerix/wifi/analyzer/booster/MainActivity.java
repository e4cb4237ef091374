/*
 * Main screen: a drawer menu, a toolbar and a tabbed ViewPager whose fragments show the networks
 * found by the scan helper. Each scan update arrives in onScanResultsUpdated and is routed by the
 * selected tab: the network list is redrawn only when it is visible or still empty, and the chart
 * data is refreshed every time but drawn only on its tab. Back presses close the drawer first,
 * then step one tab left, and on the first tab need a second press within 2.5 s to exit, or show a
 * rating dialog. Tapping a network may show an interstitial before the detail screen opens. The
 * scan helper follows the activity's resume, pause and stop calls.
 */
package org.symerix.wifi.analyzer.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.symerix.wifi.analyzer.booster.adapters.MainPagerAdapter;
import org.symerix.wifi.analyzer.booster.core.AdManager;
import org.symerix.wifi.analyzer.booster.core.AppLinks;
import org.symerix.wifi.analyzer.booster.core.MacVendorLookup;
import org.symerix.wifi.analyzer.booster.core.NetworkData;
import org.symerix.wifi.analyzer.booster.core.WifiScanHelper;
import org.symerix.wifi.analyzer.booster.core.WifiScanView;
import org.symerix.wifi.analyzer.booster.fragments.NetworkListFragment;
import org.symerix.wifi.analyzer.booster.fragments.WifiScanHost;
import org.symerix.wifi.analyzer.booster.fragments.ScanResultListener;

public class MainActivity extends AppCompatActivity implements WifiScanView, WifiScanHost, ScanResultListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private MainPagerAdapter networkPagerAdapter;

    private WifiScanHelper wifiScanHelper;
    private NetworkData networkData;

    /**
     * Set by ButterKnife.bind in onCreate and set again from the same ids in setupDrawer; they
     * stay package-private because the binder and NavigationItemListener access them directly.
     */
    @Bind(R.id.drawer_layout) DrawerLayout mDrawer;
    @Bind(R.id.navigation_view) NavigationView mNavView;

    /**
     * Package-private so AdClosedListener can report the closed interstitial; it is created last
     * in onCreate.
     */
    AdManager adManager;

    /**
     * Makes the detail hint snackbar appear at most once per activity instance, the first time the
     * list tab is shown with fresh results.
     */
    private boolean snackbarShown;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * can never count as the second one.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        networkData = new NetworkData();
        // This activity is handed over as the view the helper reports to; the helper is resumed,
        // paused and stopped from the lifecycle methods below.
        wifiScanHelper = new WifiScanHelper(700L, this);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupDrawer(toolbar);
        setupViewPager();
        snackbarShown = false;
        adManager = new AdManager(this);
    }

    /**
     * Inflates the drawer header and routes item clicks through NavigationItemListener to
     * handleMenuAction; the toggle is synced so the toolbar shows the drawer icon.
     */
    private void setupDrawer(Toolbar toolbar) {
        mDrawer = findViewById(R.id.drawer_layout);
        mNavView = findViewById(R.id.navigation_view);
        mNavView.inflateHeaderView(R.layout.drawer_header);
        mNavView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();
    }

    /**
     * Runs a drawer action and returns whether the drawer should close: feedback and rating return
     * false and leave it open, every other item, including unknown ids, returns true.
     */
    boolean handleMenuAction(int id) {
        boolean result = true;
        // Handle navigation item Click Actions
        switch (id) {
            case R.id.action_feedback:
                AppLinks.sendFeedback(this);
                result = false;
                break;
            case R.id.action_ads:
                adManager.showAds(this, true);
                break;
            case R.id.action_rating:
                AppLinks.openRating(this);
                result = false;
                break;
            case R.id.action_license:
                AppLinks.showLicenses(this);
                break;
            case R.id.action_about:
                AppLinks.showAbout(this);
                break;
        }
        return result;
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.container);
        // Keeps up to four pages on each side of the current one alive rather than the default
        // one, so the list and chart pages are not torn down while other tabs are shown.
        viewPager.setOffscreenPageLimit(4);

        networkPagerAdapter = new MainPagerAdapter(this, viewPager.getId());
        viewPager.setAdapter(networkPagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        final int itemId = item.getItemId();
        // The toolbar's recommended apps item shows ads with the same flag as the drawer's ads
        // action; other items go to the default handling.
        if (itemId == R.id.action_recommended_apps) {
            adManager.showAds(this, true);
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Tab positions are fixed here: 1 is the network list and 2 the channel chart; on tab 0 the
     * list is still filled if empty and the chart data still updated. For example, with tab 2
     * selected the chart is redrawn, while the list only changes if it holds no networks yet.
     */
    @Override
    public void onScanResultsUpdated(List<ScanResult> networks) {
        final int position = tabLayout.getSelectedTabPosition();
        boolean networkListVisible = position == 1;
        refreshNetworkList(networks, networkListVisible);
        boolean channelGraphVisible = position == 2;
        refreshChart(networks, channelGraphVisible);
    }

    private void refreshNetworkList(List<ScanResult> networks, boolean networkListVisible) {
        NetworkListFragment networkListFragment = networkPagerAdapter.getNetworkListFragment();
        if (networkListFragment != null) {
            // An empty list is filled even while its tab is hidden
            if (networkListVisible || networkListFragment.getNetworkCount() == 0) {
                networkPagerAdapter.getNetworkListFragment().showNetworks(networks);
                // Checked only when the list is visible, so filling an empty list in the
                // background never spends the one-time hint.
                if (!snackbarShown && networkListVisible) {
                    snackbarShown = true;
                    Snackbar.make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    private void refreshChart(List<ScanResult> networks, boolean channelGraphVisible) {
        // A chart fragment that does not exist yet counts as not visible, so updateChart is never
        // called on null.
        channelGraphVisible &= networkPagerAdapter.getChartFragment() != null;
        // The shared data is updated on every scan, so getNetworkData reflects the latest list
        // even when nothing is drawn; the flag passed is true exactly when the chart is not
        // redrawn.
        networkData.update(networks, !channelGraphVisible);
        if (channelGraphVisible) {
            networkPagerAdapter.getChartFragment().updateChart(networkData);
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open drawer absorbs the press, then the tabs are walked left one at a
        // time, and only on tab 0 can the activity exit.
        if (mDrawer.isDrawerVisible(mNavView)) {
            mDrawer.closeDrawers();
        } else {
            int position = tabLayout.getSelectedTabPosition();
            if (position > 0) {
                // Somewhere back in the tabs hierarchy
                TabLayout.Tab tab = tabLayout.getTabAt(position - 1);
                if (tab != null) {
                    tab.select();
                }
            } else {
                confirmExit();
            }
        }
    }

    private void confirmExit() {
        long currentTime = System.currentTimeMillis();
        // Exits when this press falls within 2500 ms of the press that showed the toast; toast at
        // 10,000 ms and press at 12,000 ms gives 2,000 and exits, press at 13,000 ms gives 3,000
        // and starts over.
        if (currentTime - lastBackPressTime <= 2500L) {
            super.onBackPressed();
        } else if (MacVendorLookup.shouldShowRatingDialog(this)){
            showRatingDialog();
        } else {
            Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        }
    }

    /**
     * The negative button and cancelling both finish the activity through their listeners; only
     * the positive button goes to the rating action without finishing.
     */
    private void showRatingDialog() {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_star_48dp)
                .title(R.string.dlg_rating_title)
                .content(R.string.dlg_rating_text)
                .positiveText(R.string.dlg_ration_btn_pos)
                .negativeText(R.string.dlg_ration_btn_neg)
                .onPositive(new RateOnPositiveListener(this))
                .onNegative(new FinishOnNegativeListener(this))
                .cancelListener(new ExitOnCancelListener(this))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wifiScanHelper.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wifiScanHelper.pause(this);
    }

    @Override
    protected void onStop() {
        // The helper is stopped before the framework's own stop handling runs.
        wifiScanHelper.stop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the result for request code 137 is handled, and the helper is notified only when
        // the first permission was granted; an empty result array, which Android delivers when the
        // request is interrupted, is ignored.
        if (requestCode == 137) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                wifiScanHelper.onPermissionGranted(this);
            }
        }
    }

    @Override
    public void onScanResult(final ScanResult scanResult) {
        // The interstitial is used only when it is ready and MacVendorLookup allows it; its
        // listener is replaced on each tap so that closing the ad opens the network tapped last.
        if (adManager.isInterstitialReady(this) && MacVendorLookup.shouldShowAd(this)) {
            final InterstitialAd ad = adManager.getInterstitial();
            ad.setAdListener(new AdClosedListener(this, scanResult));
            ad.show();
        } else {
            openDetailScreen(scanResult);
        }
    }

    /**
     * Package-private so AdClosedListener can call it; the extra key must match the one
     * WifiDetailActivity reads and saves.
     */
    final void openDetailScreen(ScanResult scanResult) {
        final Intent intent = new Intent(this, WifiDetailActivity.class);
        intent.putExtra("wifi_detail_scan_result", scanResult);
        startActivity(intent);
    }

    @Override
    public WifiManager getWifiManager() {
        return wifiScanHelper.getWifiManager();
    }

    @Override
    public NetworkData getNetworkData() {
        return networkData;
    }

    @Override
    public void showAdIfDue() {
        adManager.showAds(this, false);
    }

    @Override
    public void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter) {
        // Failures such as unregistering a receiver that was never registered throw; they are
        // printed and logged to Crashlytics instead of crashing the activity.
        try {
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void unregisterReceiverSafely(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the activity itself, so callers get an activity context rather than the application
     * context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
