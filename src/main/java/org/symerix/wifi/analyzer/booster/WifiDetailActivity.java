/*
 * Detail screen for one network: the ScanResult comes from the intent extra, or from saved state
 * after re-creation, and fills the toolbar title, an info list and a signal display. Its own
 * WifiScanHelper delivers fresh scans to onScanResultsUpdated, which looks for the same network by
 * BSSID and SSID and either animates the new strength or shows the lost message. The helper is
 * resumed, paused and stopped with the activity.
 */
package org.symerix.wifi.analyzer.booster;

import android.animation.ValueAnimator;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import org.symerix.wifi.analyzer.booster.adapters.NetworkInfoAdapter;
import org.symerix.wifi.analyzer.booster.core.DividerDecoration;
import org.symerix.wifi.analyzer.booster.core.ViewUtils;
import org.symerix.wifi.analyzer.booster.core.WifiScanHelper;
import org.symerix.wifi.analyzer.booster.core.WifiScanView;
import org.symerix.wifi.analyzer.booster.core.WifiUtils;

public class WifiDetailActivity extends AppCompatActivity implements WifiScanView {

    private ScanResult scanResult;

    private WifiScanHelper scanHelper;

    @Bind(R.id.donut_progress) DonutProgress mDonut;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.wifi_strength) TextView mTxPercentage;
    @Bind(R.id.wifi_strength_dbm) TextView mTxDBm;
    @Bind(R.id.network_lost) TextView mTxNetworkLost;
    @Bind(R.id.donut_layout) RelativeLayout mDonutLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);
        // The same key is written in onSaveInstanceState and by MainActivity.openDetailScreen.
        scanResult = getIntent().getParcelableExtra("wifi_detail_scan_result");
        if (scanResult == null) {
            scanResult = savedInstanceState.getParcelable("wifi_detail_scan_result");
            if (scanResult == null) {
                finish();
            }
        }
        // Runs after setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        ViewUtils.setupToolbar(this, R.id.toolbar, true,
                R.string.activity_wifi_detail_subtitle);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(scanResult.SSID);
        }
        scanHelper = new WifiScanHelper(400L, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this, null));
        mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));

        showSignalStrength(scanResult);
    }

    private void showSignalStrength(ScanResult scanResult) {
        // The level is in dBm and is shown raw next to the percentage that WifiUtils derives from
        // it.
        mTxDBm.setText(String.format("%d dBm", scanResult.level));
        final int percent = WifiUtils.signalPercent(scanResult.level);
        mTxPercentage.setText(String.valueOf(percent));
        // Animates from the donut's current value to the new percent over 200 ms, so a later scan
        // moving from 40 to 70 sweeps the ring instead of jumping; DonutAnimatorListener pushes
        // each step.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(mDonut.getProgress(), percent);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new DonutAnimatorListener(this));
        valueAnimator.start();
    }

    @Override
    public void onScanResultsUpdated(List<ScanResult> scanResults) {
        ScanResult match = null;
        for (ScanResult scanResult : scanResults) {
            // Both BSSID and SSID must match, and the first match wins; a network that changes its
            // SSID counts as lost.
            if (scanResult.BSSID.equals(this.scanResult.BSSID) && scanResult.SSID.equals(this.scanResult.SSID)) {
                match = scanResult;
                break;
            }
        }
        if (match != null) {
            setConnectionState(true);
            showSignalStrength(match);
        } else {
            setConnectionState(false);
        }
    }

    /**
     * Exactly one of the signal layout and the lost message is visible at any time.
     */
    private void setConnectionState(boolean connected) {
        ViewUtils.setVisible(mDonutLayout, connected);
        ViewUtils.setVisible(mTxNetworkLost, !connected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanHelper.resume(this);
        // Until the next scan arrives, the state is guessed from whether Wi-Fi is enabled; the
        // first update replaces it with the match result.
        boolean connected = scanHelper.getWifiManager().isWifiEnabled();
        setConnectionState(connected);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanHelper.pause(this);
    }

    @Override
    protected void onStop() {
        // The helper is stopped before the framework's own stop handling runs.
        scanHelper.stop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save the scanResult to restore it when Activity is re-created
        outState.putParcelable("wifi_detail_scan_result", scanResult);

        super.onSaveInstanceState(outState);
    }
}
