/*
 * Abstract binding for an instrument row. Symbol, exchange and price text views are kept as final
 * fields, and the bound Instrument is held in a protected field that getInstrument() returns.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Instrument;

public abstract class InstrumentBinding extends ViewDataBinding {

    public final AppCompatTextView symbolText;
    public final AppCompatTextView exchangeText;
    public final AppCompatTextView priceText;

    /**
     * Protected so that a subclass's setInstrument can store it; it is null until then.
     */
    protected Instrument instrument;

    /**
     * The ltpText argument is stored as priceText.
     */
    public InstrumentBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView symbolText
            , AppCompatTextView exchangeText
            , AppCompatTextView ltpText) {
        super(bindingComponent, root, localFieldCount);
        this.symbolText = symbolText;
        this.exchangeText = exchangeText;
        this.priceText = ltpText;
    }

    public AppCompatTextView getLtp() {
        return exchangeText;
    }

    public AppCompatTextView getChange() {
        return symbolText;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public abstract void setInstrument(Instrument Instrument);

}
