/*
 * Stand-in for MPAndroidChart 2.x, which is not served here: only the members the app calls.
 * A view that keeps its data and settings and draws each data set as a line in its colour, with the
 * left axis labelled through its value formatter.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private static final int LABEL_COUNT = 5;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    /**
     * The description is stored but never drawn in this stub, unlike MPAndroidChart, which draws
     * it on the chart.
     */
    private String description;
    /**
     * These flags are stored but never read, so touches highlight nothing here, unlike
     * MPAndroidChart, which highlights values on tap and drag.
     */
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, unlike MPAndroidChart, which shows a no-data
        // message.
        if (data == null) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        if (min > max) {
            return;
        }
        if (min == max) {
            min -= 1;
            max += 1;
        }
        float left = paint.measureText("-100") * 1.5f;
        float top = paint.getTextSize();
        float width = getWidth() - left - top;
        float height = getHeight() - 2 * top;
        paint.setStrokeWidth(1);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = min + (max - min) * i / (LABEL_COUNT - 1);
            float y = top + height * (max - value) / (max - min);
            paint.setColor(axisLeft.getTextColor());
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, left + width, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                String label = axisLeft.getValueFormatter() == null ? String.valueOf(value)
                        : axisLeft.getValueFormatter().getFormattedValue(value, axisLeft);
                canvas.drawText(label, 0, y, paint);
            }
        }
        float xStep = width / Math.max(1, data.getXVals().size() - 1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry entry : set.getYVals()) {
                float x = left + xStep * entry.getXIndex();
                float y = top + height * (max - entry.getVal()) / (max - min);
                if (entry == set.getYVals().get(0)) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
