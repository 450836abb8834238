/*
 * Abstract binding base for a line chart card. It keeps the chart, its container and four text
 * labels, plus a view model and an integer that are set through abstract setters. Three of the
 * labels can also be reached under a second set of getter names, and both names return the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.charts.LineChart;

public abstract class LineChartBinding extends ViewDataBinding {

    public final LineChart chart;
    public final RelativeLayout chartContainer;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;

    /**
     * Labels are assigned in argument order: yLeft to firstLabel, yLeft1 to secondLabel, yRight to
     * thirdLabel and yRight2 to fourthLabel. The int i becomes ViewDataBinding's local field
     * count.
     */
    public LineChartBinding(Object obj, View view, int i, RelativeLayout chartContainer, LineChart chart,
                            AppCompatTextView yLeft, AppCompatTextView yLeft1, AppCompatTextView yRight,
                            AppCompatTextView yRight2) {
        super(obj, view, i);
        this.chartContainer = chartContainer;
        this.chart = chart;
        this.firstLabel = yLeft;
        this.secondLabel = yLeft1;
        this.thirdLabel = yRight;
        this.fourthLabel = yRight2;
    }

    /**
     * The dashboard's pinned-instrument card names the labels ltp, pchange and tradingSymbol, and
     * hands over its view model (chartData) and position (chartValue), which no view shows.
     */
    protected ViewModel mChartData;
    /**
     * The getters return these fields as they are, so they give null until a subclass stores a
     * value.
     */
    protected Integer mChartValue;

    /**
     * Alias for secondLabel. getPchange and getTradingSymbol likewise return thirdLabel and
     * fourthLabel; firstLabel has no alias.
     */
    public AppCompatTextView getLtp() {
        return secondLabel;
    }

    public AppCompatTextView getPchange() {
        return thirdLabel;
    }

    public AppCompatTextView getTradingSymbol() {
        return fourthLabel;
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
