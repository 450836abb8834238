package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Order;

/**
 * Base for an order row. order, lastPrice and averagePrice are read through getters and written
 * through the subclass setters, which schedule a rebind.
 */
public abstract class OrderItemBinding extends ViewDataBinding {

    protected Order mOrder;
    protected String mLastPrice;
    protected String mAveragePrice;

    public final AppCompatTextView details;
    public final AppCompatTextView orderSideText;
    public final AppCompatTextView price;
    public final AppCompatTextView quantity;
    public final AppCompatImageView status;
    public final AppCompatTextView tradingSymbolText;

    /**
     * Five of the six views are AppCompatTextView, so a swapped argument compiles; keep the order
     * the subclass passes.
     */
    public OrderItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView details
            , AppCompatTextView orderSide
            , AppCompatTextView price
            , AppCompatTextView quantity
            , AppCompatImageView status
            , AppCompatTextView tradingSymbol) {
        super(bindingComponent, root, localFieldCount);
        this.details = details;
        this.orderSideText = orderSide;
        this.price = price;
        this.quantity = quantity;
        this.status = status;
        this.tradingSymbolText = tradingSymbol;
    }

    public Order getOrder() {
        return mOrder;
    }

    public String getLastPrice() {
        return mLastPrice;
    }

    public String getAveragePrice() {
        return mAveragePrice;
    }

    public abstract void setOrder(Order order);
    public abstract void setLastPrice(String lastPrice);
    public abstract void setAveragePrice(String averagePrice);
}
