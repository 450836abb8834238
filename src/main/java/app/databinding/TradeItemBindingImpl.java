/*
 * Fills a trade row from a Trade and a symbol string. setTrade sets bit 1 and setSymbol sets bit 2
 * in dirtyFlags, and each announces a property id and requests a rebind. Bit 4 is the full refresh
 * set by the constructor and invalidateAll. executeBindings takes and clears the bits under the
 * lock and builds a quantity line from the filled and total trade quantities. It writes side,
 * quantity and symbol when the trade changes, and the symbol string when that string changes.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Trade;


public class TradeItemBindingImpl extends TradeItemBinding
{

     /**
      * Maps the price and details ids to slots 5 and 6 of the seven-slot array.
      */
     public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final LinearLayout root;


    public final AppCompatTextView orderDetailsView;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.details, 6);
    }

    public TradeItemBindingImpl(DataBindingComponent dataBindingComponent, View view)
    {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private TradeItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object arr[])
    {
        // In the superclass, slot 6 becomes details, 2 side, 5 price, 3 quantity and 1
        // tradingSymbol; slot 4 stays in this class.
        super(dataBindingComponent, view, 0, (AppCompatTextView)arr[6], (AppCompatTextView)arr[2],
                (AppCompatTextView)arr[5], (AppCompatTextView)arr[3], (AppCompatTextView)arr[1]);
        dirtyFlags = -1L;
        root = (LinearLayout)arr[0];
        root.setTag(null);
        orderDetailsView = (AppCompatTextView)arr[4];
        orderDetailsView.setTag(null);

        super.side.setTag(null);
        super.quantity.setTag(null);
        super.tradingSymbol.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this)
        {
            // Bit 4 alone matches masks 5 and 6, so the first pass writes all four bound views.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long l;
        synchronized(this)
        {
            // The snapshot and clear share the lock so a setter's bit is either used now or kept
            // for the next pass.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        Trade trade=this.trade;
        String details=symbol;

        String buy_sell=null;
        String trading_symbol;
        String quantityText;
        // Mask 5 is trade bit 1 or refresh bit 4.
        if((l & 5L)!=0L){
            int qty;
            int filled;
            if(trade!=null){
                trading_symbol = trade.getTrading_symbol();
                qty = trade.getTrade_quantity();
                filled=trade.getFilled_quantity();

                buy_sell=trade.getOrder_side();
            }
            else{
                // A null trade leaves the side and symbol null but still yields a quantity line
                // built from two zeros.
                trading_symbol = null;
                qty = 0;
                filled = 0;
            }

            String qtyStr = String.valueOf(qty);
            String filledStr=String.valueOf(filled);

            // qty_text receives the filled count first and the trade quantity second; for 40
            // filled of 100, the arguments are "40" and "100".
            quantityText = String.format(quantity.getResources().getString(R.string.qty_text), filledStr, qtyStr);
        }
        else{
            trading_symbol = null;
            quantityText = null;
        }
        // Mask 6 is symbol bit 2 or refresh bit 4. Example: setSymbol alone leaves l at 2, so only
        // orderDetailsView changes.
        if((l & 6L)!=0L){
        TextViewBindingAdapter.setText(orderDetailsView,details);
        }
        if((l & 5L)!=0L){
        TextViewBindingAdapter.setText(super.side, buy_sell);
        TextViewBindingAdapter.setText(super.quantity,quantityText);
        TextViewBindingAdapter.setText(super.tradingSymbol, trading_symbol);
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
    public void setSymbol(String details)
    {
        symbol=details;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        // Property id 81 is also the id that the setVariable below routes to setSymbol.
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public void setTrade(Trade trade1)
    {
    trade=trade1;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a value of the wrong type fails its cast before any flag is
        // set.
        if (81 == variableId) {
            setSymbol((String) variable);
        } else if (82 == variableId) {
            setTrade((Trade) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never schedules a rebind.
        return false;
    }
}
