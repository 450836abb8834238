package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds an MPAndroidChart LineChart, its container and four text labels: a pinned instrument's
 * card on the dashboard (layout_dashboard_marketwatch). chartData is the dashboard's view model and
 * chartValue the card's position; no view is bound to them.
 */
public abstract class LineChartBinding extends ViewDataBinding {

    public final LineChart chart;
    public final RelativeLayout chartContainer;
    public final AppCompatTextView exchange;
    public final AppCompatTextView ltp;
    public final AppCompatTextView pchange;
    public final AppCompatTextView tradingSymbol;

    protected ViewModel mChartData;
    protected Integer mChartValue;

    /**
     * Labels map in argument order: yLeft to exchange, yLeft1 to ltp, yRight to pchange, yRight2
     * to tradingSymbol. Swapping arguments swaps which label a caller writes.
     */
    public LineChartBinding(Object obj, View view, int i, RelativeLayout chartContainer, LineChart chart,
                            AppCompatTextView yLeft, AppCompatTextView yLeft1, AppCompatTextView yRight,
                            AppCompatTextView yRight2) {
        super(obj, view, i);
        this.chartContainer = chartContainer;
        this.chart = chart;
        this.exchange = yLeft;
        this.ltp = yLeft1;
        this.pchange = yRight;
        this.tradingSymbol = yRight2;
    }

    public ViewModel getChartData() {
        return mChartData;
    }

    public abstract void setChartData(ViewModel chartData);

    public Integer getChartValue() {
        return mChartValue;
    }

    public abstract void setChartValue(Integer chartValue);
}
