/*
 * Drives the visibility of three views of the holdings screen from three Boolean flags. Each
 * setter stores its flag in a superclass field, sets its own dirty bit (0x1, 0x2 or 0x4), notifies
 * its variable id and requests a rebind. executeBindings then updates only the views whose bit, or
 * the full-invalidate bit 0x8, is set. A true flag makes its view VISIBLE and a false or null flag
 * makes it GONE.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

public class HoldingsBinding extends FilterBinding {

    /**
     * Maps layout ids to slots 4 to 16 of the 17-slot bindings array; slots 0 to 3 have no id
     * entry and are found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final CoordinatorLayout rootView;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.scroll, 5);
        sViewsWithIds.put(R.id.dataLayout, 6);
        sViewsWithIds.put(R.id.totalBalTitle, 7);
        sViewsWithIds.put(R.id.totalBal, 8);
        sViewsWithIds.put(R.id.valueTitle, 9);
        sViewsWithIds.put(R.id.prev_value, 10);
        sViewsWithIds.put(R.id.currentValTitle, 11);
        sViewsWithIds.put(R.id.currentVal, 12);
        sViewsWithIds.put(R.id.mtmRadio, 13);
        sViewsWithIds.put(R.id.pnlRadio, 14);
        sViewsWithIds.put(R.id.holdingsList, 15);
        sViewsWithIds.put(R.id.filterLayout, 16);
    }


    public HoldingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private HoldingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes these views in its own parameter order, not slot order, so each
        // cast index has to name the slot holding that type, or the cast throws ClassCastException
        // or the wrong view is passed.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11], (LinearLayout) bindings[6], (AppCompatTextView) bindings[2], (FrameLayout) bindings[16], (RecyclerView) bindings[15], (RadioButton) bindings[13], (RadioButton) bindings[14], (AppCompatTextView) bindings[10], (SwipeRefreshLayout) bindings[4], (NestedScrollView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9], (RadioGroup) bindings[1]);

        // Tags are cleared on applyText, rootView, resetText and sortGroup, and the root then
        // carries this binding under R.id.dataBinding.
        this.applyText.setTag(null);
        this.rootView = (CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.resetText.setTag(null);
        this.sortGroup.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 is included in every mask in executeBindings, so the first pass sets all three
            // views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 18, 19 and 29 route to setLoading, setExpanded and setEPledgeEnabled; any other id
        // returns false, and a non-Boolean value throws ClassCastException.
        if (18 == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        if (19 == variableId) {
            setExpanded((Boolean) variable);
            return true;
        }
        if (29 == variableId) {
            setEPledgeEnabled((Boolean) variable);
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean selectAllFlagJavaLangBoolean = this.selectAllFlag;
        Boolean loadingFlagJavaLangBoolean = this.loadingFlag;
        Boolean expandedFlagJavaLangBoolean = this.expandedFlag;
        int selectAllFlagViewGONEViewVISIBLE = 0;
        int loadingFlagViewGONEViewVISIBLE = 0;
        int expandedFlagViewVISIBLEViewGONE = 0;

        // Each mask pairs a flag bit with 0x8: 0x9 covers selectAllFlag, 0xa loadingFlag and 0xc
        // expandedFlag. Example: after only setExpanded(null), dirtyFlags is 0x2, so 0x2&0x9 and
        // 0x2&0xc are 0 while 0x2&0xa is 2, and only sortGroup is set, to GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag hides its view instead of
            // throwing.
            boolean selectAllFlagBoolean = ViewDataBinding.safeUnbox(selectAllFlagJavaLangBoolean);
            if ((dirtyFlags & 0x9L) != 0) {
                if (selectAllFlagBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            selectAllFlagViewGONEViewVISIBLE = selectAllFlagBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            boolean loadingFlagBoolean = ViewDataBinding.safeUnbox(loadingFlagJavaLangBoolean);
            if ((dirtyFlags & 0xaL) != 0) {
                if (loadingFlagBoolean) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            loadingFlagViewGONEViewVISIBLE = loadingFlagBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            boolean expandedFlagBoolean = ViewDataBinding.safeUnbox(expandedFlagJavaLangBoolean);
            if ((dirtyFlags & 0xcL) != 0) {
                if (expandedFlagBoolean) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            expandedFlagViewVISIBLEViewGONE = expandedFlagBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.applyText.setVisibility(expandedFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.resetText.setVisibility(selectAllFlagViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.sortGroup.setVisibility(loadingFlagViewGONEViewVISIBLE);
        }
    }

    @Override
    public void setLoading(Boolean selectAll) {
        this.selectAllFlag = selectAll;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.loadingFlag = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setEPledgeEnabled(Boolean loading) {
        this.expandedFlag = loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
