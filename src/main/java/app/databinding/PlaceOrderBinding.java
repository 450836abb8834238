/*
 * Base binding for an order-entry form. It stores seven edit-text inputs, each with two icon
 * views, plus one title text view. It also holds five state values (the disable settings, the
 * order request, two Boolean flags and a price string), which subclasses write through abstract
 * setters and callers read through the getters. The constructor takes forty-one views in a fixed
 * order and keeps twenty-two of them, so a subclass must pass views in exactly that parameter
 * order because each field is filled from a specific position.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Disable;
import in.bririlix.android.model.OrderRequest;

/**
 * Order form base. Keeps each of the six steppable inputs with its minus and plus icons, plus
 * priceRange. The labels, radio groups, switch, send button and progress bar are accepted but not
 * stored.
 */
public abstract class PlaceOrderBinding extends ViewDataBinding {

    /**
     * Fields come in groups of three, input then minus then plus, for disclosed quantity, price,
     * quantity, stoploss, target, trailing stoploss and trigger price.
     */
    public final androidx.appcompat.widget.AppCompatEditText discQtyInput;
    public final androidx.appcompat.widget.AppCompatImageView discQtyIcon1;
    public final androidx.appcompat.widget.AppCompatImageView discQtyIcon2;
    public final androidx.appcompat.widget.AppCompatEditText priceInput;
    public final androidx.appcompat.widget.AppCompatImageView priceIcon1;
    public final androidx.appcompat.widget.AppCompatImageView priceIcon2;
    public final androidx.appcompat.widget.AppCompatTextView priceRange;
    public final androidx.appcompat.widget.AppCompatEditText quantityInput;
    public final androidx.appcompat.widget.AppCompatImageView quantityIcon1;
    public final androidx.appcompat.widget.AppCompatImageView quantityIcon2;
    public final androidx.appcompat.widget.AppCompatEditText stoplossInput;
    public final androidx.appcompat.widget.AppCompatImageView stoplossIcon1;
    public final androidx.appcompat.widget.AppCompatImageView stoplossIcon2;
    public final androidx.appcompat.widget.AppCompatEditText targetInput;
    public final androidx.appcompat.widget.AppCompatImageView targetIcon1;
    public final androidx.appcompat.widget.AppCompatImageView targetIcon2;
    public final androidx.appcompat.widget.AppCompatEditText trailingStoplossInput;
    public final androidx.appcompat.widget.AppCompatImageView trailingStoplossIcon1;
    public final androidx.appcompat.widget.AppCompatImageView trailingStoplossIcon2;
    /**
     * triggerPrice is an edit-text view, unlike the String price field below.
     */
    public final androidx.appcompat.widget.AppCompatEditText triggerPrice;
    public final androidx.appcompat.widget.AppCompatImageView triggerPriceIcon1;
    public final androidx.appcompat.widget.AppCompatImageView triggerPriceIcon2;
    /**
     * These five state fields are written only through the abstract setters below; the subclass
     * decides how they reach the views.
     */
    protected in.bririlix.android.model.Disable disable;
    /**
     * The base class only stores and returns the order request, with no null check.
     */
    protected in.bririlix.android.model.OrderRequest orderRequest;
    /**
     * Both flags are boxed, so getValidFlag and getEnabledFlag return null until a subclass setter
     * stores a value.
     */
    protected Boolean validFlag;
    protected Boolean enabledFlag;
    protected String price;

    public PlaceOrderBinding(Object bindingComponent, View root, int localFieldCount,
                                AppCompatTextView priceText, AppCompatTextView qtyText, AppCompatImageView buysellIcon, AppCompatTextView orderText, LinearLayout detailLayout, AppCompatEditText quantityInput, AppCompatImageView quantityMinus, AppCompatImageView quantityPlus, AppCompatTextView quantityText, RadioGroup type, AppCompatTextView validText, LinearLayout validLayout, AppCompatButton send, AppCompatTextView dislcoseText, SwitchCompat disableSwitch, RadioGroup buysellGroup, RadioGroup productGroup, AppCompatEditText priceInput, AppCompatImageView priceMinus, AppCompatImageView pricePlus, AppCompatTextView priceTitle, RadioGroup validGroup, ProgressBar priceProgress, AppCompatEditText triggerInput, AppCompatImageView triggerMinus, AppCompatImageView triggerPlus, AppCompatTextView triggerText, AppCompatEditText discloseInput, AppCompatImageView discloseMinus, AppCompatImageView disclosePlus, AppCompatTextView dislcoseQty, AppCompatEditText trailingInput, AppCompatImageView trailingMinus, AppCompatImageView trailingPlus, AppCompatEditText targetInput, AppCompatImageView targetMinus, AppCompatImageView targetPlus, AppCompatEditText limitInput, AppCompatImageView limitMinus, AppCompatImageView limitPlus, RadioGroup exchange
                                ) {
        // localFieldCount goes straight to ViewDataBinding, which uses it as the number of
        // observable fields it can track; the views that are not assigned below are not referenced
        // again by this class.
        super(bindingComponent, root, localFieldCount);
        // Fields and parameters are paired by position, not by name. The discQty fields take the
        // quantity parameters, and below, the quantity fields take the trigger views, stoploss the
        // disclose views, target the trailing views, trailing stoploss the target views and
        // trigger price the limit views.
        this.discQtyInput = quantityInput;
        this.discQtyIcon1 = quantityMinus;
        this.discQtyIcon2 = quantityPlus;
        this.priceInput = priceInput;
        this.priceIcon1 = priceMinus;
        this.priceIcon2 = pricePlus;
        // priceRange holds the view passed as priceTitle, the only stored view outside the input
        // groups.
        this.priceRange = priceTitle;
        this.quantityInput = triggerInput;
        this.quantityIcon1 = triggerMinus;
        this.quantityIcon2 = triggerPlus;
        this.stoplossInput = discloseInput;
        this.stoplossIcon1 = discloseMinus;
        this.stoplossIcon2 = disclosePlus;
        this.targetInput = trailingInput;
        this.targetIcon1 = trailingMinus;
        this.targetIcon2 = trailingPlus;
        this.trailingStoplossInput = targetInput;
        this.trailingStoplossIcon1 = targetMinus;
        this.trailingStoplossIcon2 = targetPlus;
        // The last group pairs the trigger price fields with the limit views; the exchange radio
        // group that follows them is not kept.
        this.triggerPrice = limitInput;
        this.triggerPriceIcon1 = limitMinus;
        this.triggerPriceIcon2 = limitPlus;
    }
    /**
     * The getters return whatever was last stored in the protected fields, or null before anything
     * has been stored.
     */
    public Disable getDisable() {
        return disable;
    }

    public OrderRequest getOrderRequest() {
        return orderRequest;
    }

    public Boolean getValidFlag() {
        return validFlag;
    }

    public Boolean getEnabledFlag() {
        return enabledFlag;
    }

    public String getPrice() {
        return price;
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
