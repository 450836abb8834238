package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Order;

/**
 * Abstract base for the dashboard order row views. order, price (the status label) and details
 * (the order time) are bound through their setters, which mark their dirty bits.
 */
public abstract class OrderDetailBinding2 extends ViewDataBinding
{
    public final AppCompatTextView titleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView symbol;
    public final AppCompatTextView sideView;
    public final AppCompatTextView quantityView;
    public final AppCompatImageView statusIcon;
    protected Order mOrder;
    protected String mPrice;
    protected String mDetails;

    /**
     * Parameters come as details, side, price, quantity, status, symbol, which is not field order.
     * Subclasses pass views by position.
     */
    public OrderDetailBinding2(Object obj,View view,int i,AppCompatTextView detailsView,
                               AppCompatTextView sideView,AppCompatTextView priceView,AppCompatTextView quantityView,
                               AppCompatImageView statusView,AppCompatTextView symbolView){

        super(obj,view,i);
        this.titleView=detailsView;
        this.sideView=sideView;
        this.priceView=priceView;
        this.quantityView=quantityView;
        statusIcon=statusView;
        symbol=symbolView;
    }



    public Order getOrder() {
        return mOrder;
    }

    public abstract void setOrder(Order order);

    public String getPrice() {
        return mPrice;
    }

    public abstract void setPrice(String s);

    public String getDetails() {
        return mDetails;
    }

    public abstract void setDetails(String s);
}
