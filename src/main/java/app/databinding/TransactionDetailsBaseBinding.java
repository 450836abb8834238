/*
 * Holds the order card's seven text views as final fields, which a subclass supplies and an
 * adapter fills directly; it declares no variables and binds nothing itself. Each constructor
 * argument goes to the field with the matching name, so a subclass must pass the views in this
 * parameter order.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of an order grid card (layout_order_grid): seven texts the adapter fills, in the
 * alphabetical order of their ids. No variables.
 */
public abstract class TransactionDetailsBaseBinding extends ViewDataBinding {

    public final AppCompatTextView orderStatusView;
    public final AppCompatTextView orderTypeView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView quantityView;
    public final AppCompatTextView timingView;
    public final AppCompatTextView tradingSymbolView;
    public final AppCompatTextView transactionDetailsView;

    /**
     * localFieldCount goes straight to ViewDataBinding; TransactionDetailsBinding passes 0, since
     * nothing here is observed.
     */
    public TransactionDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView orderStatus, AppCompatTextView orderType, AppCompatTextView price,
            AppCompatTextView quantity, AppCompatTextView timing, AppCompatTextView tradingSymbol,
            AppCompatTextView transactionDetails) {
        super(bindingComponent, root, localFieldCount);
        this.orderStatusView = orderStatus;
        this.orderTypeView = orderType;
        this.priceView = price;
        this.quantityView = quantity;
        this.timingView = timing;
        this.tradingSymbolView = tradingSymbol;
        this.transactionDetailsView = transactionDetails;
    }
}
