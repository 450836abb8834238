/*
 * Binds a layout that holds a refresh layout, a list and an empty-state frame and declares no
 * variables, so the binding only tracks whether its first pass is still pending. The constructor
 * finds the views through mapBindings, hands slots 1 to 3 to the base class and keeps the root
 * layout itself. It then marks everything dirty and schedules a rebind, and executeBindings only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

public class CompleteOrdersBinding extends CompleteOrdersBindingBase {

    /**
     * Maps each view resource id to its slot in the array that mapBindings returns; slot 0, the
     * root layout, is not listed here.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.refreshLayout, 1);
        sViewIds.put(R.id.completeOrders, 2);
        sViewIds.put(R.id.noItem, 3);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout2;
    /**
     * Only bit 0x1, meaning "rebind everything", is ever stored; the constructor replaces the
     * initial -1 with 1.
     */
    public long mDirtyFlags = -1L;

    public CompleteOrdersBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots, 0 to 3, which matches the highest index in sViewIds plus the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private CompleteOrdersBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the inflated layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (FrameLayout) bindings[3],
                (SwipeRefreshLayout) bindings[1]);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, now that the view is held in a field.
        this.rootLayout2.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Setting the bit under the binding's lock before requestRebind makes
            // hasPendingBindings report true until the scheduled pass clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so clearing the flag is the whole pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0L;
        }
    }

}
