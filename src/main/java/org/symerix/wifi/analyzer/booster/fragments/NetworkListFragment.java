/*
 * Lists Wi-Fi scan results in a RecyclerView together with the current connection. The host, cast
 * to ScanResultListener in onAttach, is handed to NetworkAdapter and asked for the WifiManager.
 * showNetworks pushes each new result list into the adapter and toggles the no-networks state of
 * WifiWarningView. The adapter and the warning helper are both created in onCreateView, so
 * showNetworks must not run before it.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.symerix.wifi.analyzer.booster.R;
import org.symerix.wifi.analyzer.booster.adapters.NetworkAdapter;
import org.symerix.wifi.analyzer.booster.core.DividerDecoration;
import org.symerix.wifi.analyzer.booster.core.WifiWarningView;

public class NetworkListFragment extends Fragment {

    public static NetworkListFragment newInstance() {
        return new NetworkListFragment();
    }

    ScanResultListener host;

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;

    private WifiWarningView stateHelper;
    private NetworkAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_network_list, container, false);
        ButterKnife.bind(this, v);

        // setup list
        setupRecycler(v.getContext());

        // setup warning helper
        stateHelper = new WifiWarningView(v, mRecyclerView, new NetworkListWifiManagerProvider(this));

        return v;
    }

    private void setupRecycler(Context context) {
        // setup recycler
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerDecoration(context, null));

        // host is already set here because onAttach runs before onCreateView.
        adapter = new NetworkAdapter(context, host);
        mRecyclerView.setAdapter(adapter);
    }

    public void showNetworks(List<ScanResult> results) {
        // Uses BoosterFragment's connection rule of a non-empty SSID and a non-zero IP; without a
        // host curNetwork is null.
        WifiInfo curNetwork = (host == null) ? null : BoosterFragment.getConnectedWifiInfo(host.getWifiManager());
        adapter.updateResults(results, curNetwork);
        // An empty list puts the warning helper into its no-networks state, and any non-empty list
        // clears it.
        stateHelper.setNoNetworks(results.size() == 0);
    }

    public int getNetworkCount() {
        // -1 means the view, and so the adapter, has not been created yet, while 0 means an empty
        // list.
        return (adapter == null) ? -1 : adapter.getItemCount();
    }

    @Override
    public void onResume() {
        super.onResume();

        stateHelper.checkWarningState(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (ScanResultListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }


}
