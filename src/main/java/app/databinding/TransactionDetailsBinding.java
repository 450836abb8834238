/*
 * Builds the order grid card's binding. The seven text views are looked up by id once and passed
 * to the base; there is no variable and no observed field. A pass only resets the dirty flags, so
 * hasPendingBindings is true only between construction or invalidateAll and the next
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

/**
 * layout_order_grid. Nothing is bound; a pass only clears the initial flag.
 */
public class TransactionDetailsBinding extends TransactionDetailsBaseBinding {

    /**
     * Slot numbers per id, which the constructor's casts follow. For example, orderStatus is slot
     * 7 and is passed first to the base, which stores it in orderStatusView. Changing a number
     * here means changing the matching cast.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.orderType, 1);
        sViewsWithIds.put(R.id.timing, 2);
        sViewsWithIds.put(R.id.tradingSymbol, 3);
        sViewsWithIds.put(R.id.transactionDetails, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.quantity, 6);
        sViewsWithIds.put(R.id.orderStatus, 7);
    }

    public long mDirtyFlags = -1L;

    public TransactionDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: slot 0 for the root, plus slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TransactionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // setRootTag ties the root view to this binding, so the binding can be found again from
        // the view.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
