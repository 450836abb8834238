package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Trade;

/**
 * Base for trade bindings. The subclass implements setTrade and setSymbol and writes the views.
 */
public abstract class TradeItemBinding3 extends ViewDataBinding {

    protected Trade mTrade;
    protected String mSymbol;
    public final AppCompatTextView details;
    public final AppCompatTextView orderSide;
    public final AppCompatTextView price;

    /**
     * The views come in the alphabetical order of their ids. quantity is accepted but not stored.
     */
    public TradeItemBinding3(Object obj, View view, int localFieldCount, AppCompatTextView details, AppCompatTextView orderSide,
                             AppCompatTextView price, AppCompatTextView quantity) {
        super(obj, view, localFieldCount);
        this.details = details;
        this.orderSide = orderSide;
        this.price = price;
    }

    public Trade getTrade() {
        return mTrade;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public abstract void setTrade(Trade trade);
    public abstract void setSymbol(String symbol);
}
