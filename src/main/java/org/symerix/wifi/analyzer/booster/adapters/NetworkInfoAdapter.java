/*
 * Shows one row per index of two parallel lists, labels and values, which addRow keeps at the same
 * length. The scan-result constructor fills the rows once. The no-argument constructor starts
 * empty, and setWifiInfo rebuilds every row for the current connection. Both paths add the signal
 * row last and record its index. That lets updateSignal rewrite just that value and redraw a
 * single row.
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
import java.util.Locale;

import org.symerix.wifi.analyzer.booster.R;

/**
 * Label and value rows about a network: the current connection (booster tab) or a scan result
 * (detail screen).
 */
public class NetworkInfoAdapter extends RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {

    private final List<String> labels = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    /**
     * Index of the signal row in both lists, or -1 before any rows exist. updateSignal does
     * nothing while it is -1.
     */
    private int signalRow = -1;

    public NetworkInfoAdapter() {
    }

    public NetworkInfoAdapter(Context context, ScanResult result) {
        addRow(context, R.string.info_ssid, result.SSID);
        addRow(context, R.string.info_bssid, result.BSSID);
        addRow(context, R.string.info_frequency, result.frequency + " MHz ("
                + NetworkAdapter.channelText(result.frequency) + ")");
        addRow(context, R.string.info_security, NetworkAdapter.securityText(context, result.capabilities));
        // Runs inside the constructor, before any RecyclerView observes the adapter, so no notify
        // call follows.
        addSignalRow(context, result.level);
    }

    public void setWifiInfo(Context context, WifiInfo info) {
        labels.clear();
        values.clear();
        // getIpAddress packs the IPv4 address with its first octet in the low byte.
        int ip = info.getIpAddress();
        addRow(context, R.string.info_ssid, info.getSSID());
        addRow(context, R.string.info_bssid, info.getBSSID());
        addRow(context, R.string.info_ip, String.format(Locale.US, "%d.%d.%d.%d",
                ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff));
        addRow(context, R.string.info_link_speed, info.getLinkSpeed() + " Mbps");
        addSignalRow(context, info.getRssi());
        notifyDataSetChanged();
    }

    public void updateSignal(int rssi) {
        if (signalRow >= 0) {
            // Only the value changes; the label stays as added.
            values.set(signalRow, rssi + " dBm");
            notifyItemChanged(signalRow);
        }
    }

    private void addSignalRow(Context context, int rssi) {
        // Read before addRow appends, so this is the index the new row takes. In setWifiInfo it is
        // 4, after SSID, BSSID, IP and link speed.
        signalRow = labels.size();
        addRow(context, R.string.info_signal, rssi + " dBm");
    }

    private void addRow(Context context, int labelRes, String value) {
        labels.add(context.getString(labelRes));
        values.add(value);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.label.setText(labels.get(position));
        holder.value.setText(values.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.info_label);
            value = itemView.findViewById(R.id.info_value);
        }
    }
}
