/*
 * Shows one label string in the message text view under a CoordinatorLayout root. setLabel stores
 * the inherited mLabel, sets bit 1 in dirtyFlags, announces property id 56 and requests a rebind.
 * Bit 2 is the full refresh set by the constructor and invalidateAll. executeBindings takes and
 * clears the bits under the lock and writes the label when either bit is set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;


public class TextMessageBinding extends LabelBindingBase
    {

        public long dirtyFlags;
        public final CoordinatorLayout root;



        public final AppCompatTextView message;

        public TextMessageBinding(DataBindingComponent component, View view){
            // Two slots are requested and no id map is given, so the root in slot 0 and message in
            // slot 1 are found as bound views.
            this(component, view, ViewDataBinding.mapBindings(component,view,2, null, null));
        }

        private TextMessageBinding(DataBindingComponent component, View view, Object arr[]){
            super(component, view, 0);
            dirtyFlags = -1;
            root = (CoordinatorLayout)arr[0];
            root.setTag(null);
            message = (AppCompatTextView)arr[1];
            message.setTag(null);
            view.setTag(R.id.dataBinding, this);
            synchronized(this){
                // Bit 2 matches mask 3, so the first pass writes the label even if setLabel was
                // never called.
                dirtyFlags = 2L;
            }
            requestRebind();

        }
        @Override
        public void executeBindings(){
            long l;
            synchronized(this)
            {
                // Reading and clearing under one lock keeps a label set during the pass from being
                // dropped.
                l = dirtyFlags;
                dirtyFlags=0L;
            }
            String s=mLabel;
            // Mask 3 is label bit 1 or refresh bit 2; example: setLabel alone gives l = 1, which
            // passes.
            if((l & 3L)!=0L){
                TextViewBindingAdapter.setText(message,s);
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
        public void setLabel(String s1)
        {
            mLabel = s1;
            synchronized(this)
            {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(56);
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
        // Only id 56 is accepted; other ids return false, and a non-String value fails the cast.
        if (56 == variableId) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }
}
