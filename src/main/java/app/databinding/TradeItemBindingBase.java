/*
 * Abstract base for a trade-row binding: it keeps five text views passed in by the subclass and
 * holds a Trade and a symbol string, each with a getter. The abstract setters leave storing and
 * rebinding to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Trade;

public abstract class TradeItemBindingBase extends ViewDataBinding {
    /**
     * Protected and not final, so subclass setters can replace these values; the getters return
     * them unchanged, including null.
     */
    protected Trade trade;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView quantityText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView timeText;
    protected String symbol;

    public TradeItemBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
        , AppCompatTextView nameText, AppCompatTextView quantityText, AppCompatTextView priceText
        , AppCompatTextView statusText, AppCompatTextView timeText) {
        // ViewDataBinding is built first, then the five views are stored in their final fields, in
        // parameter order.
        super( bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.quantityText = quantityText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    public Trade getTrade() {
        return trade;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * getDetails returns nameText and getPrice returns priceText, the same view objects that are
     * exposed as public fields.
     */
    public AppCompatTextView getDetails() {
        return nameText;
    }

    public AppCompatTextView getPrice() {
        return priceText;
    }

    /**
     * Both setters accept null, so a caller can clear the trade or the symbol.
     */
    public abstract void setTrade(@Nullable Trade trade);
    public abstract void setSymbol(@Nullable String symbol);

}
