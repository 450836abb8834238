/*
 * Binds a layout whose views are handed to SwipeListBinding; it declares no variables, so binding
 * only tracks one dirty bit. The constructor has mapBindings fill a 9-slot array, slots 2 to 8
 * through sViewIds and slots 0 and 1 from the views' binding tags, then stores those views, marks
 * the bit and requests a rebind. invalidateAll sets the bit, executeBindings clears it and
 * hasPendingBindings reads it, each under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

public class HomeBinding extends SwipeListBinding {

    /**
     * Maps each view id to its slot in the bindings array; every slot must stay below 9, the count
     * passed to mapBindings. Example: R.id.amount goes to slot 7, which is cast to
     * AppCompatTextView below.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.banner, 2);
        sViewIds.put(R.id.refreshLayout, 3);
        sViewIds.put(R.id.profile, 4);
        sViewIds.put(R.id.username, 5);
        sViewIds.put(R.id.fundDetails, 6);
        sViewIds.put(R.id.amount, 7);
        sViewIds.put(R.id.container, 8);
    }

    public final LinearLayout bodyLayout;
    public final CoordinatorLayout mboundView0;
    public long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[7], (View) bindings[2],
                (LinearLayout) bindings[8], (LinearLayout) bindings[6], (LinearLayout) bindings[4],
                (SwipeRefreshLayout) bindings[3], (AppCompatTextView) bindings[5]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 marks a pending rebind. hasPendingBindings() reports true until the first
            // executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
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
        // Every id is rejected because this binding holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // After the first executeBindings(), only invalidateAll() sets a bit again.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
