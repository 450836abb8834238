// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (MPAndroidChart is not served
// here): keeps the data it is given and draws each data set as a plain line, filled below when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] offsets = new float[4];
    private LineData data;
    private boolean dragEnabled = true;
    private float maxHighlightDistance = 500f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
    }

    public Description getDescription() {
        return description;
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

    public Legend getLegend() {
        return legend;
    }

    /** The stand-in takes no gestures and draws no grid background. */
    public void setTouchEnabled(boolean enabled) {
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, where this turns gesture zooming on both axes
     * on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored here, whereas MPAndroidChart's pinch zoom scales both axes together when it is on.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public float getMaxHighlightDistance() {
        return maxHighlightDistance;
    }

    public void setMaxHighlightDistance(float distance) {
        maxHighlightDistance = distance;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Drawn at once: the stand-in does not animate. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /**
     * Draws only each set's line and its fill, unlike MPAndroidChart, which also draws axes,
     * labels, legend and description.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float left = offsets[0], top = offsets[1];
        float width = getWidth() - offsets[0] - offsets[2], height = getHeight() - offsets[1] - offsets[3];
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;
            float xMin = values.get(0).getX(), xRange = Math.max(values.get(values.size() - 1).getX() - xMin, 1f);
            float yRange = Math.max(set.getYMax() - set.getYMin(), 1e-6f);
            Path line = new Path();
            for (Entry e : values) {
                float x = left + (e.getX() - xMin) / xRange * width;
                float y = top + height - (e.getY() - set.getYMin()) / yRange * height;
                if (line.isEmpty()) line.moveTo(x, y); else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled() && set.getFillDrawable() != null) {
                Path fill = new Path(line);
                fill.lineTo(left + width, top + height);
                fill.lineTo(left, top + height);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) left, (int) top, (int) (left + width), (int) (top + height));
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(line, paint);
        }
    }
}
