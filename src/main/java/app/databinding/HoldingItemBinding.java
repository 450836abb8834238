/*
 * Abstract binding for one holding row. Seven text views (exchange, LTP, percent change, quantity,
 * symbol and a view-type title/value pair) are stored as final fields, and the bound Holding sits
 * in the protected mHolding. Five getters return views as they are, and one more returns the
 * holding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Holding;

public abstract class HoldingItemBinding extends ViewDataBinding {

    public final AppCompatTextView exchangeText;
    public final AppCompatTextView ltpText;
    public final AppCompatTextView pChangeText;
    public final AppCompatTextView quantityText;
    public final AppCompatTextView symbolText;
    public final AppCompatTextView viewTypeTitleText;
    public final AppCompatTextView viewTypeValueText;

    /**
     * The tradeSymbol argument is stored as symbolText; the other six keep their parameter names.
     */
    public HoldingItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView exchangeText
            , AppCompatTextView ltpText
            , AppCompatTextView pChangeText
            , AppCompatTextView quantityText
            , AppCompatTextView tradeSymbol
            , AppCompatTextView viewTypeTitleText
            , AppCompatTextView viewTypeValueText) {
        super(bindingComponent, root, localFieldCount);
        this.exchangeText = exchangeText;
        this.ltpText = ltpText;
        this.pChangeText = pChangeText;
        this.quantityText = quantityText;
        this.symbolText = tradeSymbol;
        this.viewTypeTitleText = viewTypeTitleText;
        this.viewTypeValueText = viewTypeValueText;
    }

    public AppCompatTextView getExchange() {
        return exchangeText;
    }

    public AppCompatTextView getQuantity() {
        return quantityText;
    }

    public AppCompatTextView getTradeSymbol() {
        return symbolText;
    }

    public AppCompatTextView getViewTypeTitle() {
        return viewTypeTitleText;
    }

    public AppCompatTextView getViewTypeValue() {
        return viewTypeValueText;
    }

    /**
     * Protected so that the subclass setter can write it; it is null until set.
     */
    protected Holding mHolding;

    /**
     * Returns the stored reference as it is, null before any setHolding call.
     */
    public Holding getHolding() {
        return mHolding;
    }

    public abstract void setHolding(Holding holding);
}
