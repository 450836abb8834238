package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Instrument;

/**
 * Base for an instrument row. The instrument is set through the subclass's setInstrument.
 */
public abstract class InstrumentBinding extends ViewDataBinding {

    public final AppCompatTextView change;
    public final AppCompatTextView ltp;
    public final AppCompatTextView priceText;

    protected Instrument mInstrument;

    public InstrumentBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView symbolText
            , AppCompatTextView exchangeText
            , AppCompatTextView ltpText) {
        super(bindingComponent, root, localFieldCount);
        this.change = symbolText;
        this.ltp = exchangeText;
        // The ltpText argument is kept as priceText.
        this.priceText = ltpText;
    }

    public Instrument getInstrument() {
        return mInstrument;
    }

    public abstract void setInstrument(Instrument Instrument);

}
