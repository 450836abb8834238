/*
 * Binds the positions screen: fourteen views are pulled from the inflated layout, most handed to
 * the superclass constructor, and two Boolean variables drive visibility. setSelected and
 * setActive store their value in the inherited fields, set a dirty bit and request a rebind;
 * executeBindings then snapshots and clears the bits under the lock and updates only the views
 * whose bits are set. invalidateAll and the constructor set just the first-pass bit, which both
 * visibility checks include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

/**
 * Positions screen (fragment_position). isSelected shows the selection bar (close, select all,
 * square off all) and isActive the MTM / P&L switch. Bits: 0x1 isSelected, 0x2 isActive, 0x4
 * first pass.
 */
public class PositionListBinding extends FilterOptionsBinding {

    /**
     * Slots 3 to 13 of the mapBindings array are found by these ids; slots 0 to 2 are rootLayout,
     * selectionLayout and radioGroup.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.mtmRadio, 4);
        sViewsWithIds.put(R.id.pnlRadio, 5);
        sViewsWithIds.put(R.id.positionList, 6);
        sViewsWithIds.put(R.id.positionType, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.selectAll, 10);
        sViewsWithIds.put(R.id.squareOffAll, 11);
        sViewsWithIds.put(R.id.totalBal, 12);
        sViewsWithIds.put(R.id.viewTypeTitle, 13);
    }

    public final CoordinatorLayout rootLayout;
    public final LinearLayout selectionLayout;
    /**
     * Starts at -1, every bit set, until the constructor narrows it to the first-pass bit.
     */
    public long mDirtyFlags = -1L;

    public PositionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private PositionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the id-mapped views plus radioGroup from slot 2, so radioGroup
        // below is the inherited field.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (RadioButton) bindings[4],
                (RadioButton) bindings[5], (RecyclerView) bindings[6], (Spinner) bindings[7],
                (ProgressBar) bindings[8], (SwipeRefreshLayout) bindings[9], (CheckBox) bindings[10],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (RadioGroup) bindings[2],
                (AppCompatTextView) bindings[13]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectionLayout = (LinearLayout) bindings[1];
        this.selectionLayout.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 40 and 20 are the ones the two setters notify; a value that is not a Boolean makes
        // the cast throw.
        if (40 == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        if (20 == variableId) {
            setActive((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public void setActive(Boolean active) {
        this.active = active;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying then zeroing the flags under the lock means a setter running during this
            // pass sets its bit again and triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean isSelected = selected;
        Boolean isActive = active;
        // 0x5 covers isSelected or the first pass. Example: after only setActive(true), dirtyFlags
        // is 0x2, and 0x2 & 0x5 is 0, so selectionLayout is untouched, while 0x2 & 0x6 is 0x2 and
        // radioGroup becomes VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset variable hides the view with
            // GONE.
            this.selectionLayout.setVisibility(ViewDataBinding.safeUnbox(isSelected) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.radioGroup.setVisibility(ViewDataBinding.safeUnbox(isActive) ? View.VISIBLE : View.GONE);
        }
    }
}
