/*
 * Binds a trade list screen that has a refresh layout, a list and an empty-state frame, and
 * declares no variables. The constructor maps 4 slots, passes the frame, refresh layout and list
 * to AbstractSwipeRefreshBinding and keeps the root layout. It then marks everything dirty and
 * schedules a rebind, and executeBindings only clears the flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

public class TradeListBinding extends AbstractSwipeRefreshBinding {

    /**
     * Slots 1 to 3 are listed here; slot 0, the root layout, is not.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.refreshLayout, 1);
        sViewIds.put(R.id.tradeList, 2);
        sViewIds.put(R.id.noItem, 3);
    }

    // views
    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * Only bit 0x1, "rebind everything", is ever stored; the constructor replaces the initial -1
     * with 1.
     */
    public long mDirtyFlags = -1L;

    public TradeListBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // 4 slots cover the root layout and the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private TradeListBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, slots 3, 1 and 2, rather than the
        // slot numbers; each cast must match the view type in the layout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (SwipeRefreshLayout) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // hasPendingBindings reports true from here until the scheduled pass clears the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
