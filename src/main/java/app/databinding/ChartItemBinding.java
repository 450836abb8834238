/*
 * Binding for a dashboard card: the root and five id views are mapped into a six-slot array and
 * passed to the parent, and the two variables arrive through setVariable ids 5 and 6. Neither
 * setter marks a dirty bit or requests a rebind, so only construction and invalidateAll schedule a
 * pass, and that pass just clears 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.charts.LineChart;
import com.rudra.mudra.R;

/**
 * A pinned instrument's card on the dashboard (layout_dashboard_marketwatch). The adapter writes
 * the texts and the chart itself; the two variables only keep what it hands over.
 */
public class ChartItemBinding extends LineChartBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tradingSymbol, 1);
        sViewsWithIds.put(R.id.exchange, 2);
        sViewsWithIds.put(R.id.ltp, 3);
        sViewsWithIds.put(R.id.pchange, 4);
        sViewsWithIds.put(R.id.chart, 5);
    }

    public long mDirtyFlags = -1L;

    public ChartItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is root (0), chart (5), exchange (2), ltp (3), pchange (4), tradingSymbol
        // (1), so the casts index the slots out of sequence.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (LineChart) bindings[5],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[1]);
        this.chartContainer.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setChartData(ViewModel chartData) {
        // Stores the value only: no flag, no notifyPropertyChanged and no rebind, so listeners on
        // property changes are not told.
        this.mChartData = chartData;
    }

    @Override
    public void setChartValue(Integer chartValue) {
        this.mChartValue = chartValue;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type makes the cast throw ClassCastException; null passes both
        // casts and is stored.
        if (5 == variableId) {
            setChartData((ViewModel) variable);
            return true;
        }
        if (6 == variableId) {
            setChartValue((Integer) variable);
            return true;
        }
        // Any other id returns false, telling the caller this binding does not hold that variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
