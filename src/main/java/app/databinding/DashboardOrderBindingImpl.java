/*
 * Fills an order row from three values: an Order, a price string and a details string. Each setter
 * stores its value, sets one bit in dirtyFlags (price 1, order 2, details 4), announces a property
 * id and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * writes only the text views whose inputs changed. Bit 8 stands for a full refresh and is set by
 * the constructor and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Order;


public class DashboardOrderBindingImpl extends DashboardOrderBinding
{

        /**
         * Maps ids of views that carry no binding expression to slots 5 to 8 of the array that
         * mapBindings returns.
         */
        public static final SparseIntArray sViews;
        /**
         * Bits 1, 2 and 4 mark price, order and details as changed; bit 8 asks for every bound
         * view to be written.
         */
        public long dirtyFlags;
        public final LinearLayout root;

        public final AppCompatTextView detailsView;
        public final AppCompatTextView priceTextView;


        static
    {
        sViews = new SparseIntArray();
        sViews.put(R.id.price, 5);
        sViews.put(R.id.details, 6);
        sViews.put(R.id.quantity, 7);
        sViews.put(R.id.status, 8);
    }

    public DashboardOrderBindingImpl(DataBindingComponent dataBindingComponent, View view)
    {
        // mapBindings walks the layout under view and returns nine slots, which the private
        // constructor casts to their widget types.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViews));
    }

    /**
     * Bound text goes to arr[3] and arr[4]. The inherited titleView and priceView fields hold arr[6]
     * and arr[5], which this class never writes.
     */
    private DashboardOrderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object arr[])
    {
        super(dataBindingComponent,view,0,(AppCompatTextView)arr[6],(AppCompatTextView)arr[2],
                (AppCompatTextView)arr[5],(AppCompatTextView)arr[7],(AppCompatImageView)arr[8],
                (AppCompatTextView)arr[1]);
        // A value of -1 marks every bit while the views are being assigned; it is replaced by 8
        // before the first rebind is requested.
        dirtyFlags=-1L;
        root = (LinearLayout)arr[0];
        root.setTag(null);
        detailsView = (AppCompatTextView)arr[3];
        detailsView.setTag(null);
        priceTextView = (AppCompatTextView)arr[4];
        priceTextView.setTag(null);
        super.side.setTag(null);
        super.symbol.setTag(null);
        // Stores this binding on its root view so that the binding can be found again from that
        // view.
        view.setTag(R.id.dataBinding, this);
        synchronized(this){
            // Only the refresh bit is set, so the first executeBindings writes all four bound text
            // views: details, price, side and symbol.
            dirtyFlags=8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long l;
        synchronized(this)
        {
            // The snapshot and the clear share one lock, so a setter running at the same time
            // either lands in this pass or sets its bit again for the next one.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        String priceStr=this.priceStr;
        Order order=this.order;
        String details=this.orderDetails;

        String orderSide=null;
        String tradingSymbol=null;
        // Mask 0xa is order bit 2 or refresh bit 8. With a null order both strings stay null, so
        // side and symbol are blanked on screen.
        if((l & 0xaL)!=0L && order!=null){
                orderSide=order.getOrder_side();
                tradingSymbol=order.getTrading_symbol();
        }
        if( (l & 0xcL)!=0L){
            TextViewBindingAdapter.setText(detailsView, details);
        }
        // Example: after setPrice alone, l is 1, so only this branch runs, because 1 & 0xc and 1 &
        // 0xa are both zero.
        if( (l & 9L)!=0L){
        TextViewBindingAdapter.setText(priceTextView, priceStr);
        }
        if( (l & 0xaL)!=0L){
            TextViewBindingAdapter.setText(super.side, orderSide);
            TextViewBindingAdapter.setText(super.symbol, tradingSymbol);
        }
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
        // Ids 62, 65 and 81 are the property ids that the setters announce. An unknown id returns
        // false, and a value of the wrong type fails the cast.
        if (62 == variableId) {
            setOrder((Order) variable);
            return true;
        }
        if (65 == variableId) {
            setPrice((String) variable);
            return true;
        }
        if (81 == variableId) {
            setDetails((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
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
        super.order = order1;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        // requestRebind schedules executeBindings instead of writing the view at once, so several
        // setter calls in a row are applied in one pass.
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public void setPrice(String s)
    {
        super.priceStr=s;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }

    @Override
    public void setDetails(String s)
    {
        orderDetails=s;

        synchronized(this)
        {
            dirtyFlags |=4L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }
}
