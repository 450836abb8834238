/*
 * Drives a screen's title, its subtitle and the visibility of three views from three values.
 * setTitle sets bit 1, setSubtitle sets bit 2 and setVisible sets bit 4 in dirtyFlags, and each
 * announces a property id and requests a rebind. Bit 8 is the full refresh set by the constructor
 * and invalidateAll. executeBindings takes and clears the bits under the lock and updates only the
 * views whose masks match.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;


public class TwoFaBindingImpl extends TwoFaBinding
{

   /**
    * Maps the app bar, reset layout and progress bar ids to slots 6, 7 and 8; the superclass
    * receives these views but keeps no field for them.
    */
   public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final CoordinatorLayout root;


    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarLayout, 6);
        sViewsWithIds.put(R.id.resetTwoFa, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    public TwoFaBindingImpl(DataBindingComponent dataBindingComponent, View view1)
    {
        this(dataBindingComponent, view1, ViewDataBinding.mapBindings(dataBindingComponent, view1, 9, null, sViewsWithIds));
    }

    private TwoFaBindingImpl(DataBindingComponent dataBindingComponent, View view1, Object arr[])
    {
        // Slots 2, 1 and 3 become inputField, resetLabel and listView in the superclass.
        super(dataBindingComponent, view1, 0, (AppBarLayout)arr[6], (AppCompatEditText)arr[2],
                (AppCompatTextView)arr[1], (ProgressBar)arr[8], (RecyclerView)arr[3], (RelativeLayout)arr[7]);
        dirtyFlags = -1L;
        // The superclass constructor has already assigned inputField and resetLabel, so their tags
        // can be cleared before root is set.
        inputField.setTag(null);
        resetLabel.setTag(null);
        root = (CoordinatorLayout)arr[0];
        root.setTag(null);
        titleView = (AppCompatTextView)arr[4];
        titleView.setTag(null);
        subtitleView = (AppCompatTextView)arr[5];
        subtitleView.setTag(null);
        listView.setTag(null);
        view1.setTag(R.id.dataBinding, this);
        synchronized(this)
        {
            // Bit 8 alone matches masks 0xc, 9 and 0xa, so the first pass writes every bound view.
            dirtyFlags = 8L;
        }
       requestRebind();
    }

    @Override
    public void executeBindings()
    {

        long l;
        // Starts at VISIBLE (0) and changes only inside the branch below.
        int visibility=0;
        synchronized(this)
        {
            // Reading and clearing under one lock keeps a setter's bit from being lost between the
            // two steps.
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        String title= this.title;
        String subtitle= this.subtitle;
        Boolean visible=this.visible;


        if((l & 0xcL)!=0L){
            // safeUnbox turns null into false. A true value sets GONE (8) on inputField,
            // resetLabel and listView, while false or null leaves them VISIBLE.
            boolean hide=ViewDataBinding.safeUnbox(visible);
            if((l & 0xcL)!=0L){
                if(hide){
                    l |= 32L;
                }
                else{
                    l |= 16L;
                }
            }
            if(hide){
                visibility=8;
            }
        }
        // Example: setVisible(true) alone gives l = 4, so 4 & 0xc is nonzero and the three views
        // are hidden; 4 & 9 and 4 & 0xa are zero, so both texts stay as they are.
        if((l & 0xcL)!=0L){
            inputField.setVisibility(visibility);
            resetLabel.setVisibility(visibility);
            listView.setVisibility(visibility);
        }
        // Mask 9 is title bit 1 or refresh bit 8; mask 0xa is subtitle bit 2 or refresh bit 8.
        if((l & 9L)!=0L){
            TextViewBindingAdapter.setText(titleView, title);
        }
        if((l & 0xaL)!=0L){
            TextViewBindingAdapter.setText(subtitleView, subtitle);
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
    public void setVisible(Boolean visible1)
    {
        this.visible = visible1;
        synchronized(this)
        {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    @Override
    public void setSubtitle(String s1)
    {
        this.subtitle = s1;
        synchronized(this)
        {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public void setTitle(String s1)
    {
        this.title = s1;
        synchronized(this)
        {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(73);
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
        // Ids 52, 72 and 73 match the ids that the three setters announce. Unknown ids return
        // false, and a value of the wrong type fails the cast.
        if (52 == variableId) {
            setVisible((Boolean) variable);
        } else if (72 == variableId) {
            setSubtitle((String) variable);
        } else if (73 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this binding never rebinds on a field change.
        return false;
    }
}
