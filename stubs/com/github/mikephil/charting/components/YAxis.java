/*
 * Stand-in for MPAndroidChart 2.x, which is not served here: only the members the app calls.
 * A y axis, whose labels go through its value formatter.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    private YAxisValueFormatter valueFormatter;

    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(YAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
