/*
 * Fills an order list row from an Order and two inherited strings, exchangeOrderId and time. Each
 * setter stores its value, sets one bit in dirtyFlags (exchangeOrderId 1, order 2, time 4),
 * announces a property id and requests a rebind. executeBindings takes and clears the bits under
 * the lock and rewrites only the affected text views. Bit 8 forces every bound view to be written
 * and is set by the constructor and invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Order;


public class OrderListItemBindingImpl extends OrderItemBindingBase
{

    /**
     * Maps ids of views without binding expressions to slots 5 to 8 of the nine-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LinearLayout root;


    public final AppCompatTextView detailsView;
    public final AppCompatTextView priceTextView;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.details, 6);
        sViewsWithIds.put(R.id.quantity, 7);
        sViewsWithIds.put(R.id.status, 8);
    }

    public OrderListItemBindingImpl(DataBindingComponent dataBindingComponent, View view)
    {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private OrderListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object arr[])
    {
        // Slots 6, 2, 5, 7, 8 and 1 go to the superclass in that order; the text views at slots 3
        // and 4 are kept in this class.
        super(dataBindingComponent,view,0,(AppCompatTextView)arr[6],(AppCompatTextView)arr[2],
                (AppCompatTextView)arr[5],(AppCompatTextView)arr[7],(AppCompatImageView)arr[8],
                (AppCompatTextView)arr[1]);
        // A value of -1 marks every bit during view assignment; it is narrowed to the refresh bit
        // before the first rebind.
        dirtyFlags = -1L;
        root = (LinearLayout)arr[0];
        root.setTag(null);
        detailsView = (AppCompatTextView)arr[3];
        detailsView.setTag(null);
        priceTextView = (AppCompatTextView)arr[4];
        priceTextView.setTag(null);
        quantityText.setTag(null);
        orderSideText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this){
            // Only the refresh bit is set, so the first pass writes detailsView, priceTextView,
            // quantityText and orderSideText.
            dirtyFlags=8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long l;
        synchronized(this){
            // Reading and clearing under one lock keeps a concurrent setter's bit from being lost
            // between the two steps.
            l=dirtyFlags;
            dirtyFlags=0L;
        }
      String exchangeOrderId  =this.exchangeOrderId;
      Order order=this.order;
      // The time value is held in a local named orderSide, and detailsView is the view that shows
      // it.
      String orderSide=this.time;
      String buy_sell=null;
      String trading_symbol=null;
        // Mask 0xa is order bit 2 or refresh bit 8. A null order leaves both strings null, which
        // blanks the two views below.
        if((l & 0xaL)!=0L){
            if(order!=null){
               buy_sell=order.getOrder_side();
                trading_symbol = order.getTrading_symbol();
            }
        }

        if((l & 0xcL)!=0L){
            TextViewBindingAdapter.setText(detailsView, orderSide);
        }
        // Example: setExchangeOrderId alone leaves l at 1, so only priceTextView is rewritten.
        if((l & 9L)!=0L){
            TextViewBindingAdapter.setText(priceTextView, exchangeOrderId);
        }
        if((l & 0xaL)!=0L){
            // quantityText receives the order side, and orderSideText receives the trading symbol.
            TextViewBindingAdapter.setText(quantityText, buy_sell);
            TextViewBindingAdapter.setText(orderSideText, trading_symbol);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags!=0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOrder(Order order1)
    {
        order=order1;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        // Property ids 62, 65 and 81 are the same ones that DashboardOrderBindingImpl sends from its
        // order, price and details setters.
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public void setExchangeOrderId(String exchangeOrderId1)
    {
        // Bit 1 set here is the bit tested by mask 9 in executeBindings.
        exchangeOrderId=exchangeOrderId1; synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public void setTime(String time1)
    {
        time=time1;
        synchronized(this)
        {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A value of the wrong type fails its cast before any flag is
        // set.
        if (62 == variableId) {
            setOrder((Order) variable);
        } else if (65 == variableId) {
            setExchangeOrderId((String) variable);
        } else if (81 == variableId) {
            setTime((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this binding never rebinds on a field change.
        return false;
    }
}
