package app.util;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.rudra.mudra.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public final class ChartStyler {
    public static final ChartStyler instance = null;

    /**
     * Touch, drag, scale and pinch are all turned off, so the chart is display only.
     */
    public static void styleLineChart(LineChart chart, Context context, List<Float> ltps) {
        y.o.c.h.e(chart, "chart");
        y.o.c.h.e(context, "context");
        y.o.c.h.e(ltps, "ltps");
        // Every zero-argument p call sets the same four values to zero.
        chart.p(0.0f, 0.0f, 0.0f, 0.0f);
        t.d.a.a.c.b desc = chart.getDescription();
        y.o.c.h.d(desc, "chart.description");
        desc.a_4 = false;
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setMaxHighlightDistance(300f);
        t.d.a.a.c.b x = chart.getXAxis();
        y.o.c.h.d(x, "x");
        x.a_4 = false;
        t.d.a.a.c.b yAxis = chart.getAxisLeft();
        y.o.c.h.d(yAxis, "y");
        yAxis.a_4 = false;
        t.d.a.a.c.b axisRight = chart.getAxisRight();
        y.o.c.h.d(axisRight, "chart.axisRight");
        axisRight.a_4 = false;
        t.d.a.a.c.b legend = chart.getLegend();
        y.o.c.h.d(legend, "chart.legend");
        legend.a_4 = false;
        chart.invalidate();
        List<t.d.a.a.d.f> entries = new ArrayList<>();

        // The list index becomes x and the value becomes y. For example, [10.5, 11.0] gives (0,
        // 10.5) and (1, 11.0). An empty list adds no entries, and a null element fails when it is
        // unboxed.
        for(int index = 0; index <= ltps.size() - 1; ++index) {
            entries.add(new t.d.a.a.d.f((float)index, ((Number)ltps.get(index)).floatValue()));
        }

        t.d.a.a.d.h set1 = new t.d.a.a.d.h(entries, "Dataset");
        set1.C = t.d.a.a.d.h.a.CUBIC_BEZIER;
        set1.m0(0.10F);
        set1.B = true;
        set1.J = false;
        set1.k0(1.0F);
        set1.l0(4.0F);
        set1.g0(context.getColor(R.color.graph_color));
        set1.v = false;
        set1.y = context.getDrawable(R.drawable.grad_chart);
        t.d.a.a.d.g data = new t.d.a.a.d.g(set1);
        data.i(9.0f);
        data.h(false);

        // The data set is attached last, after the chart options above.
        chart.setData(data);
    }

    static {
        new ArrayBlockingQueue<>(500);
    }

}
