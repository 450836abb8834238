/*
 * Abstract binding base for a trade row. It holds the Trade and symbol that subclasses set, plus
 * three text views that can be read as fields or through getters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Trade;

public abstract class TradeDetailsBaseBinding extends ViewDataBinding {

    protected Trade trade;
    protected String symbol;
    public final AppCompatTextView detailsView;
    public final AppCompatTextView sideView;
    public final AppCompatTextView priceView;

    /**
     * The priceView argument is stored as detailsView and the quantityView argument as priceView;
     * sideView keeps its name. The int named detailsView is forwarded as ViewDataBinding's local
     * field count.
     */
    public TradeDetailsBaseBinding(Object obj, View view, int detailsView,AppCompatTextView priceView,AppCompatTextView sideView,
                             AppCompatTextView quantityView,AppCompatTextView tradingSymbolView) {
        super(obj, view, detailsView);
        this.detailsView = priceView;
        this.sideView = sideView;
        this.priceView = quantityView;
    }

    public Trade getTrade() {
        return trade;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * getDetails, getOrderSide and getPrice return detailsView, sideView and priceView as the
     * constructor assigned them.
     */
    public AppCompatTextView getDetails() {
        return detailsView;
    }

    public AppCompatTextView getOrderSide() {
        return sideView;
    }

    public AppCompatTextView getPrice() {
        return priceView;
    }

    public abstract void setTrade(Trade trade);
    public abstract void setSymbol(String symbol);
}
