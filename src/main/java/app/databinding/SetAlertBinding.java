package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the price alert form (dialog_set_alarm). The views the dialog reaches through the
 * binding are kept under the names it uses; limitSelected shows the advanced options,
 * marketSelected switches the single price for the lower and upper bounds, orderTag is the alert
 * message.
 */
public abstract class SetAlertBinding extends ViewDataBinding {

    public final View titleText;
    public final AppCompatTextView priceText;
    public final AppCompatImageView iconView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView quantityText;
    public final RadioGroup orderTypeGroup;
    public final AppCompatEditText notesInput;
    public final AppCompatEditText quantityInput;
    public final AppCompatTextView limitLabel;
    public final AppCompatEditText triggerInput;
    public final AppCompatEditText priceInput;

    protected Boolean mLimitSelected;
    protected Boolean mMarketSelected;
    protected String mOrderTag;

    /**
     * The views come in the alphabetical order of their ids: advanceOptions, cancel, changeExpiry,
     * create, expiryTime, frequency, interval, lowerBound, message, price, upperBound.
     */
    public SetAlertBinding(Object bindingComponent, View root, int localFieldCount,
            View advanceOptions, AppCompatTextView cancel, AppCompatImageView changeExpiry,
            AppCompatTextView create, AppCompatTextView expiryTime, RadioGroup frequency,
            AppCompatEditText interval, AppCompatEditText lowerBound, AppCompatTextView message,
            AppCompatEditText price, AppCompatEditText upperBound) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = advanceOptions;
        this.priceText = cancel;
        this.iconView = changeExpiry;
        this.subtitleText = create;
        this.quantityText = expiryTime;
        this.orderTypeGroup = frequency;
        this.notesInput = interval;
        this.quantityInput = lowerBound;
        this.limitLabel = message;
        this.triggerInput = price;
        this.priceInput = upperBound;
    }

    public Boolean getLimitSelected() {
        return mLimitSelected;
    }

    public Boolean getMarketSelected() {
        return mMarketSelected;
    }

    public String getOrderTag() {
        return mOrderTag;
    }

    public abstract void setLimitSelected(Boolean limitSelected);

    public abstract void setMarketSelected(Boolean marketSelected);

    public abstract void setOrderTag(String orderTag);
}
