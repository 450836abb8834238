/*
 * Holds six text views of the trade card in final fields that the constructor sets once. There are
 * no variables, so a subclass only passes the views in order: orderType, price, quantity, timing,
 * tradingSymbol, transactionDetails.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the dashboard trade card (layout_dashboard_trade): six text views, no variables.
 */
public abstract class OrderSummaryBaseBinding extends ViewDataBinding {

    public final AppCompatTextView orderType;
    public final AppCompatTextView price;
    public final AppCompatTextView quantity;
    public final AppCompatTextView timing;
    public final AppCompatTextView tradingSymbol;
    public final AppCompatTextView transactionDetails;

    /**
     * All six view parameters share one type and bind by position. Swapping two arguments in a
     * subclass puts text in the wrong view without any compile error.
     */
    public OrderSummaryBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   AppCompatTextView orderType, AppCompatTextView price, AppCompatTextView quantity,
                                   AppCompatTextView timing, AppCompatTextView tradingSymbol,
                                   AppCompatTextView transactionDetails) {
        super(bindingComponent, root, localFieldCount);
        this.orderType = orderType;
        this.price = price;
        this.quantity = quantity;
        this.timing = timing;
        this.tradingSymbol = tradingSymbol;
        this.transactionDetails = transactionDetails;
    }
}
