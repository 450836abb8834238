/*
 * Binds a holding-detail view. The constructor collects 36 view slots, hands nineteen of them to
 * HoldingBinding, keeps seventeen more as its own fields and requests a full first pass. Each of
 * the three setters stores a value, ORs a dirty bit, notifies its property id and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, computes texts and
 * visibilities for the inputs that changed, and writes only the matching views. The holding's
 * numbers become strings through String.valueOf, and the previous close also goes through the
 * rupee_text format.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Holding;

/**
 * Detail screen for one holding. showPnl shows or hides the six pledge blocks together (held in
 * the field showSquareOff), showSquareOff shows or hides the square-off button (held in showPnl),
 * and the holding fills ten text views.
 */
public class HoldingDetailBinding extends HoldingBinding {
    /**
     * Gives eighteen views found by id the slots 18 to 35 in the array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 18);
        sViewsWithIds.put(R.id.quantity, 19);
        sViewsWithIds.put(R.id.viewTypeTitle, 20);
        sViewsWithIds.put(R.id.viewTypeValue, 21);
        sViewsWithIds.put(R.id.changeText, 22);
        sViewsWithIds.put(R.id.ltpText, 23);
        sViewsWithIds.put(R.id.snapquote, 24);
        sViewsWithIds.put(R.id.pledging_type, 25);
        sViewsWithIds.put(R.id.qtyLayout, 26);
        sViewsWithIds.put(R.id.pledgeQty, 27);
        sViewsWithIds.put(R.id.maxPledgeQtyTxt, 28);
        sViewsWithIds.put(R.id.progress, 29);
        sViewsWithIds.put(R.id.pledgeBtn, 30);
        sViewsWithIds.put(R.id.valueTitle, 31);
        sViewsWithIds.put(R.id.currentVal, 32);
        sViewsWithIds.put(R.id.avgPriceTitle, 33);
        sViewsWithIds.put(R.id.avg_price, 34);
        sViewsWithIds.put(R.id.addMore, 35);
    }

    /**
     * Dirty bits: 0x1 the showSquareOff field, 0x2 holding, 0x4 the showPnl field, 0x8 everything.
     * The value is -1 until the constructor narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;


    public final AppCompatTextView exchangeText;
    public final AppCompatTextView todayPledgeText;
    public final AppCompatTextView freeQuantityText;
    public final AppCompatTextView pendingQuantityText;
    public final AppCompatTextView tradingSymbolText;
    public final AppCompatTextView symbolText3;
    public final AppCompatTextView todayUnpledgeText;
    public final AppCompatTextView previousCloseText;
    public final AppCompatTextView pledgeQtyText;
    public final AppCompatTextView usedQuantityText;
    public final RelativeLayout detailsLayout;
    public final LinearLayout actionRow;
    public final AppCompatTextView valueRowOne;
    public final LinearLayout footerLayout;
    public final LinearLayout valueRowTwo;
    public final LinearLayout pledgeContainer;
    public final RelativeLayout rootLayout;

    public HoldingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The array of 36 slots must hold index 35, the highest slot used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    private HoldingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots in its own parameter order, not index order; slot 17 is among
        // them, while slots 0 to 16 are kept as fields here.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[34],
                (AppCompatTextView) bindings[33], (AppCompatTextView) bindings[22], (AppCompatImageView) bindings[18],
                (AppCompatTextView) bindings[32], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[28],
                (AppCompatButton) bindings[30], (AppCompatEditText) bindings[27], (RadioGroup) bindings[25],
                (ProgressBar) bindings[29], (LinearLayout) bindings[26], (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[31],
                (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[21]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.tradingSymbolText = (AppCompatTextView) bindings[1];
        this.tradingSymbolText.setTag(null);
        this.todayPledgeText = (AppCompatTextView) bindings[10];
        this.todayPledgeText.setTag(null);
        this.pledgeContainer = (LinearLayout) bindings[11];
        this.pledgeContainer.setTag(null);
        this.todayUnpledgeText = (AppCompatTextView) bindings[12];
        this.todayUnpledgeText.setTag(null);
        this.freeQuantityText = (AppCompatTextView) bindings[13];
        this.freeQuantityText.setTag(null);
        this.usedQuantityText = (AppCompatTextView) bindings[14];
        this.usedQuantityText.setTag(null);
        this.pendingQuantityText = (AppCompatTextView) bindings[15];
        this.pendingQuantityText.setTag(null);
        this.previousCloseText = (AppCompatTextView) bindings[16];
        this.previousCloseText.setTag(null);
        this.exchangeText = (AppCompatTextView) bindings[2];
        this.exchangeText.setTag(null);
        this.valueRowOne = (AppCompatTextView) bindings[3];
        this.valueRowOne.setTag(null);
        this.valueRowTwo = (LinearLayout) bindings[4];
        this.valueRowTwo.setTag(null);
        this.symbolText3 = (AppCompatTextView) bindings[5];
        this.symbolText3.setTag(null);
        this.detailsLayout = (RelativeLayout) bindings[6];
        this.detailsLayout.setTag(null);
        this.actionRow = (LinearLayout) bindings[7];
        this.actionRow.setTag(null);
        this.pledgeQtyText = (AppCompatTextView) bindings[8];
        this.pledgeQtyText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[9];
        this.footerLayout.setTag(null);
        // squareOff comes from the parent at index 17 and has its tag cleared here along with the
        // others.
        this.squareOff.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Gives a full first pass, because 0x8 is part of all three masks: 0x9, 0xa and 0xc.
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets a setter that runs during this pass set its bit
        // again for a later pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each input field is read once here, after the flags were taken, and the rest of the pass
        // uses these locals.
        java.lang.Boolean showSquareOff = this.showSquareOff;
        Holding holding = this.holding;
        java.lang.Boolean showPnl = this.showPnl;
        int showSquareOffViewVISIBLEViewGONE = 0;
        int showPnlViewVISIBLEViewGONE = 0;
        java.lang.String symbol = null;
        java.lang.String tradingSymbol = null;
        java.lang.String exchange = null;
        java.lang.String freeQuantityValue = null;
        java.lang.String todayPledgeValue = null;
        java.lang.String todayUnpledgeValue = null;
        java.lang.String pledgeQuantityValue = null;
        java.lang.String pendingQuantityValue = null;
        java.lang.String usedQuantityValue = null;
        java.lang.String previousCloseValue = null;

        // 0x9 means the showSquareOff field changed or a full pass is due; safeUnbox maps null to
        // false, so null hides the six grouped views.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean showSquareOffValue = ViewDataBinding.safeUnbox(showSquareOff);

            if (showSquareOffValue == true) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }

            if (showSquareOffValue) {
                showSquareOffViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                showSquareOffViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }

        // 0xa means holding changed or a full pass is due. With a null holding every count stays 0
        // and the string locals stay null, so the quantity views show "0", "0.0" goes into the
        // rupee format, and the symbol, trading symbol and exchange views get null text.
        if ((dirtyFlags & 0xaL) != 0) {
            int freeQuantity = 0;
            int todayPledgeQuantity = 0;
            int todayUnpledgeQuantity = 0;
            int pledgeQuantity = 0;
            double previousClose = 0.0;
            int pendingQuantity = 0;
            int usedQuantity = 0;

            if (holding != null) {
                freeQuantity = holding.getFree_quantity();
                symbol = holding.getSymbol();
                todayPledgeQuantity = holding.getToday_pledge_quantity();
                todayUnpledgeQuantity = holding.getToday_unpledge_quantity();
                tradingSymbol = holding.getTrading_symbol();
                pledgeQuantity = holding.getPledge_quantity();
                exchange = holding.getExchange();
                previousClose = holding.getPrevious_close();
                pendingQuantity = holding.getPending_quantity();
                usedQuantity = holding.getUsed_quantity();
            }

            freeQuantityValue = String.valueOf(freeQuantity);
            todayPledgeValue = String.valueOf(todayPledgeQuantity);
            todayUnpledgeValue = String.valueOf(todayUnpledgeQuantity);
            pledgeQuantityValue = String.valueOf(pledgeQuantity);
            // String.valueOf on a double gives Java's default form: 1250.0 becomes "1250.0", and
            // values of ten million or more switch to exponent form such as "1.0E7". No rounding
            // to two places happens here.
            String previousCloseString = String.valueOf(previousClose);
            pendingQuantityValue = String.valueOf(pendingQuantity);
            usedQuantityValue = String.valueOf(usedQuantity);
            // The rupee_text resource is used as a format pattern, with the previous-close string
            // as its only argument.
            previousCloseValue = String.format(this.previousCloseText.getResources().getString(R.string.rupee_text), previousCloseString);
        }

        // 0xc means the showPnl field changed or a full pass is due; null hides the squareOff
        // view.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean showPnlValue = ViewDataBinding.safeUnbox(showPnl);

            if (showPnlValue == true) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }

            if (showPnlValue) {
                showPnlViewVISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                showPnlViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }

        // Example: setHolding(h) alone leaves only 0x2 set, so only this text block runs and both
        // visibility blocks leave their views as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tradingSymbolText, tradingSymbol);
            TextViewBindingAdapter.setText(this.todayPledgeText, todayPledgeValue);
            TextViewBindingAdapter.setText(this.todayUnpledgeText, todayUnpledgeValue);
            TextViewBindingAdapter.setText(this.freeQuantityText, freeQuantityValue);
            TextViewBindingAdapter.setText(this.usedQuantityText, usedQuantityValue);
            TextViewBindingAdapter.setText(this.pendingQuantityText, pendingQuantityValue);
            TextViewBindingAdapter.setText(this.previousCloseText, previousCloseValue);
            TextViewBindingAdapter.setText(this.exchangeText, exchange);
            TextViewBindingAdapter.setText(this.symbolText3, symbol);
            TextViewBindingAdapter.setText(this.pledgeQtyText, pledgeQuantityValue);
        }
        // All six views take the same visibility value, so they show or hide as one group.
        if ((dirtyFlags & 0x9L) != 0) {
            this.pledgeContainer.setVisibility(showSquareOffViewVISIBLEViewGONE);
            this.valueRowOne.setVisibility(showSquareOffViewVISIBLEViewGONE);
            this.valueRowTwo.setVisibility(showSquareOffViewVISIBLEViewGONE);
            this.detailsLayout.setVisibility(showSquareOffViewVISIBLEViewGONE);
            this.actionRow.setVisibility(showSquareOffViewVISIBLEViewGONE);
            this.footerLayout.setVisibility(showSquareOffViewVISIBLEViewGONE);
        }
        // squareOff follows the showPnl field, which setShowSquareOff writes.
        if ((dirtyFlags & 0xcL) != 0) {
            this.squareOff.setVisibility(showPnlViewVISIBLEViewGONE);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone is enough for a full pass, because every mask includes it.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 14, 41 and 47 match the ids each setter passes to notifyPropertyChanged; any other
        // id returns false, and a value of the wrong type fails its cast with ClassCastException.
        if (14 == variableId) {
            setHolding((Holding) variable);
            return true;
        }
        if (41 == variableId) {
            setShowPnl((Boolean) variable);
            return true;
        }
        if (47 == variableId) {
            setShowSquareOff((Boolean) variable);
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
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setHolding(Holding holding) {
        this.holding = holding;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public void setShowPnl(Boolean showSquareOff) {
        this.showSquareOff = showSquareOff;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        this.requestRebind();
    }

    @Override
    public void setShowSquareOff(Boolean showPnl) {
        this.showPnl = showPnl;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        this.requestRebind();
    }
}
