/*
 * Binds a Trade and a separate symbol string to a trade-list row. The symbol goes into symbolView.
 * From the trade, the order side, a formatted quantity string and the trading symbol go into three
 * text views held by the parent class. Setters record a bit in dirtyFlags under the object's lock
 * and request a rebind, and executeBindings takes and clears the bits and writes only the views
 * whose inputs changed.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Trade;

public class TradeListItemBindingImpl extends TradeItemBindingBase {

    /**
     * Slots 5 and 6 are the id-only price and details views; slots 1 to 4 carry bound text and
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.details, 6);
    }
    public final androidx.appcompat.widget.AppCompatTextView symbolView;
    public final LinearLayout rootLayout;

    /**
     * 0x1 marks a trade change, 0x2 a symbol change and 0x4 a full rebind; masks 0x5 and 0x6 pair
     * each variable with the full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public TradeListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent binding
    private TradeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 6, 2, 5, 3 and 1; its fields quantityText, statusText and
        // timeText have their tags cleared below.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.symbolView = (AppCompatTextView) bindings[4];
        this.symbolView.setTag(null);
        this.quantityText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTrade(Trade Trade) {
        this.trade = Trade;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public void setSymbol(String Symbol) {
        this.symbol = Symbol;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tradetradingSymbol = null;
        int tradetradeQuantity = 0;
        int tradefilledQuantity = 0;
        in.bririlix.android.model.Trade trade = this.trade;
        java.lang.String javaLangStringQuantityString = null;
        java.lang.String javaLangStringStatusString = null;
        java.lang.String symbol = this.symbol;
        java.lang.String tradeorderSide = null;

        // With a null trade both quantities stay 0, so the status text is still formatted, with
        // "0" and "0", while the order side and trading symbol views are cleared.
        if ((dirtyFlags & 0x5L) != 0) {

                if (trade != null) {
                    tradetradingSymbol = trade.getTrading_symbol();
                    tradetradeQuantity = trade.getTrade_quantity();
                    tradefilledQuantity = trade.getFilled_quantity();
                    tradeorderSide = trade.getOrder_side();
                }


                // For example, 40 filled of 100 traded gives "100" and "40" here, and qty_text,
                // read from statusText's resources, is then formatted with "40" and "100" in that
                // order.
                javaLangStringQuantityString = java.lang.String.valueOf(tradetradeQuantity);
                javaLangStringStatusString = java.lang.String.valueOf(tradefilledQuantity);


                // filled quantity first, then the traded quantity
                javaLangStringStatusString = java.lang.String.format(this.statusText.getResources().getString(R.string.qty_text), javaLangStringStatusString, javaLangStringQuantityString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.symbolView, symbol);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // quantityText receives the order side and timeText receives the trading symbol.
            TextViewBindingAdapter.setText(this.quantityText, tradeorderSide);
            TextViewBindingAdapter.setText(this.statusText, javaLangStringStatusString);
            TextViewBindingAdapter.setText(this.timeText, tradetradingSymbol);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 82 and 81 are the trade and symbol ids that the setters also report through
        // notifyPropertyChanged; any other id returns false.
        if (82 == variableId) {
            setTrade((Trade) variable);
        } else if (81 == variableId) {
            setSymbol((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
