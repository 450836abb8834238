package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Trade;

/**
 * The five text views are fixed at construction, in parameter order. trade and symbol are set
 * later through the abstract setters and may be null.
 */
public abstract class TradeItemBindingBase extends ViewDataBinding {
    protected Trade mTrade;
    @NonNull
    public final AppCompatTextView details;
    @NonNull
    public final AppCompatTextView quantityText;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView timeText;
    protected String mSymbol;

    public TradeItemBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView details, AppCompatTextView quantityText, AppCompatTextView price
        , AppCompatTextView statusText, AppCompatTextView timeText) {
        super( bindingComponent, root, localFieldCount);
        this.details = details;
        this.quantityText = quantityText;
        this.price = price;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @Nullable
    public Trade getTrade() {
        return mTrade;
    }

    @Nullable
    public String getSymbol() {
        return mSymbol;
    }

    public abstract void setTrade(@Nullable Trade trade);
    public abstract void setSymbol(@Nullable String symbol);

}
