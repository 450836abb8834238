package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Disable;
import in.bririlix.android.model.OrderRequest;

/**
 * Order form base. Keeps each of the seven steppable inputs with its two step icons (Icon1 steps
 * up, Icon2 down), plus priceRange. The labels, radio groups, switch, buttons and progress bar are
 * accepted but not stored.
 */
public abstract class PlaceOrderBinding extends ViewDataBinding {

    /**
     * Fields come in groups of three, input then up then down, for disclosed quantity, price,
     * quantity, stoploss, target, trailing stoploss and trigger price.
     */
    public final AppCompatEditText discQtyInput;
    public final AppCompatImageView discQtyIcon1;
    public final AppCompatImageView discQtyIcon2;
    public final AppCompatEditText priceInput;
    public final AppCompatImageView priceIcon1;
    public final AppCompatImageView priceIcon2;
    public final AppCompatTextView priceRange;
    public final AppCompatEditText quantityInput;
    public final AppCompatImageView quantityIcon1;
    public final AppCompatImageView quantityIcon2;
    public final AppCompatEditText stoplossInput;
    public final AppCompatImageView stoplossIcon1;
    public final AppCompatImageView stoplossIcon2;
    public final AppCompatEditText targetInput;
    public final AppCompatImageView targetIcon1;
    public final AppCompatImageView targetIcon2;
    public final AppCompatEditText trailingStoplossInput;
    public final AppCompatImageView trailingStoplossIcon1;
    public final AppCompatImageView trailingStoplossIcon2;
    public final AppCompatEditText triggerPrice;
    public final AppCompatImageView triggerPriceIcon1;
    public final AppCompatImageView triggerPriceIcon2;
    /**
     * These five values are written only through the abstract setters below; the subclass
     * decides how they reach the views.
     */
    protected Disable mDisable;
    protected OrderRequest mOrderRequest;
    protected Boolean mValidFlag;
    protected Boolean mEnabledFlag;
    protected String mPrice;

    /**
     * Forty-one views follow localFieldCount, all positional, in the alphabetical order of their
     * ids. Many neighbours share a type, such as the EditText and two ImageViews of each group, so
     * passing them in the wrong order still compiles and binds the wrong view.
     */
    public PlaceOrderBinding(Object bindingComponent, View root, int localFieldCount,
                                AppCompatTextView availMargin, AppCompatTextView changeText, AppCompatImageView close, AppCompatTextView closeDialog, LinearLayout completeOrderLayout, AppCompatEditText discloseQty, AppCompatImageView discloseQtyDec, AppCompatImageView discloseQtyInc, AppCompatTextView displayName, RadioGroup exchangeSwitch, AppCompatTextView ltp, LinearLayout marginLayout, AppCompatButton openOrderBook, AppCompatTextView orderPlacedMsg, SwitchCompat orderSwitch, RadioGroup orders, RadioGroup ordersTypes, AppCompatEditText price, AppCompatImageView priceDec, AppCompatImageView priceInc, AppCompatTextView priceRange, RadioGroup product, ProgressBar progress, AppCompatEditText qty, AppCompatImageView qtyDec, AppCompatImageView qtyInc, AppCompatTextView reqMargin, AppCompatEditText stoploss, AppCompatImageView stoplossDec, AppCompatImageView stoplossInc, AppCompatTextView submitBtn, AppCompatEditText target, AppCompatImageView targetDec, AppCompatImageView targetInc, AppCompatEditText trailingStoploss, AppCompatImageView trailingStoplossDec, AppCompatImageView trailingStoplossInc, AppCompatEditText triggerPrice, AppCompatImageView triggerPriceDec, AppCompatImageView triggerPriceInc, RadioGroup validation
                                ) {
        super(bindingComponent, root, localFieldCount);
        // Only 22 of the 41 views are kept; the rest exist only as constructor arguments.
        this.discQtyInput = discloseQty;
        this.discQtyIcon1 = discloseQtyInc;
        this.discQtyIcon2 = discloseQtyDec;
        this.priceInput = price;
        this.priceIcon1 = priceInc;
        this.priceIcon2 = priceDec;
        this.priceRange = priceRange;
        this.quantityInput = qty;
        this.quantityIcon1 = qtyInc;
        this.quantityIcon2 = qtyDec;
        this.stoplossInput = stoploss;
        this.stoplossIcon1 = stoplossInc;
        this.stoplossIcon2 = stoplossDec;
        this.targetInput = target;
        this.targetIcon1 = targetInc;
        this.targetIcon2 = targetDec;
        this.trailingStoplossInput = trailingStoploss;
        this.trailingStoplossIcon1 = trailingStoplossInc;
        this.trailingStoplossIcon2 = trailingStoplossDec;
        this.triggerPrice = triggerPrice;
        this.triggerPriceIcon1 = triggerPriceInc;
        this.triggerPriceIcon2 = triggerPriceDec;
    }

    public Disable getDisable() {
        return mDisable;
    }

    public OrderRequest getOrderRequest() {
        return mOrderRequest;
    }

    public Boolean getValidFlag() {
        return mValidFlag;
    }

    public Boolean getEnabledFlag() {
        return mEnabledFlag;
    }

    public String getPrice() {
        return mPrice;
    }

    public abstract void setDisable(Disable Disable);
    public abstract void setOrderRequest(OrderRequest OrderRequest);
    public abstract void setValidFlag(Boolean ValidFlag);
    public abstract void setEnabledFlag(Boolean EnabledFlag);
    /**
     * Price has no view of its own; the implementing subclass decides what it does with it.
     */
    public abstract void setPrice(String Price);

}
