/*
 * Declares the binding contract for an order or trade detail layout: subclasses implement the five
 * setters for order, trade, trading symbol, cancelable flag and exchange, and the getters read the
 * m-prefixed fields those setters must fill. The constructor keeps nine of its 22 views as public
 * fields, and six view getters return some of them under different names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Order;
import in.bririlix.android.model.Trade;

public abstract class AbstractOrderTradeBinding extends ViewDataBinding {

    /**
     * Shared state behind the data getters; this class writes none of these fields.
     */
    protected Order mOrder;
    protected Trade mTrade;
    protected String mTradingSymbol;
    protected Boolean mCancelable;
    protected String mExchange;


    public final AppCompatTextView price;
    public final AppCompatTextView quantity;
    public final AppCompatTextView tradedPriceTitle;
    public final AppCompatTextView productText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView typeText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView value;


    /**
     * These 22 views are positional. 18 of them are AppCompatTextView, so swapping two compiles
     * but stores the wrong view. The stored ones are at positions 5 price, 7 quantity, 9
     * tradedPriceTitle, 11 productText, 12 statusText, 13 timeText, 14 typeText, 19 iconImage and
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
        // Only the binding component, root and local field count reach ViewDataBinding; the views
        // are kept or dropped here.
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.quantity = quantity;
        this.tradedPriceTitle = tradedPriceTitle;
        // Stored from productTitle, not from product; statusText likewise takes status and
        // timeText takes symbolText.
        this.productText = productTitle;
        this.statusText = status;
        this.timeText = symbolText;
        this.typeText = typeText;
        this.iconImage = iconImage;
        this.value = value;
    }

    /**
     * The view getters read fields under other names: getDetails gives price, getMessage quantity,
     * getOmsId tradedPriceTitle, getOrderStatus typeText, getStatus iconImage and getUserId value;
     * productText, statusText and timeText have no getter.
     */
    public AppCompatTextView getDetails() {
        return price;
    }

    public AppCompatTextView getMessage() {
        return quantity;
    }

    public AppCompatTextView getOmsId() {
        return tradedPriceTitle;
    }

    public AppCompatTextView getOrderStatus() {
        return typeText;
    }

    public AppCompatImageView getStatus() {
        return iconImage;
    }

    public AppCompatTextView getUserId() {
        return value;
    }

    /**
     * Each data getter reads its field directly, so a subclass setter that does not assign it
     * leaves the getter on its previous value, null at first.
     */
    public String getTradingSymbol() {
        return mTradingSymbol;
    }

    public abstract void setTradingSymbol(final String tradingSymbol);

    public Order getOrder() {
        return mOrder;
    }

    public abstract void setOrder(final Order order);

    public Trade getTrade() {
        return mTrade;
    }

    public abstract void setTrade(final Trade trade);

    /**
     * Boxed, so a caller that unboxes getCancelable while it is still null throws
     * NullPointerException.
     */
    public Boolean getCancelable() {
        return mCancelable;
    }

    public abstract void setCancelable(final Boolean cancelable);

    public String getExchange() {
        return mExchange;
    }

    public abstract void setExchange(final String exchange);

}
