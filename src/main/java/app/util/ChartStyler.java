/*
 * Turns a LineChart into a bare, non-interactive line and loads it with a list of values.
 * styleLineChart first removes everything but the plot: margins, description, axes, legend, touch,
 * drag and zoom. It then builds one smoothed, gradient-filled line with no dots or value labels
 * and hands it to the chart.
 */
package app.util;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.rudra.mudra.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public final class ChartStyler {
    public static final ChartStyler instance = null;

    /**
     * ltps must be non-null, and a null element throws when it is unboxed. An empty list gives a
     * data set with no entries.
     */
    public static void styleLineChart(LineChart chart, Context context, List<Float> ltps) {
        Intrinsics.checkNotNullParameter(chart, "chart");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ltps, "ltps");
        // Zero offsets leave no margin around the plot.
        chart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f);
        Description desc = chart.getDescription();
        Intrinsics.checkNotNullExpressionValue(desc, "chart.description");
        desc.setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setMaxHighlightDistance(300f);
        XAxis x = chart.getXAxis();
        Intrinsics.checkNotNullExpressionValue(x, "x");
        x.setEnabled(false);
        YAxis yAxis = chart.getAxisLeft();
        Intrinsics.checkNotNullExpressionValue(yAxis, "y");
        yAxis.setEnabled(false);
        YAxis axisRight = chart.getAxisRight();
        Intrinsics.checkNotNullExpressionValue(axisRight, "chart.axisRight");
        axisRight.setEnabled(false);
        Legend legend = chart.getLegend();
        Intrinsics.checkNotNullExpressionValue(legend, "chart.legend");
        legend.setEnabled(false);
        chart.invalidate();
        List<Entry> entries = new ArrayList<>();

        // Each entry's x is its list index, so [10, 12, 11] becomes (0, 10), (1, 12), (2, 11).
        for(int index = 0; index <= ltps.size() - 1; ++index) {
            entries.add(new Entry((float)index, ((Number)ltps.get(index)).floatValue()));
        }

        LineDataSet set1 = new LineDataSet(entries, "Dataset");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.10F);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setLineWidth(1.0F);
        set1.setCircleRadius(4.0F);
        set1.setColor(context.getColor(R.color.graph_color));
        set1.setDrawHorizontalHighlightIndicator(false);
        // This drawable is used because setDrawFilled is on; the line itself takes graph_color.
        set1.setFillDrawable(context.getDrawable(R.drawable.grad_chart));
        LineData data = new LineData(set1);
        data.setValueTextSize(9.0f);
        data.setDrawValues(false);

        chart.setData(data);
    }

    static {
        new ArrayBlockingQueue<>(500);
    }

}
