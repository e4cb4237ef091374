/*
 * Backs the network list's RecyclerView with its own list of the latest scan results.
 * updateResults replaces every row at once and remembers the connected BSSID. onBindViewHolder
 * then builds each row from its result and shows the current-network marker on the row whose BSSID
 * matches. channelText and securityText are package-level so NetworkInfoAdapter can reuse them for
 * its detail rows. Each ViewHolder keeps the result it last showed, which its click hands to the
 * ScanResultListener.
 */
package org.symerix.wifi.analyzer.booster.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.symerix.wifi.analyzer.booster.R;
import org.symerix.wifi.analyzer.booster.core.ViewUtils;
import org.symerix.wifi.analyzer.booster.fragments.ScanResultListener;

/**
 * One row per scan result, the current network marked. A tap hands the result to the host.
 */
public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    private final Context context;
    private final ScanResultListener host;
    /**
     * Filled by addAll in updateResults, so later changes to the caller's list do not alter the
     * rows shown here.
     */
    private final List<ScanResult> results = new ArrayList<>();
    /**
     * Null when there is no connection info. In that case no row matches and no marker shows.
     */
    private String currentBssid;

    public NetworkAdapter(Context context, ScanResultListener host) {
        this.context = context;
        this.host = host;
    }

    public void updateResults(List<ScanResult> results, WifiInfo current) {
        this.results.clear();
        this.results.addAll(results);
        currentBssid = (current == null) ? null : current.getBSSID();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_network, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScanResult result = results.get(position);
        // Stored for the click listener, because a recycled holder shows a different position each
        // time it is bound.
        holder.result = result;
        holder.ssid.setText(result.SSID);
        holder.details.setText(result.BSSID + "   " + result.level + " dBm   "
                + channelText(result.frequency) + "   " + securityText(context, result.capabilities));
        // equals is called on the result's BSSID, so a null currentBssid simply hides every
        // marker.
        ViewUtils.setVisible(holder.current, result.BSSID.equals(currentBssid));
    }

    /**
     * "Ch N" for the 2.4 and 5 GHz channels, else the frequency in MHz.
     */
    static String channelText(int frequency) {
        String text;
        // Channel 14 lies off the 5 MHz grid used by channels 1 to 13, so it is matched exactly
        // before the range test.
        if (frequency == 2484) {
            text = "Ch 14";
        } else if (frequency >= 2412 && frequency <= 2472) {
            // Example: 2437 MHz gives (2437 - 2407) / 5 = 6; the range ends map 2412 to channel 1
            // and 2472 to channel 13.
            text = "Ch " + (frequency - 2407) / 5;
        } else if (frequency >= 5160 && frequency <= 5885) {
            // Example: 5180 MHz gives (5180 - 5000) / 5 = 36. Integer division gives an off-grid
            // frequency in this range a whole channel number too.
            text = "Ch " + (frequency - 5000) / 5;
        } else {
            // Example: 5955 MHz is outside both ranges and shows as "5955 MHz".
            text = frequency + " MHz";
        }
        return text;
    }

    /**
     * The strongest scheme named in the capabilities, or "Open".
     */
    static String securityText(Context context, String capabilities) {
        // A null capabilities string is treated as empty and reports open.
        String caps = (capabilities == null) ? "" : capabilities;
        // Order matters because contains matches substrings. "[WPA2-PSK-CCMP]" also contains
        // "WPA", so WPA2 must be tested before WPA.
        for (String scheme : new String[]{"WPA3", "WPA2", "WPA", "WEP"}) {
            if (caps.contains(scheme)) {
                return scheme;
            }
        }
        return context.getString(R.string.security_open);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView ssid;
        final TextView details;
        final View current;
        ScanResult result;

        ViewHolder(View itemView) {
            super(itemView);
            ssid = itemView.findViewById(R.id.network_ssid);
            details = itemView.findViewById(R.id.network_details);
            current = itemView.findViewById(R.id.network_current);
            // The whole row is the tap target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            host.onScanResult(result);
        }
    }
}
