/*
 * Binding for a layout with no variables. The public constructor maps the root and five id views
 * into a six-slot array, and the private one hands them to the parent. The only state is a dirty
 * flag, which each pass clears without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.rudra.mudra.R;

/**
 * Position grid card (layout_position_grid): the same chart card as the holdings grid, with no
 * bound variables.
 */
public class ChartBinding extends ChartCardBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.exchange, 1);
        sViewsWithIds.put(R.id.tradeSymbol, 2);
        sViewsWithIds.put(R.id.chart, 3);
        sViewsWithIds.put(R.id.mtmText, 4);
        sViewsWithIds.put(R.id.pChangeText, 5);
    }

    /**
     * Starts at -1 from the initializer; the constructor and invalidateAll narrow it to 0x1, the
     * only bit used.
     */
    public long mDirtyFlags = -1L;

    public ChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order: root (0), chart (3),
        // exchange (1), mtmText (4), pChangeText (5), tradeSymbol (2).
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (LineChart) bindings[3],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2]);
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this binding holds no variable to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next pass runs.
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
