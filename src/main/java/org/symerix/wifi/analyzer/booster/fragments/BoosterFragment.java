/*
 * Shows whether Wi-Fi is connected, the current network's details and a live signal donut, and
 * runs a timed boost behind a progress dialog. onResume refreshes the connection state, registers
 * a network-state receiver and starts a 1.5 s polling loop on the shared handler; the receiver and
 * onStop end that loop through the polling flag and removeCallbacks. A boost shows a dialog that
 * back or outside taps cannot close, asks the WifiManager to reassociate and schedules success
 * 19.5 s later, while the dialog's cancel button ends it as failed. onBoostFinished settles
 * whichever comes first, and onDetach clears all pending handler work before dropping host.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.symerix.wifi.analyzer.booster.R;
import org.symerix.wifi.analyzer.booster.adapters.NetworkInfoAdapter;
import org.symerix.wifi.analyzer.booster.core.DividerDecoration;
import org.symerix.wifi.analyzer.booster.core.ViewUtils;
import org.symerix.wifi.analyzer.booster.core.WifiUtils;

public class BoosterFragment extends Fragment {

    public static BoosterFragment newInstance() {
        return new BoosterFragment();
    }

    /**
     * Set in onAttach and cleared in onDetach; getCurrentWifiInfo tolerates null, while boost,
     * connectToWifi, onResume and onPause dereference it directly.
     */
    BoosterHost host;

    /**
     * One handler carries the polling loop, the boost timer and the post-boost callback, which is
     * why onDetach can cancel them all with one call.
     */
    final Handler handler = new Handler();
    /**
     * Checked by SignalPollRunnable before each poll; clearing it ends the loop at the next run.
     */
    boolean polling;
    private NetworkInfoAdapter adapter;

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.current_network) TextView mTxCurrentNetwork;
    @Bind(R.id.wifi_strength) TextView mTxWifiStrength;
    @Bind(R.id.donut_progress) DonutProgress mDonut;
    @Bind(R.id.img_no_wifi) ImageView mImgNoWifi;
    @Bind(R.id.layout_connected) LinearLayout mLayoutConnected;
    @Bind(R.id.layout_not_connected) LinearLayout mLayoutNotConnected;

    // signal polling runnable
    private final Runnable pollRunnable = new SignalPollRunnable(this);

    // runnable that finishes the boost as successful
    private final Runnable boostFinishRunnable = new BoostFinishRunnable(this);

    // wifi connection state receiver
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        // Fires on each network state broadcast while registered.
        @Override
        public void onReceive(Context context, Intent intent) {
            // A disconnect stops the polling loop; a later reconnect broadcast updates the views,
            // but only onResume starts polling again.
            if (!updateConnectionState()) {
                polling = false;
                handler.removeCallbacks(pollRunnable);
            }
        }
    };

    /**
     * Non-null from showBoostDialog until onBoostFinished; onResume and onPause use it to leave
     * polling and the receiver alone during a boost, and onBoostFinished uses it to act only once.
     */
    MaterialDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_booster, container, false);
        // Binding must come before setupRecyclerView, which uses mRecyclerView.
        ButterKnife.bind(this, v);

        setupRecyclerView();

        return v;
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        mRecyclerView.addItemDecoration(new DividerDecoration(getSafeContext(), null));
        adapter = new NetworkInfoAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns whether a usable connection exists and switches the connected and not-connected
     * views to match; when connected it also refills the adapter, shows the SSID and sets the
     * donut without animation.
     */
    final boolean updateConnectionState() {
        WifiInfo info = getCurrentWifiInfo();
        boolean connected = (info != null);
        setConnectedViews(connected);
        if (connected) {
            adapter.setWifiInfo(getSafeContext(), info);
            mTxCurrentNetwork.setText(info.getSSID());
            updateSignal(info.getRssi(), false);
        }
        return  connected;
    }

    /**
     * Called every 1.5 s by SignalPollRunnable; unlike updateConnectionState it animates the donut
     * and only pushes the RSSI into the adapter, leaving the view groups and SSID untouched.
     */
    final void pollSignal() {
        WifiInfo info = getCurrentWifiInfo();
        // Without a qualifying connection -100 is used as the RSSI, so the donut still animates to
        // whatever percentage WifiUtils maps it to.
        int rssi = (info == null ? -100 : info.getRssi());
        updateSignal(rssi, true);
        adapter.updateSignal(rssi);
    }

    /**
     * Converts the RSSI with WifiUtils.signalPercent, then either animates the donut from its
     * current progress over 300 ms or sets it at once; the text shows the final percentage
     * immediately in both cases.
     */
    private void updateSignal(int rssi, boolean animated) {
        int percent = WifiUtils.signalPercent(rssi);

        if (animated) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(mDonut.getProgress(), percent);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new DonutUpdateListener(this));
            valueAnimator.start();
        }
        else {
            mDonut.setProgress(percent);
        }
        mTxWifiStrength.setText(String.valueOf(percent));
    }

    final WifiInfo getCurrentWifiInfo() {
        return (host == null) ? null : getConnectedWifiInfo(host.getWifiManager());
    }

    /**
     * Returns the connection info only when it has a non-empty SSID and a non-zero IP address, so
     * a connection with IP 0 counts as disconnected; a null manager gives null. Static so
     * NetworkListFragment applies the same rule.
     */
    public static WifiInfo getConnectedWifiInfo(WifiManager man) {
        WifiInfo info = null;
        if (man != null) {
            WifiInfo i = man.getConnectionInfo();
            if (i != null && i.getSSID() != null && !i.getSSID().isEmpty() && i.getIpAddress() != 0) {
                info = i;
            }
        }
        return info;
    }

    /**
     * The two groups are always shown opposite to each other.
     */
    private void setConnectedViews(boolean isConnected) {
        ViewUtils.setVisible(mLayoutConnected, isConnected);
        ViewUtils.setVisible(mRecyclerView, isConnected);
        ViewUtils.setVisible(mLayoutNotConnected, !isConnected);
        ViewUtils.setVisible(mImgNoWifi, !isConnected);
    }

    /**
     * Schedules success 19.5 s out; pressing cancel in the dialog before then ends the boost as
     * failed and removes this timer.
     */
    @OnClick(R.id.btn_boost)
    public void boost(View v) {
        // show dialog
        showBoostDialog();

        // post delayed runnable to mark success
        handler.postDelayed(boostFinishRunnable, 19500L);

        // run boosting
        host.getWifiManager().reassociate();

        // show an ad, if one is due, in 1.5 seconds
        if (host != null) {
            // Posted on handler, so onDetach cancels this refresh along with the boost timer.
            handler.postDelayed(new ConnectionRefreshRunnable(this), 1500L);
        }
    }

    /**
     * progress(true, 0) makes an indeterminate spinner, and with cancelable(false) the dialog
     * closes only through its negative button, routed to CancelBoostCallback, or through
     * onBoostFinished.
     */
    private void showBoostDialog() {
        dialog = new MaterialDialog.Builder(getSafeContext())
                .title(R.string.dlg_boost_title)
                .content(R.string.dlg_boost_text)
                .progress(true, 0)
                .cancelable(false)
                .negativeText(R.string.dlg_cancel)
                .onNegative(new CancelBoostCallback(this))
                .build();

        dialog.show();
    }

    /**
     * Runs once per boost: the null check on dialog makes the later of timer and cancel a no-op.
     */
    final void onBoostFinished(boolean success) {
        if (dialog != null) {
            try {
                // A dismiss failure is only printed; finally still clears dialog so the boost
                // counts as ended.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                dialog = null;
            }
            // Removing the timer keeps a cancelled boost from reporting success later.
            handler.removeCallbacks(boostFinishRunnable);
            // The result dialog picks icon, title and text from the flag: true from
            // BoostFinishRunnable, false from CancelBoostCallback.
            new MaterialDialog.Builder(getSafeContext())
                    .iconRes(success ? R.drawable.ic_check_black_48dp : R.drawable.ic_cancel_black_48dp)
                    .title(success ? R.string.dlg_boosted_title : R.string.dlg_not_boosted_title)
                    .content(success ? R.string.dlg_boosted_text : R.string.dlg_not_boosted_text)
                    .positiveText(R.string.dlg_ok)
                    .show();
        }
    }

    /**
     * Falls back to the host's context when getContext() is null; that fallback needs host to be
     * set.
     */
    private Context getSafeContext() {
        return (getContext() != null) ? getContext() : host.getContext();
    }

    /**
     * Turns Wi-Fi on when a manager is available, then opens the system Wi-Fi settings screen.
     */
    @OnClick(R.id.btn_connect)
    public void connectToWifi(View v) {
        WifiManager man = host.getWifiManager();
        if (man != null) { man.setWifiEnabled(true); }
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped while a boost dialog exists, so neither the receiver nor polling is started
        // again during a boost.
        if (dialog == null) {
            updateConnectionState();
            host.registerReceiverSafely(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
            // Start polling the signal level after 1.5 seconds
            polling = true;
            // The first poll comes 1.5 s after resume; SignalPollRunnable reschedules itself from
            // then on.
            handler.postDelayed(pollRunnable, 1500L);
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: the receiver is unregistered only when no boost dialog exists.
        if (dialog == null) {
            host.unregisterReceiverSafely(wifiReceiver);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Polling ends on stop rather than on pause; clearing both the flag and the queued
        // callback ends the loop.
        polling = false;
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement BoosterHost, or this cast throws ClassCastException.
        host = (BoosterHost)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A null token removes every pending callback and message on this handler, polling
        // included, before host becomes null.
        handler.removeCallbacksAndMessages(null);
        host = null;
    }


}
