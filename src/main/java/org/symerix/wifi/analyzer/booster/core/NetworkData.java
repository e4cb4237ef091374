/*
 * Collects signal levels across scans for the channel graph. Each update appends one time label
 * and gives every scanned network one point at that label's index, creating a network's series
 * when its BSSID first appears. select marks networks to keep, and release then drops every series
 * that was neither in the last scan nor marked. Old points are never trimmed, and labels only
 * grow.
 */
package org.symerix.wifi.analyzer.booster.core;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Signal history of each network for the channel graph, keyed by BSSID in first-seen order, with
 * one x label per recorded scan. A point's value is the level plus 100.
 */
public class NetworkData {

    private final Map<String, NetworkSeries> series = new LinkedHashMap<>();
    private final List<String> labels = new ArrayList<>();
    private final Set<String> latestScan = new HashSet<>();
    private final Set<String> selected = new HashSet<>();
    private final SimpleDateFormat labelFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * Records one scan. With release set (no chart pass follows), networks gone from the scan are
     * released at once.
     */
    public void update(List<ScanResult> results, boolean release) {
        // The new label's index, shared by every point of this scan so that points from different
        // networks line up on the x axis.
        final int xIndex = labels.size();
        labels.add(labelFormat.format(new Date()));
        // Cleared on every scan, so release spares only networks from the most recent one.
        latestScan.clear();
        for (ScanResult result : results) {
            NetworkSeries networkSeries = series.get(result.BSSID);
            if (networkSeries == null) {
                // The SSID from the first sighting stays the title; a later SSID for the same
                // BSSID does not rename the series.
                networkSeries = new NetworkSeries(result.SSID);
                series.put(result.BSSID, networkSeries);
            }
            // Example: a level of -60 dBm becomes a value of 40 at x = xIndex, so levels above
            // -100 plot as positive values.
            networkSeries.points.add(new Entry(result.level + 100, xIndex));
            latestScan.add(result.BSSID);
        }
        if (release) {
            release();
        }
    }

    /**
     * Returns the live list and map view, not copies, so they change with later updates.
     */
    public List<String> getLabels() {
        return labels;
    }

    public Set<Map.Entry<String, NetworkSeries>> getEntries() {
        return series.entrySet();
    }

    public int getCount() {
        return series.size();
    }

    /**
     * Marks a network as still shown, so the next release keeps it.
     */
    public void select(Map.Entry<String, NetworkSeries> entry) {
        selected.add(entry.getKey());
    }

    /**
     * Forgets every network that is neither in the latest scan nor selected since the previous
     * release, then clears the marks.
     */
    public void release() {
        Iterator<String> bssids = series.keySet().iterator();
        while (bssids.hasNext()) {
            String bssid = bssids.next();
            if (!latestScan.contains(bssid) && !selected.contains(bssid)) {
                // Removing through the key set's iterator deletes the map entry without a
                // ConcurrentModificationException.
                bssids.remove();
            }
        }
        // Marks last for one release only. An unscanned network must be selected again before each
        // release to survive it.
        selected.clear();
    }
}
