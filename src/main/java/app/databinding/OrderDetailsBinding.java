/*
 * Binds an order details layout that has no variables. Six text views found by id are handed to
 * OrderSummaryBaseBinding, and the root RelativeLayout is kept here. The public constructor maps
 * the views through viewsWithIds, and the private one receives the resulting array. After setup,
 * the binding registers on the root and queues a pass. Its flag uses 4 as the full-rebind bit, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

public class OrderDetailsBinding extends OrderSummaryBaseBinding {

    /**
     * The slot numbers decide which view each superclass parameter receives in the private
     * constructor. That call passes price (5) and quantity (6) ahead of timing (2), so the slot
     * order and the argument order differ.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final RelativeLayout rootLayout;

    static {
        viewsWithIds.put(R.id.orderType, 1);
        viewsWithIds.put(R.id.timing, 2);
        viewsWithIds.put(R.id.tradingSymbol, 3);
        viewsWithIds.put(R.id.transactionDetails, 4);
        viewsWithIds.put(R.id.price, 5);
        viewsWithIds.put(R.id.quantity, 6);
    }

    public OrderDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: the six ids plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the same 4 the constructor sets, so hasPendingBindings returns true until the
            // next pass clears it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private OrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots in the order 1, 5, 6, 2, 3, 4: orderType, price, quantity,
        // timing, tradingSymbol, transactionDetails. Any change to the id table must keep each
        // view at the position its parameter expects.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Full-rebind bit. executeBindings() has no views to write, so it only clears the
            // flags.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
