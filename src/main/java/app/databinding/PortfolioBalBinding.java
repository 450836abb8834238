/*
 * Holds the balance text and chart views shared by portfolio card bindings, plus the portfolio
 * they show; subclasses store the portfolio through setPortfolio and decide how it reaches the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import in.bririlix.android.model.DashboardPortfolioPojo;

/**
 * Base of a dashboard portfolio card (layout_portfolio_balance): the balance text and its chart,
 * plus the bound portfolio.
 */
public abstract class PortfolioBalBinding extends ViewDataBinding {

    public final AppCompatTextView balValue;
    public final LineChart chart;

    /**
     * Written by the subclass's setPortfolio; getPortfolio returns it as stored, null until the
     * first set.
     */
    protected DashboardPortfolioPojo mPortfolio;

    public PortfolioBalBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView balValue, LineChart chart) {
        super(bindingComponent, root, localFieldCount);
        this.balValue = balValue;
        this.chart = chart;
    }

    public DashboardPortfolioPojo getPortfolio() {
        return mPortfolio;
    }

    public abstract void setPortfolio(DashboardPortfolioPojo portfolio);
}
