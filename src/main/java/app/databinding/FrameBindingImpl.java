/*
 * Binds a CoordinatorLayout root that wraps one FrameLayout. The public constructor maps both
 * views from the inflated root. The private one casts them, stores the binding on the root view
 * and schedules a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

/**
 * Binding with no variables. executeBindings() only clears the pending bit, and the views are reached through
 * fields.
 */
public class FrameBindingImpl extends FrameBinding {

    /**
     * Only R.id.frameLayout is looked up by id, into slot 1; slot 0 holds the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.frameLayout, 1);
    }

    public final CoordinatorLayout coordinator;
    public long dirtyFlags = -1L;

    public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the frame.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can later be fetched from
        // the view itself.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only needs to be nonzero so hasPendingBindings() reports one pending pass, which executeBindings() clears without
            // touching any view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Resetting to 0x1 rather than OR-ing is enough, because 0x1 is the only bit this class
        // uses.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, telling the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
