/*
 * Stand-in for MPAndroidChart 2.x, which is not served here: only the members the app calls.
 * The settings an axis shares: label colour, grid lines, labels.
 */
package com.github.mikephil.charting.components;

public class AxisBase {

    /**
     * Starts at 0, which is transparent, unlike MPAndroidChart, which starts axis text at black.
     */
    private int textColor;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }
}
