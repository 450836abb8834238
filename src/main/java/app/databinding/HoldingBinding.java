/*
 * Abstract base for a holding detail sheet. The constructor stores nineteen views in final public
 * fields, in the same alphabetical order as its parameters. Three nullable variables are written
 * only by subclass setters. Each getter returns a field directly, and the two Boolean getters read
 * crossed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Holding;

/**
 * Base of the holding detail sheet (dialog_holding_details). showPnl shows the pledge rows and
 * showSquareOff the square-off button; the fields keep the names the subclass reads them by, so
 * showSquareOff holds showPnl's value and showPnl holds showSquareOff's.
 */
public abstract class HoldingBinding extends ViewDataBinding {

    public final AppCompatTextView addMore;
    public final AppCompatTextView avgPrice;
    public final AppCompatTextView avgPriceTitle;
    public final AppCompatTextView changeText;
    public final AppCompatImageView close;
    public final AppCompatTextView currentVal;
    public final AppCompatTextView ltpText;
    public final AppCompatTextView maxPledgeQtyTxt;
    public final AppCompatButton pledgeBtn;
    public final AppCompatEditText pledgeQty;
    public final RadioGroup pledgingType;
    public final ProgressBar progress;
    public final LinearLayout qtyLayout;
    public final AppCompatTextView quantity;
    public final AppCompatTextView snapquote;
    public final AppCompatTextView squareOff;
    public final AppCompatTextView valueTitle;
    public final AppCompatTextView viewTypeTitle;
    public final AppCompatTextView viewTypeValue;

    /**
     * Null until a subclass's setHolding stores a holding.
     */
    protected Holding holding;
    /**
     * Nullable Boolean, null until set; a caller that unboxes either getter's result into boolean
     * gets a NullPointerException before any setter runs.
     */
    protected Boolean showSquareOff;
    protected Boolean showPnl;

    /**
     * Many parameters share a type, so a subclass that passes two AppCompatTextView arguments in
     * swapped order still compiles but stores each view under the other's name.
     */
    public HoldingBinding(Object bindingComponent, View root, int localFieldCount,
                          AppCompatTextView addMore, AppCompatTextView avgPrice, AppCompatTextView avgPriceTitle,
                          AppCompatTextView changeText, AppCompatImageView close, AppCompatTextView currentVal,
                          AppCompatTextView ltpText, AppCompatTextView maxPledgeQtyTxt, AppCompatButton pledgeBtn,
                          AppCompatEditText pledgeQty, RadioGroup pledgingType, ProgressBar progress,
                          LinearLayout qtyLayout, AppCompatTextView quantity, AppCompatTextView snapquote,
                          AppCompatTextView squareOff, AppCompatTextView valueTitle, AppCompatTextView viewTypeTitle,
                          AppCompatTextView viewTypeValue) {
        super(bindingComponent, root, localFieldCount);
        this.addMore = addMore;
        this.avgPrice = avgPrice;
        this.avgPriceTitle = avgPriceTitle;
        this.changeText = changeText;
        this.close = close;
        this.currentVal = currentVal;
        this.ltpText = ltpText;
        this.maxPledgeQtyTxt = maxPledgeQtyTxt;
        this.pledgeBtn = pledgeBtn;
        this.pledgeQty = pledgeQty;
        this.pledgingType = pledgingType;
        this.progress = progress;
        this.qtyLayout = qtyLayout;
        this.quantity = quantity;
        this.snapquote = snapquote;
        this.squareOff = squareOff;
        this.valueTitle = valueTitle;
        this.viewTypeTitle = viewTypeTitle;
        this.viewTypeValue = viewTypeValue;
    }

    public Holding getHolding() {
        return holding;
    }

    /**
     * Abstract, so each subclass decides how storing a holding marks its bindings dirty.
     */
    public abstract void setHolding(Holding holding);

    /**
     * Returns the showPnl field, not showSquareOff; which setter's value it reflects depends on
     * which field a subclass's setShowSquareOff writes.
     */
    public Boolean getShowSquareOff() {
        return showPnl;
    }

    public abstract void setShowSquareOff(Boolean showSquareOff);

    /**
     * Returns the showSquareOff field, the mirror of getShowSquareOff, so the two getters read
     * each other's field names.
     */
    public Boolean getShowPnl() {
        return showSquareOff;
    }

    public abstract void setShowPnl(Boolean showPnl);
}
