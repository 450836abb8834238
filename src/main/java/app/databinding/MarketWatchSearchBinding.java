/*
 * Drives three views of the watchlist sheet from three variables. Each setter stores its value in
 * the base class, ORs one dirty bit, notifies its property id and asks for a rebind; setVariable
 * routes ids 20, 22 and 80 to those setters. executeBindings snapshots and clears the bits under
 * the lock, then updates only the views whose own bit or the initial bit 0x8 is set. searchInput
 * is handed to the base class from slot 3, and no variable here writes to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rudra.mudra.R;

/**
 * dialog_market_watch: addNewMW follows emptyState, the edit row follows errorState, and
 * searchText is the submit button's text.
 */
public class MarketWatchSearchBinding extends MarketWatchSearchBaseBinding {

    /**
     * Slots 2 to 4 come from this map. Slot 1, editLayout, is not in it; the constructor still
     * reads it from the array and clears its tag, as it does for the root in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.addNewMW, 2);
        sViewsWithIds.put(R.id.marketWatchName, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }

    public final LinearLayout editLayout;
    public final AppCompatTextView addNewMW;
    public final Button submit;
    // 0x1 emptyState, 0x2 errorState, 0x4 searchText, 0x8 initial pass
    public long mDirtyFlags = -1L;

    public MarketWatchSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Count 5 covers slots 0 to 4, the highest index the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MarketWatchSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.editLayout = (LinearLayout) bindings[1];
        this.editLayout.setTag(null);
        this.addNewMW = (AppCompatTextView) bindings[2];
        this.submit = (Button) bindings[4];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setEmptyState(Boolean emptyState) {
        this.mEmptyState = emptyState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setErrorState(Boolean errorState) {
        this.mErrorState = errorState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setSearchText(String searchText) {
        this.mSearchText = searchText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x9 pairs emptyState with the initial pass. A null emptyState unboxes to false and
        // hides addNewMW with GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            this.addNewMW.setVisibility(ViewDataBinding.safeUnbox(mEmptyState) ? View.VISIBLE : View.GONE);
        }
        // Mask 0xa pairs errorState with the initial pass. For example, setErrorState(true) sets
        // 0x2, and 0x2 & 0xa is nonzero, so the edit row becomes VISIBLE on the next pass.
        if ((dirtyFlags & 0xaL) != 0) {
            this.editLayout.setVisibility(ViewDataBinding.safeUnbox(mErrorState) ? View.VISIBLE : View.GONE);
        }
        // Mask 0xc pairs searchText with the initial pass. The adapter receives the string as it
        // is, null included.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.submit, mSearchText);
        }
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
        // Each recognised id runs its setter and then reaches the shared return true. Any other id
        // returns false without touching state.
        if (20 == variableId) {
            setEmptyState((Boolean) variable);
        } else if (22 == variableId) {
            setErrorState((Boolean) variable);
        } else if (80 == variableId) {
            setSearchText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
