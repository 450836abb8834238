/*
 * Binds a Trade and a symbol string to a trade details row. setTrade and setSymbol each store
 * their value, set their own dirty bit and queue a rebind. executeBindings takes and clears the
 * bits under the lock. It then writes the symbol to symbolView, and the trade's trading symbol and
 * order side to tradingSymbolView and sideView. Bits 1 and 2 belong to the two variables, and bit
 * 4 forces every view; the constructor and invalidateAll set 4.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Trade;

public class TradeDetailsBinding extends TradeDetailsBaseBinding {

    /**
     * Only slots 4, 5 and 6 are found by id. Slots 0 to 3 are the views whose binding tags the
     * constructor clears.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final RelativeLayout rootLayout;
    public final AppCompatTextView symbolView;
    public final AppCompatTextView tradingSymbolView;

    static {
        viewsWithIds.put(R.id.details, 4);
        viewsWithIds.put(R.id.price, 5);
        viewsWithIds.put(R.id.quantity, 6);
    }

    public TradeDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots, numbered 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Through TradeDetailsBaseBinding's assignments, detailsView gets slot 4, sideView slot 3 and
     * priceView slot 5. Slot 6 is not stored.
     */
    private TradeDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.symbolView = (AppCompatTextView) bindings[1];
        this.symbolView.setTag(null);
        this.tradingSymbolView = (AppCompatTextView) bindings[2];
        this.tradingSymbolView.setTag(null);
        // sideView holds slot 3 through the base class, so its tag is cleared here like those of
        // the views this class stores.
        this.sideView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 4 is pending, so the first pass writes all three views even if no trade or
            // symbol was set, giving each of them null.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        String tradingSymbol;
        long flags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a setter running during the pass sets a
            // fresh bit and queues another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Trade trade = this.trade;
        String symbol = this.symbol;
        // Stays null when the trade is null, so sideView is then given null just like
        // tradingSymbolView.
        String orderSide = null;
        // bit 0b01: trade changed, bit 0b10: symbol changed, bit 0b100: full rebind
        if ((flags & 5) == 0 || trade == null) {
            tradingSymbol = null;
        } else {
            tradingSymbol = trade.getTrading_symbol();
            orderSide = trade.getOrder_side();
        }
        // The mask 6 covers a symbol change and a full rebind. A setTrade alone (flags 1)
        // therefore leaves symbolView untouched.
        if ((flags & 6) != 0) {
            TextViewBindingAdapter.setText(this.symbolView, symbol);
        }
        // Example: after setSymbol only, flags is 2 and 2 & 5 is 0, so the two trade views keep
        // their current text.
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.tradingSymbolView, tradingSymbol);
            TextViewBindingAdapter.setText(this.sideView, orderSide);
        }
    }

    @Override
    public void setSymbol(String symbol) {
        this.symbol = symbol;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 81 is the id that setVariable routes to setSymbol. setTrade reports 82.
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public void setTrade(Trade trade) {
        // The trade is stored before its bit is set, so a pass that sees bit 1 reads this trade.
        this.trade = trade;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A known id with a value of the wrong type fails the cast with
        // a ClassCastException.
        if (81 == variableId) {
            setSymbol((String) variable);
        } else if (82 == variableId) {
            setTrade((Trade) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is no field change to react to.
        return false;
    }
}
