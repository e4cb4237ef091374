/*
 * Stand-in for MPAndroidChart 2.x, which is not served here: only the members the app calls.
 * The x axis.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
