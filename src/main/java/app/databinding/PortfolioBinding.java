/*
 * Binds a portfolio to its card layout: setPortfolio stores the value, marks it dirty and asks for
 * a rebind, and executeBindings later copies the portfolio's label into labelText. Dirty bits in
 * mDirtyFlags are read and cleared under the object's lock, so a set made during a pass marks the
 * flags again for the next pass instead of being lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.rudra.mudra.R;

import in.bririlix.android.model.DashboardPortfolioPojo;

/**
 * layout_portfolio_balance: the portfolio's label into the title text.
 */
public class PortfolioBinding extends PortfolioBalBinding {

    /**
     * Maps the balance and chart view ids to slots 2 and 3 of the array mapBindings returns; slots
     * 0 and 1 are the root and labelText.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.balValue, 2);
        sViewsWithIds.put(R.id.chart, 3);
    }

    public final AppCompatTextView labelText;
    // 0x1 portfolio, 0x2 initial pass
    public long mDirtyFlags = -1L;

    public PortfolioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PortfolioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (LineChart) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.labelText = (AppCompatTextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Replaces the all-ones initial value with only the initial-pass bit, so the first
            // executeBindings writes labelText even if no portfolio has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPortfolio(DashboardPortfolioPojo portfolio) {
        this.mPortfolio = portfolio;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardPortfolioPojo portfolio = mPortfolio;
        // Mask 0x3 fires on a portfolio change or the initial pass; a null portfolio sets the
        // label to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, portfolio != null ? portfolio.getLabel() : null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This is the same id that setPortfolio passes to notifyPropertyChanged; any other id is
        // declined with false.
        if (37 == variableId) {
            setPortfolio((DashboardPortfolioPojo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
