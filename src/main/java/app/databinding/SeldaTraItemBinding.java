/*
 * Binds one GTT row: setGtt stores the SeldaTra, marks it dirty and requests a rebind, and
 * executeBindings fills the texts from the gtt's order data and the gtt's own status. The dirty
 * mask in mDirtyFlags is snapshot and cleared under the object's lock. The initial-pass bit set by
 * the constructor and invalidateAll makes the first pass fill the row when a gtt is already set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rudra.mudra.R;

import app.config.AppUtils;
import in.bririlix.android.model.SeldaTra;
import in.bririlix.android.model.SeldaTraData;

/**
 * layout_gtt_orders, a GTT order row: the gtt's symbol, side, quantity, trigger price, price and
 * status into the six texts; the delete control is found by id.
 */
public class SeldaTraItemBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only delete is located by id, in slot 7; slots 0 to 6 are the root and the six texts,
        // whose tags are cleared below while delete's is not.
        sViewsWithIds.put(R.id.delete, 7);
    }

    public final AppCompatTextView symbolView;
    public final AppCompatTextView sideView;
    public final AppCompatTextView quantityView;
    public final AppCompatTextView triggerPriceView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView delete;
    /**
     * Public and read directly in executeBindings; assign it through setGtt so the dirty bit and
     * rebind follow.
     */
    public SeldaTra mGtt;
    // 0x1 gtt, 0x2 initial pass
    public long mDirtyFlags = -1L;

    public SeldaTraItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SeldaTraItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.symbolView = (AppCompatTextView) bindings[1];
        this.symbolView.setTag(null);
        this.sideView = (AppCompatTextView) bindings[2];
        this.sideView.setTag(null);
        this.quantityView = (AppCompatTextView) bindings[3];
        this.quantityView.setTag(null);
        this.triggerPriceView = (AppCompatTextView) bindings[4];
        this.triggerPriceView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[5];
        this.priceView.setTag(null);
        this.statusView = (AppCompatTextView) bindings[6];
        this.statusView.setTag(null);
        this.delete = (AppCompatTextView) bindings[7];
        setRootTag(root);
        synchronized (this) {
            // Starts from only the initial-pass bit instead of -1, so hasPendingBindings reports
            // true until the first executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setGtt(SeldaTra gtt) {
        this.mGtt = gtt;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on a gtt change or the initial pass; with a null gtt nothing is written and the
        // texts keep whatever they showed before.
        if ((dirtyFlags & 0x3L) != 0 && mGtt != null) {
            SeldaTraData order = mGtt.getOrder();
            TextViewBindingAdapter.setText(this.symbolView, order.getTrading_symbol());
            TextViewBindingAdapter.setText(this.sideView, order.getOrder_side());
            // Quantity and prices get fixed prefixes; a quantity of 10 shows as Qty 10.
            TextViewBindingAdapter.setText(this.quantityView, "Qty " + order.getQuantity());
            // Both prices are formatted with the order's exchange passed alongside the value, then
            // prefixed with Trigger or Price.
            TextViewBindingAdapter.setText(this.triggerPriceView, "Trigger " + AppUtils.formatPrice(order.getExchange(), order.getTrigger_price()));
            TextViewBindingAdapter.setText(this.priceView, "Price " + AppUtils.formatPrice(order.getExchange(), order.getPrice()));
            TextViewBindingAdapter.setText(this.statusView, mGtt.getStatus());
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
        // Matches the id that setGtt notifies; any other id returns false, so the caller sees the
        // variable was not handled.
        if (23 == variableId) {
            setGtt((SeldaTra) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
