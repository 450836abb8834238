/*
 * Binds an Order and two price strings into an order row. Each setter stores its value, ORs in its
 * own dirty bit, notifies a property id and requests a rebind, and setVariable routes the same ids
 * to those setters. executeBindings() then rewrites only the text views whose inputs changed. The
 * initial-pass bit falls in every mask, so the first pass writes all four.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Order;

public class OrderItemBindingImpl extends OrderItemBinding {

    /**
     * Only the four views this class never writes are found by id, in slots 5 to 8; slots 0 to 4
     * hold the root and the four views that executeBindings writes.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.price, 5);
        viewIdMap.put(R.id.details, 6);
        viewIdMap.put(R.id.quantity, 7);
        viewIdMap.put(R.id.status, 8);
    }

    public final LinearLayout rootLayout;
    public final AppCompatTextView quantityLabelText;
    public final AppCompatTextView priceLabelText;
    // 0x1 lastPrice, 0x2 order, 0x4 averagePrice, 0x8 initial pass
    public long dirtyFlags = -1L;

    public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots, indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[8]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityLabelText = (AppCompatTextView) bindings[3];
        this.quantityLabelText.setTag(null);
        this.priceLabelText = (AppCompatTextView) bindings[4];
        this.priceLabelText.setTag(null);
        // The side and symbol views are bound here too, but the superclass stores them, so their
        // tags are cleared through its fields.
        this.orderSideText.setTag(null);
        this.tradingSymbolText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setOrder(Order Order) {
        this.order = Order;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Same id that setVariable maps to setOrder.
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public void setLastPrice(String LastPrice) {
        this.lastPrice = LastPrice;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public void setAveragePrice(String AveragePrice) {
        this.averagePrice = AveragePrice;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing under the lock means a setter called during this pass leaves
        // its bit set for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String orderOrderSide = null;
        java.lang.String orderTradingSymbol = null;
        String lastPrice = this.lastPrice;
        Order order = this.order;
        String averagePrice = this.averagePrice;

        // 0xa is the order bit or the initial pass; with a null order, both strings stay null and
        // are still written below.
        if ((dirtyFlags & 0xa) != 0) {

            if (order != null) {
                // read Order.orderSide
                orderOrderSide = order.getOrder_side();
                // read Order.tradingSymbol
                orderTradingSymbol = order.getTrading_symbol();
            }
        }

        // 0xc is averagePrice or the initial pass, and the average price goes to
        // quantityLabelText. For example, after only setAveragePrice the flags are 0x4: 0x4 & 0xc
        // is nonzero, while 0x4 & 0x9 and 0x4 & 0xa are zero, so only this view is written.
        if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapter.setText(this.quantityLabelText, averagePrice);
        }
        // 0x9 is lastPrice or the initial pass; the last price goes to priceLabelText.
        if ((dirtyFlags & 0x9) != 0) {
            TextViewBindingAdapter.setText(this.priceLabelText, lastPrice);
        }
        if ((dirtyFlags & 0xa) != 0) {
            TextViewBindingAdapter.setText(this.orderSideText, orderOrderSide);
            TextViewBindingAdapter.setText(this.tradingSymbolText, orderTradingSymbol);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The initial-pass bit alone makes the next pass rewrite all four views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (62 == variableId) {
            setOrder((Order) variable);
        } else if (65 == variableId) {
            setLastPrice((String) variable);
        } else if (81 == variableId) {
            setAveragePrice((String) variable);
        } else {
            // Any other id returns false, meaning this binding has no such variable.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
