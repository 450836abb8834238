/*
 * Concrete depth-row binding with no variables. It resolves the six text views by id from the
 * inflated root and hands them to DepthBinding. Its one-bit dirty flag only tracks whether a
 * pending, empty binding pass has run: invalidateAll() sets it, requestRebind() schedules
 * executeBindings(), and that method just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

public class DepthBindingImpl extends DepthBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * layout, so the ids use slots 1 to 6.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.buyers, 1);
        viewIdMap.put(R.id.buyerQty, 2);
        viewIdMap.put(R.id.buyerPrice, 3);
        viewIdMap.put(R.id.sellerPrice, 4);
        viewIdMap.put(R.id.sellerQty, 5);
        viewIdMap.put(R.id.sellers, 6);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public DepthBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: slot 0 plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private DepthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow viewIdMap; for example, R.id.buyerPrice is slot 3, so bindings[3] is passed
        // as the buyer price view.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Nonzero so hasPendingBindings() stays true until the first executeBindings(), which only
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected with false.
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
