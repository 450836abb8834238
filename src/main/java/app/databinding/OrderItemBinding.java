/*
 * Abstract binding for an order row. Six views (details, side, price, quantity, a status icon and
 * the trading symbol) are fixed at construction. Three bound values, the Order and two price
 * strings, live in protected fields that the abstract setters are declared to fill and the getters
 * read back.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Order;

public abstract class OrderItemBinding extends ViewDataBinding {

    /**
     * All three are null until their setter runs, and the subclass's binding pass reads them
     * straight from these fields.
     */
    protected Order order;
    protected String lastPrice;
    protected String averagePrice;

    public final AppCompatTextView detailsText;
    public final AppCompatTextView orderSideText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView quantityText;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView tradingSymbolText;

    /**
     * Arguments are stored one to one in order; only the status argument is an image view.
     */
    public OrderItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView details
            , AppCompatTextView orderSide
            , AppCompatTextView price
            , AppCompatTextView quantity
            , AppCompatImageView status
            , AppCompatTextView tradingSymbol) {
        super(bindingComponent, root, localFieldCount);
        this.detailsText = details;
        this.orderSideText = orderSide;
        this.priceText = price;
        this.quantityText = quantity;
        this.statusIcon = status;
        this.tradingSymbolText = tradingSymbol;
    }

    public Order getOrder() {
        return order;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public AppCompatTextView getDetails() {
        return detailsText;
    }

    public AppCompatTextView getPrice() {
        return priceText;
    }

    public AppCompatTextView getQuantity() {
        return quantityText;
    }

    public AppCompatImageView getStatus() {
        return statusIcon;
    }

    /**
     * In the subclass, each setter also marks its own dirty bit and requests a rebind.
     */
    public abstract void setOrder(Order order);
    public abstract void setLastPrice(String lastPrice);
    public abstract void setAveragePrice(String averagePrice);
}
