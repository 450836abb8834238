// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (MPAndroidChart is not served
// here): the points of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MPAndroidChart, this stub drops the label argument, and Mode lacks STEPPED and
 * HORIZONTAL_BEZIER.
 */
public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private List<Entry> values;
    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private float lineWidth = 2.5f;
    private float circleRadius = 8f;
    private int color = Color.rgb(140, 234, 255);
    private float yMin;
    private float yMax;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        notifyDataSetChanged();
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
        notifyDataSetChanged();
    }

    /** Recomputes the y range after the values changed. */
    public void notifyDataSetChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    /**
     * Kept as given, whereas MPAndroidChart clamps it to 0.05–1.
     */
    public void setCubicIntensity(float cubicIntensity) {
        this.cubicIntensity = cubicIntensity;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    /** The stand-in draws no value labels, circles or highlight: the line and its fill only. */
    public void setDrawValues(boolean drawValues) {
    }

    public void setDrawCircles(boolean drawCircles) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Kept as given, whereas MPAndroidChart clamps it to 0–10 and converts dp to pixels.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
