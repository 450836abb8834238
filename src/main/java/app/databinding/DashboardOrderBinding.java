/*
 * Holds the views of an order row layout and the three values shown in it: an Order, a price
 * string and a details string. Subclasses pass the views into the constructor, keep the values in
 * the order, priceStr and orderDetails fields, and implement the three abstract setters, which
 * store a value and schedule a redraw. The getters only read those fields back.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Order;

/**
 * Abstract base for the order row views. For DashboardOrderBindingImpl, assign order, priceStr and
 * orderDetails through the setters so that each change marks its dirty bit.
 */
public abstract class DashboardOrderBinding extends ViewDataBinding
{
    public final AppCompatTextView titleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView symbol;
    public final AppCompatTextView side;
    public final AppCompatTextView quantity;
    public final AppCompatImageView status;
    /**
     * Null until setOrder is called; while it is null, DashboardOrderBindingImpl writes null text
     * to the side and symbol views.
     */
    protected Order order;
    public String priceStr;
    public String orderDetails;

    public DashboardOrderBinding(Object obj,View view,int i,AppCompatTextView detailsView,
                               AppCompatTextView sideView,AppCompatTextView priceView,AppCompatTextView quantityView,
                               AppCompatImageView statusView,AppCompatTextView symbolView){

        super(obj,view,i);
        // The parameters land under other names: detailsView becomes titleView, sideView becomes
        // side and symbolView becomes symbol.
        titleView=detailsView;
        side=sideView;
        this.priceView=priceView;
        quantity=quantityView;
        status=statusView;
        symbol=symbolView;
    }



    public AppCompatTextView getSideView() {
        return side;
    }

    public AppCompatTextView getQuantityView() {
        return quantity;
    }

    public AppCompatImageView getStatusIcon() {
        return status;
    }

    public Order getOrder() {
        return order;
    }

    public String getPrice() {
        return priceStr;
    }

    public String getDetails() {
        return orderDetails;
    }

    public abstract void setOrder(Order order);

    public abstract void setPrice(String s);

    public abstract void setDetails(String s);
}
