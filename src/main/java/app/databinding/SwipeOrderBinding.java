/*
 * Binds a swipeable basket order row showing a trading symbol and an exchange. setBasketOrder
 * stores the order in the superclass field mBasketOrder, sets dirty bit 0x1, notifies variable id
 * 62 and requests a rebind. executeBindings reads the order info under mask 0x3 and writes both
 * texts; the mask also covers the full-invalidate bit 0x2 set by the constructor and
 * invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.rudra.mudra.R;

import in.bririlix.android.model.BasketOrder;
import in.bririlix.android.model.Order;

public class SwipeOrderBinding extends BasketOrderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final AppCompatTextView exchangeText;


    static {
        // Ids fill slots 3 to 7; slots 0 to 2, the swipe layout and two text views, are found by
        // binding tag.
        sViewsWithIds.put(R.id.staticLayout, 3);
        sViewsWithIds.put(R.id.background, 4);
        sViewsWithIds.put(R.id.ltp, 5);
        sViewsWithIds.put(R.id.details, 6);
        sViewsWithIds.put(R.id.pChange, 7);
    }


    public SwipeOrderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SwipeOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 4, 6, 1, 5, 7, 3 and 0 in its own parameter order; slot 2 is
        // kept here as exchangeText.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (LinearLayout) bindings[3], (SwipeLayout) bindings[0]);

        this.sideText.setTag(null);
        this.exchangeText = (AppCompatTextView) bindings[2];
        this.exchangeText.setTag(null);
        this.swipeLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setBasketOrder during this pass leaves its bit set
            // for the next pass.
            this.mDirtyFlags = 0;
        }
        // The local named order holds the BasketOrder's Order info.
        BasketOrder basketOrder = mBasketOrder;
        Order order = null;
        String exchangeSOrderInfoExchange = null;
        String tradingSymbolOrderInfoStringTradingSymbol = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (basketOrder != null) {
                // read order.orderInfo
                order = basketOrder.getOrder_info();
            }

            // Example: a BasketOrder without order info leaves order null, so both texts are set
            // to null; with order info, both texts come from the same Order.
            if (order != null) {
                // read orderInfo.tradingSymbol
                tradingSymbolOrderInfoStringTradingSymbol = order.getTrading_symbol();
                // read orderInfo.exchange
                exchangeSOrderInfoExchange = order.getExchange();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.sideText, tradingSymbolOrderInfoStringTradingSymbol);
            TextViewBindingAdapter.setText(this.exchangeText, exchangeSOrderInfoExchange);
        }
    }

    @Override
    public void setBasketOrder(BasketOrder basketOrder) {
        this.mBasketOrder = basketOrder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 62 is the same variable id BasketOrderQtyBinding uses for its setOrder, so
        // setVariable(62, basketOrder) fills either row binding.
        notifyPropertyChanged(62);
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
        if (62 == variableId) {
            // A value that is not a BasketOrder throws ClassCastException; any other id returns
            // false.
            setBasketOrder((BasketOrder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
