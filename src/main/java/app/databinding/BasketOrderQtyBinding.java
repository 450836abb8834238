/*
 * Binds one basket order row showing a trading symbol and a quantity. setOrder stores the order,
 * sets dirty bit 0x1 and requests a rebind; executeBindings writes both texts whenever bit 0x1 or
 * the full-invalidate bit 0x2 is set. The constructor and invalidateAll set 0x2, so the first pass
 * fills the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.BasketOrder;
import in.bririlix.android.model.Order;

public class BasketOrderQtyBinding extends AbstractBasketOrderBinding {

    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public final AppCompatTextView qtyText;


    public BasketOrderQtyBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots by binding tag, with no includes and no id table: slot 0
        // the root layout, 1 the symbol text, 2 the quantity text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private BasketOrderQtyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);

        // Tags are cleared after mapping; the root then carries this binding under
        // R.id.dataBinding.
        this.symbolText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qtyText = (AppCompatTextView) bindings[2];
        this.qtyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // 62 is the variable id for the order; any other id returns false, and a value that is not
        // a BasketOrder throws ClassCastException.
        if (62 == variableId) {
            setOrder((BasketOrder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one lock means a setOrder arriving during this pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BasketOrder basketOrder = this.order;
        Order order = null;
        int orderInfoQuantity = 0;
        String tradingSymbolOrderInfoStringTradingSymbol = null;
        String anonymousStringQuantity = null;

        // Example: an order quantity of 25 gives 25 Qty, and the symbol text becomes null when the
        // order info is missing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (basketOrder != null) {
                // read order.orderInfo
                order = basketOrder.getOrder_info();
            }

            if (order != null) {
                // read orderInfo.tradingSymbol
                tradingSymbolOrderInfoStringTradingSymbol = order.getTrading_symbol();
                // read orderInfo.quantity
                orderInfoQuantity = order.getQuantity();
            }
            // without order info the quantity shows as 0
            anonymousStringQuantity = String.valueOf(orderInfoQuantity) + " Qty";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.symbolText, tradingSymbolOrderInfoStringTradingSymbol);
            TextViewBindingAdapter.setText(this.qtyText, anonymousStringQuantity);
        }
    }

    @Override
    public void setOrder(BasketOrder order) {
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
}
