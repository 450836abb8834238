/*
 * Fills a market watch search row from three variables, each with its own dirty bit.
 * setSearchedInstrument, setLabelText and setSubLabelText (ids 85, 28 and 84 through setVariable)
 * store the value, mark the bit and request a rebind. executeBindings then rewrites only the views
 * whose bit, or the initial-pass bit 0x8, is set. The container and instrumentOps views are just
 * mapped and passed up to MarketWatchSearchBinding.
 */
package app.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rudra.mudra.R;

import in.bririlix.android.databinding.MarketWatchSearchBinding;
import in.bririlix.android.model.SearchedInstrument;

/**
 * layout_search_marketwatch: labelText, subLabelText and the instrument's exchange into the three
 * texts of the row.
 */
public class SearchResultBinding extends MarketWatchSearchBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.instrumentOps, 5);
    }

    public final AppCompatTextView labelView;
    public final AppCompatTextView subLabelView;
    public final AppCompatTextView exchangeView;
    // 0x1 searchedInstrument, 0x2 labelText, 0x4 subLabelText, 0x8 initial pass
    public long mDirtyFlags = -1L;

    public SearchResultBinding(DataBindingComponent bindingComponent, View root) {
        // There are 6 slots: the root, the three texts in slots 1 to 3, and the two ids of
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (AppCompatImageView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.labelView = (AppCompatTextView) bindings[1];
        this.labelView.setTag(null);
        this.subLabelView = (AppCompatTextView) bindings[2];
        this.subLabelView.setTag(null);
        this.exchangeView = (AppCompatTextView) bindings[3];
        this.exchangeView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // The initial pass uses only 0x8, and every mask in executeBindings includes it, so
            // the first pass writes all three texts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setSearchedInstrument(SearchedInstrument searchedInstrument) {
        this.mSearchedInstrument = searchedInstrument;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        requestRebind();
    }

    @Override
    public void setLabelText(String labelText) {
        this.mLabelText = labelText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public void setSubLabelText(String subLabelText) {
        this.mSubLabelText = subLabelText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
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
            // The flags are taken and cleared under the lock, so a setter called while this pass
            // runs marks its bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        SearchedInstrument searchedInstrument = mSearchedInstrument;
        // 0xa means labelText or the initial pass. For example, after only setLabelText the flags
        // are 0x2, so labelView is rewritten while the other two texts keep what they show.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, mLabelText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subLabelView, mSubLabelText);
        }
        // 0x9 means the instrument or the initial pass; a null instrument sets the exchange text
        // to null.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.exchangeView, searchedInstrument != null ? searchedInstrument.getExchange() : null);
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
        if (85 == variableId) {
            setSearchedInstrument((SearchedInstrument) variable);
        } else if (28 == variableId) {
            setLabelText((String) variable);
        } else if (84 == variableId) {
            setSubLabelText((String) variable);
        } else {
            // An unknown id returns false, telling the caller this layout has no such variable.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
