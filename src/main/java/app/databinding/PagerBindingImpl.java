/*
 * Binds a layout whose root is a CoordinatorLayout holding a CustomViewPager, and has no variables
 * to bind. The dirtyFlags cycle still runs: the constructor and invalidateAll set bit 2,
 * hasPendingBindings reports it, and executeBindings only clears it without touching any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.customview.CustomViewPager;


public class PagerBindingImpl extends PagerBinding
{

        /**
         * Maps loginPager to slot 1 of the two-slot array from mapBindings; slot 0 is the root.
         */
        public static final SparseIntArray sViews;
        public long dirtyFlags;
        public final CoordinatorLayout root;

        static
        {
            sViews = new SparseIntArray();
            sViews.put(R.id.loginPager, 1);
        }


    public PagerBindingImpl (DataBindingComponent dataBindingComponent, View view)
    {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view,2, null, sViews));
    }

    private PagerBindingImpl (DataBindingComponent dataBindingComponent, View view, Object arr[])
    {
        super(dataBindingComponent,view,0,(CustomViewPager)arr[1]);
        dirtyFlags=-1L;
        root = (CoordinatorLayout)arr[0];
        root.setTag(null);

        view.setTag(R.id.dataBinding,this);
        synchronized(this)
        {
            // Bit 2 is the only flag this class ever sets, so hasPendingBindings is true only
            // between a refresh request and the next pass.
            dirtyFlags=2L;
        }
   requestRebind();
    }

    @Override
    public void executeBindings()
    {
        // With no variables, clearing the flags is the whole pass.
        synchronized(this)
        {
            dirtyFlags=0L;
        }
        return;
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
