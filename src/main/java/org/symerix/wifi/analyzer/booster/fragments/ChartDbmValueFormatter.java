/*
 * Formats chart Y-axis values as dBm labels by shifting each value down by 100.
 */
package org.symerix.wifi.analyzer.booster.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ChartDbmValueFormatter implements YAxisValueFormatter {
    final ChartFragment fragment;

    ChartDbmValueFormatter(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // The cast truncates before the shift, so 35.7 becomes 35 and is labelled "-65".
        return String.valueOf((int) value - 100);
    }
}
