/*
 * Shows or hides two parts of a screener filter screen based on two inherited Boolean options.
 * setOptionB sets bit 1 and setOptionA sets bit 2 in dirtyFlags, and each announces its property
 * id and requests a rebind. Bit 4 is the full refresh used by the constructor and invalidateAll.
 * executeBindings unboxes each option, maps true to VISIBLE (0) and false or null to GONE (8), and
 * applies the result only where the matching bits are set.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;


public class ScreenerFilterBindingImpl extends OrderFilterBindingBase
{
    /**
     * Maps six ids of views without binding expressions to slots 3 through 8 of the nine-slot
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final CoordinatorLayout root;
    /**
     * Slot 1. It hides a superclass field of the same name, which the code reaches as
     * super.container.
     */
    public final RelativeLayout container;

    static
    {
        sViewsWithIds.put(R.id.options, 3);
        sViewsWithIds.put(R.id.screenerType, 4);
        sViewsWithIds.put(R.id.indices, 5);
        sViewsWithIds.put(R.id.days, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.screenerList, 8);
    }

    public ScreenerFilterBindingImpl(DataBindingComponent dataBindingComponent,  View view)
    {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private ScreenerFilterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object arr[])
    {
        super(dataBindingComponent, view, 0, (Spinner)arr[6], (Spinner)arr[5], (FrameLayout)arr[2],
                (LinearLayout)arr[3], (SwipeRefreshLayout)arr[7], (RecyclerView)arr[8], (Spinner)arr[4]);
        dirtyFlags = -1L;
        root = (CoordinatorLayout)arr[0];
        root.setTag(null);
        container = (RelativeLayout)arr[1];
        container.setTag(null);
        super.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this)
        {
            // Bit 4 alone matches both mask 5 and mask 6, so the first pass sets both
            // visibilities.
            dirtyFlags = 4L;
        }
       requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long l;
        synchronized(this){
            l=dirtyFlags;
            dirtyFlags=0L;
        }
        Boolean optionB=mOptionB;
        Boolean optionA=mOptionA;
        // Mask 5 is optionB bit 1 or refresh bit 4.
        long optionBChanged=l&5L;
        int containerVisibility=0;
        int startDateVisibility=0;
        if(optionBChanged!=0L){
            // safeUnbox turns a null Boolean into false, so a null optionB hides its view.
            boolean showStartDate=ViewDataBinding.safeUnbox(optionB);
            if(optionBChanged!=0L){
                if(showStartDate){
                    l |= 64L;
                }
                else{
                    l |= 32L;
                }
            }
            if(!showStartDate){
                startDateVisibility=8;
            }
        }
        // Mask 6 is optionA bit 2 or refresh bit 4. Example: setOptionA(false) alone gives l = 2,
        // so containerVisibility becomes 8 and only container is updated; 2 & 5 is zero, so
        // super.container keeps its state.
        long optionAChanged=l&6L;
        if(optionAChanged!=0L){
            boolean showContainer=ViewDataBinding.safeUnbox(optionA);

            if(optionAChanged!=0L){
                if(showContainer){
                    l |=16L;
                }
                else{
                    l |= 8L;
                }
            }
            if(showContainer){
                containerVisibility=0;
            }
            else{
                containerVisibility=8;
            }
        }
        if((l & 6L)!=0L){
            container.setVisibility(containerVisibility);
        }
        // startDateVisibility stays 0 unless optionB unboxes to false.
        if( (l&5L)!=0L){
            super.container.setVisibility(startDateVisibility);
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
    public void setOptionA(Boolean b)
    {
        mOptionA = b;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void setOptionB(Boolean b)
    {
        mOptionB=b;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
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
        // Ids 26 and 61 match the ids that the two setters announce. Unknown ids return false, and
        // a non-Boolean value fails the cast.
        if (26 == variableId) {
            setOptionA((Boolean) variable);
        } else if (61 == variableId) {
            setOptionB((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }
}
