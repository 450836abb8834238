/*
 * Abstract data-binding base for a basket-order row that swipes to reveal actions. A subclass maps
 * the row's views and passes them in, and this class keeps the root, symbol, side, actions and
 * swipe views as final fields. The bound BasketOrder sits in mBasketOrder, where getBasketOrder()
 * reads it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import in.bririlix.android.model.BasketOrder;

public abstract class BasketOrderBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final AppCompatTextView symbolText;
    public final AppCompatTextView sideText;
    public final LinearLayout actionsLayout;
    public final SwipeLayout swipeLayout;

    /**
     * Protected so that a subclass's setBasketOrder can store the order here; it holds null until
     * something assigns it.
     */
    protected BasketOrder mBasketOrder;

    public BasketOrderBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout root1
            , AppCompatTextView trading_symbol
            , AppCompatTextView order_side
            , AppCompatTextView ltp
            , AppCompatTextView quantity
            , LinearLayout actions
            , SwipeLayout swipe) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = root1;
        this.symbolText = trading_symbol;
        this.sideText = order_side;
        this.actionsLayout = actions;
        this.swipeLayout = swipe;
    }

    public AppCompatTextView getDetails() {
        return symbolText;
    }

    /**
     * Returns the stored reference as it is, which may be null.
     */
    public BasketOrder getBasketOrder() {
        return mBasketOrder;
    }

    public abstract void setBasketOrder(BasketOrder basketOrder);
}
