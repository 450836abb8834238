package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Holding;

/**
 * Base for a holding row. The subclass supplies setHolding.
 */
public abstract class HoldingItemBinding extends ViewDataBinding {

    public final AppCompatTextView exchange;
    public final AppCompatTextView ltpText;
    public final AppCompatTextView pChangeText;
    public final AppCompatTextView quantity;
    public final AppCompatTextView tradeSymbol;
    public final AppCompatTextView viewTypeTitle;
    public final AppCompatTextView viewTypeValue;

    /**
     * The subclass must pass arguments in this order. All seven are AppCompatTextView, so a swap
     * still compiles and puts text in the wrong view.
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
        this.exchange = exchangeText;
        this.ltpText = ltpText;
        this.pChangeText = pChangeText;
        this.quantity = quantityText;
        this.tradeSymbol = tradeSymbol;
        this.viewTypeTitle = viewTypeTitleText;
        this.viewTypeValue = viewTypeValueText;
    }

    protected Holding mHolding;

    public Holding getHolding() {
        return mHolding;
    }

    public abstract void setHolding(Holding holding);
}
