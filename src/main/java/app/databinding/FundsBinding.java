/*
 * Binding with one variable, showZeroBalance. Its setter stores the value, sets bit 0x1, notifies
 * property id 77 and requests a rebind, while construction and invalidateAll set 0x2. Each pass
 * zeroes both bits without reading the value or writing a view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * fragment_fund_details. No view of the layout reads showZeroBalance, so a pass only clears the
 * flags.
 */
public class FundsBinding extends FundsBaseBinding {

    // 0x1 showZeroBalance, 0x2 initial pass
    public long mDirtyFlags = -1L;

    public FundsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FundsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Assigned rather than OR-ed, so invalidateAll also drops a pending 0x1; nothing is
            // lost, since the pass does not check which bit is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setShowZeroBalance(Boolean showZeroBalance) {
        this.mShowZeroBalance = showZeroBalance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 77 is the same id that setVariable accepts, so a listener on that property matches the
        // variable routed through setVariable.
        notifyPropertyChanged(77);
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
        synchronized (this) {
            mDirtyFlags = 0;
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
        if (77 == variableId) {
            // A non-Boolean value makes the cast throw ClassCastException; null is stored as is.
            setShowZeroBalance((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
