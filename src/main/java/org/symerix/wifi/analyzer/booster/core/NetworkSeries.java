/*
 * A mutable holder. Its title is fixed when NetworkData creates it, and NetworkData appends one
 * chart Entry to points for every scan that sees the network.
 */
package org.symerix.wifi.analyzer.booster.core;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's line on the channel graph: its SSID and its signal points.
 */
public class NetworkSeries {

    public final String title;
    public final List<Entry> points = new ArrayList<>();

    public NetworkSeries(String title) {
        this.title = title;
    }
}
