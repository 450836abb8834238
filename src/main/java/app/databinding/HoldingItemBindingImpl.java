/*
 * Concrete holding-row binding. It finds the seven row views by id, passes them to
 * HoldingItemBinding, tags the root with itself and schedules a first pass. Its dirty flag only
 * affects hasPendingBindings(), and executeBindings() zeroes it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Holding;

public class HoldingItemBindingImpl extends HoldingItemBinding {

    /**
     * Fills slots 1 to 7 in the array from mapBindings; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tradeSymbol, 1);
        viewIdMap.put(R.id.exchange, 2);
        viewIdMap.put(R.id.quantity, 3);
        viewIdMap.put(R.id.viewTypeTitle, 4);
        viewIdMap.put(R.id.viewTypeValue, 5);
        viewIdMap.put(R.id.pChangeText, 6);
        viewIdMap.put(R.id.ltpText, 7);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public HoldingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private HoldingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot that viewIdMap gave that id. The exchange view is slot 2 and the
        // LTP view is slot 7, even though they are the first two constructor arguments.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be looked up from its root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts at 0x2 where sibling bindings start at 0x1. Only its being nonzero matters,
            // because executeBindings() clears all bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll() until the next executeBindings().
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHolding(Holding Holding) {
        this.mHolding = Holding;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
