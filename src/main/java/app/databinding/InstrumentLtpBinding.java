/*
 * Binds an instrument row whose only bound value is the trading symbol, written into priceText.
 * setInstrument stores the instrument, sets dirty bit 0x1, notifies variable id 15 and requests a
 * rebind; executeBindings updates the text when bit 0x1 or the full-invalidate bit 0x2 is set, and
 * the constructor and invalidateAll set 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Instrument;

public class InstrumentLtpBinding extends InstrumentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;


    static {
        // The ltp and change ids fill slots 2 and 3; slots 0 and 1 have no id and are found by
        // binding tag.
        sViewsWithIds.put(R.id.ltp, 2);
        sViewsWithIds.put(R.id.change, 3);
    }


    public InstrumentLtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InstrumentLtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 3, 2, 1; slot 0 is kept here as rootLayout.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 15 is handled; any other id returns false.
        if (15 == variableId) {
            setInstrument((Instrument) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one lock means a setInstrument arriving mid-pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String stringTradingSymbolInstrumentTradingSymbol = null;
        Instrument instrument = this.instrument;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null instrument leaves the value null, and that null is passed to priceText as is.
            if (instrument != null) {
                // read instrument.tradingSymbol
                stringTradingSymbolInstrumentTradingSymbol = instrument.getTrading_symbol();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, stringTradingSymbolInstrumentTradingSymbol);
        }
    }

    @Override
    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
