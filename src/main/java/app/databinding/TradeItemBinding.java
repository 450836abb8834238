/*
 * Base binding for a trade row. It keeps five text views passed in by a subclass, plus a Trade and
 * a symbol string. Both values are read through getters and written only through the abstract
 * setTrade and setSymbol, which a subclass implements to mark its dirty bits and redraw.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Trade;

public abstract class TradeItemBinding extends ViewDataBinding
{
    public final AppCompatTextView details;
    public final AppCompatTextView price;
    public final AppCompatTextView quantity;
    public final AppCompatTextView side;
    public final AppCompatTextView tradingSymbol;
    /**
     * Null until setTrade runs; the subclass then shows a quantity line built from zeros.
     */
    protected Trade trade;
    /**
     * TradeItemBindingImpl writes this string to orderDetailsView; tradingSymbol gets the Trade's
     * own symbol.
     */
    protected String symbol;

    public TradeItemBinding(Object obj, View view, int i, AppCompatTextView detailsView,
                            AppCompatTextView sideView, AppCompatTextView priceView,
                            AppCompatTextView quantityView, AppCompatTextView symbolView)
        {
            super(obj, view, i);
            details = detailsView;
            side = sideView;
            price = priceView;
            quantity = quantityView;
            tradingSymbol = symbolView;
        }

        public AppCompatTextView getSideView() {
            return side;
        }

        public Trade getTrade() {
            return trade;
        }

        public String getSymbol() {
            return symbol;
        }

        public abstract void setSymbol(String s);

        public abstract void setTrade(Trade trade);


    }
