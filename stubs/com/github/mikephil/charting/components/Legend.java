/*
 * Stand-in for MPAndroidChart 2.x, which is not served here: only the members the app calls.
 * The legend's settings.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean wordWrapEnabled;

    /**
     * Stored but never read in this stub.
     */
    public void setWordWrapEnabled(boolean wordWrapEnabled) {
        this.wordWrapEnabled = wordWrapEnabled;
    }
}
