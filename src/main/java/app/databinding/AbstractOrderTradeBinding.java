package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Order;
import in.bririlix.android.model.Trade;

/**
 * Holds an order, a trade, and separate tradingSymbol, cancelable and exchange values. Each has
 * its own setter and is null until that setter assigns it.
 */
public abstract class AbstractOrderTradeBinding extends ViewDataBinding {

    public Order order;
    public Trade trade;
    public String tradingSymbol;
    public Boolean cancelable;
    public String exchange;


    public final AppCompatTextView price;
    public final AppCompatTextView quantity;
    public final AppCompatTextView tradedPriceTitle;
    public final AppCompatTextView productTitle;
    public final AppCompatTextView status;
    public final AppCompatTextView symbolText;
    public final AppCompatTextView typeText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView value;


    /**
     * These 22 views are positional. 18 of them are AppCompatTextView, so swapping two compiles
     * but stores the wrong view. The stored ones are at positions 5 price, 7 quantity, 9
     * tradedPriceTitle, 11 productTitle, 12 status, 13 symbolText, 14 typeText, 19 iconImage and
     * 22 value.
     */
    public AbstractOrderTradeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                     final AppCompatTextView exchangeText,
                                     final AppCompatTextView orderId,
                                     final AppCompatImageView orderIdIcon,
                                     final AppCompatTextView orderTime,
                                     final AppCompatTextView price,
                                     final AppCompatTextView priceTitle,
                                     final AppCompatTextView quantity,
                                     final AppCompatTextView quantityTitle,
                                     final AppCompatTextView tradedPriceTitle,
                                     final AppCompatTextView product,
                                     final AppCompatTextView productTitle,
                                     final AppCompatTextView status,
                                     final AppCompatTextView symbolText,
                                     final AppCompatTextView typeText,
                                     final AppCompatTextView typeView,
                                     final ProgressBar loadingBar,
                                     final AppCompatTextView messageText,
                                     final LinearLayout actionLayout,
                                     final AppCompatImageView iconImage,
                                     final AppCompatTextView typeTitle,
                                     final AppCompatTextView tradeId,
                                     final AppCompatTextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.quantity = quantity;
        this.tradedPriceTitle = tradedPriceTitle;
        this.productTitle = productTitle;
        this.status = status;
        this.symbolText = symbolText;
        this.typeText = typeText;
        this.iconImage = iconImage;
        this.value = value;
    }

    /**
     * These are abstract, so every concrete subclass must implement all five setters.
     */
    public abstract void setTradingSymbol(final String tradingSymbol);

    public abstract void setOrder(final Order order);

    public abstract void setTrade(final Trade trade);

    public abstract void setCancelable(final Boolean cancelable);

    public abstract void setExchange(final String exchange);

}
