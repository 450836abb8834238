/*
 * Fills a screener row from a ScreenerItem, showing its trading symbol and its price formatted
 * with a string resource. setScreenerItem sets bit 1 in dirtyFlags, announces property id 74 and
 * requests a rebind. Bit 2 is the full refresh set by the constructor and invalidateAll.
 * executeBindings takes and clears the bits under the lock and rewrites both views when either bit
 * is set.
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

import in.bririlix.android.model.ScreenerItem;


public class ScreenerItemBindingImpl extends ScreenerItemBinding
{

        /**
         * Maps the pchange and volume ids to slots 3 and 4 of the five-slot array.
         */
        public static final SparseIntArray sViewsWithIds;
        public long dirtyFlags;

        public final AppCompatTextView pChangeView;

        static
        {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.pchange,3);
            sViewsWithIds.put(R.id.volume,4);
        }

        public ScreenerItemBindingImpl(DataBindingComponent dataBindingComponent, View view1){
            this(dataBindingComponent, view1, ViewDataBinding.mapBindings(dataBindingComponent,view1,5, null, sViewsWithIds));
        }

        /**
         * The root arrives as arr[0] through the superclass. ltp is written to pChangeView, which
         * is arr[2], while the inherited pchange is arr[3].
         */
        private ScreenerItemBindingImpl(DataBindingComponent dataBindingComponent, View view1, Object arr[]){
            super(dataBindingComponent,view1,0,(LinearLayout)arr[0],(AppCompatTextView)arr[3],
                    (AppCompatTextView)arr[1],(AppCompatTextView)arr[4]);
            dirtyFlags=-1L;
            root.setTag(null);
            pChangeView = (AppCompatTextView)arr[2];
            pChangeView.setTag(null);
            // symbolView is the superclass field filled from slot 1.
            symbolView.setTag(null);
            view1.setTag(R.id.dataBinding,this);
            synchronized(this)
            {
                // Bit 2 alone matches mask 3, so the first pass writes both views even before any
                // item is set.
                dirtyFlags=2L;
            }
           requestRebind();
        }

    @Override
    public void executeBindings()
    {
        long l;
        synchronized(this)
        {
            // The snapshot and the clear share the lock, so a setScreenerItem call during the pass
            // is kept for the next one.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        ScreenerItem screenerItem=this.screenerItem;

        // Mask 3 covers item bit 1 and refresh bit 2.
        long changed=l & 3L;



        String trading_symbol = null;
        // Starts at 0.0, so a null item still produces a formatted price string.
        double ltpValue = 0.0;
        if(changed!=0L){
            if(screenerItem!=null){
                trading_symbol=screenerItem.getTrading_symbol();
                ltpValue=screenerItem.getLtp();
            }
            // Example: an ltp of 1234.5 becomes the text 1234.5 and is then placed into the
            // rupee_text format. String.valueOf fixes no number of decimals, so 100 shows as
            // 100.0.
            String ltp=String.valueOf(ltpValue);
            // The format string is fetched through the view's resources on every pass.
            ltp=String.format(pChangeView.getResources().getString(R.string.rupee_text),ltp);
            TextViewBindingAdapter.setText(pChangeView, ltp);
            TextViewBindingAdapter.setText(symbolView, trading_symbol);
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
    public void setScreenerItem(ScreenerItem screenerItem1){
        this.screenerItem = screenerItem1;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 74 is accepted. Any other id returns false, and a value of the wrong type fails
        // the cast.
        if (74 == variableId) {
            setScreenerItem((ScreenerItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
}
