package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Trade;

/**
 * Abstract base for a trade row. For TradeItemBindingImpl, set trade and orderDetails through the
 * setters so that each change marks its dirty bit.
 */
public abstract class TradeItemBinding extends ViewDataBinding
{
    public final AppCompatTextView details;
    public final AppCompatTextView price;
    public final AppCompatTextView quantity;
    public final AppCompatTextView sideView;
    public final AppCompatTextView tradingSymbol;
    protected Trade mTrade;
    protected String mSymbol;

    /**
     * Views come as details, side, price, quantity, trading symbol, and subclasses pass them by
     * position.
     */
    public TradeItemBinding(Object obj, View view, int i, AppCompatTextView detailsView,
                            AppCompatTextView sideView, AppCompatTextView priceView,
                            AppCompatTextView quantityView, AppCompatTextView symbolView)
        {
            super(obj, view, i);
            details = detailsView;
            this.sideView = sideView;
            price = priceView;
            quantity = quantityView;
            tradingSymbol = symbolView;
        }

        public Trade getTrade() {
            return mTrade;
        }

        public String getSymbol() {
            return mSymbol;
        }

        public abstract void setSymbol(String s);

        public abstract void setTrade(Trade trade);


    }
