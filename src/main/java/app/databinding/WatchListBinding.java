/*
 * Binds a text string and a visibility flag to a watch list layout. text goes into textView, and
 * visible switches titleView between shown and gone. setText and setVisible each store their
 * value, set their own bit, notify observers and queue a rebind. executeBindings takes and clears
 * the flags under the lock and updates only the views whose bits are set. Bit 4 is the full-rebind
 * bit, set by the constructor and by invalidateAll.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

public class WatchListBinding extends WatchListBaseBinding {

    /**
     * Slots 3 to 6 are found by id. Slots 0, 1 and 2 are the container, textView and the view
     * stored as titleView, whose tags the constructor clears.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final AppCompatTextView textView;

    static {
        viewsWithIds.put(R.id.searchBar, 3);
        viewsWithIds.put(R.id.saveLayout, 4);
        viewsWithIds.put(R.id.progress, 5);
        viewsWithIds.put(R.id.marketWatches, 6);
    }

    public WatchListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private WatchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the list, 0 the container, 5 the progress bar, 4 the save layout and 3 the
        // search bar. Slot 2 is the text view that the base class stores as titleView.
        super(
                bindingComponent,
                root,
                0,
                (RecyclerView) bindings[6],
                (LinearLayout) bindings[0],
                (ProgressBar) bindings[5],
                (RelativeLayout) bindings[4],
                (View) bindings[3],
                (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 4 is pending. The first pass therefore writes textView and hides titleView,
            // because visible is still null.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        int visibility;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;
        // false is used whenever the visibility part is skipped.
        boolean isVisible = false;
        Boolean visible = this.visible;
        // bit 0b01: text changed, bit 0b10: visibility changed, bit 0b100: full rebind
        if ((flags & 6) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset visible hides titleView.
            isVisible = ViewDataBinding.safeUnbox(visible);
            if ((flags & 6) != 0) {
                if (isVisible) {
                    flags |= 16;
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    visibility = 0;
                } else {
                    flags |= 8;
                    visibility = 8;
                }
            } else {
                visibility = 8;
            }
        } else {
            visibility = 8;
        }
        // The mask 5 covers a text change and a full rebind. Example: after setVisible(true)
        // alone, flags is 2, so only titleView's visibility changes, to VISIBLE, and textView
        // keeps its text.
        if ((flags & 5) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        // Without bit 2 or bit 4, the default 8 is never applied, so a text-only pass leaves
        // titleView's visibility as it was.
        if ((flags & 6) != 0) {
            this.titleView.setVisibility(visibility);
        }
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 59 is the id that setVariable routes to setText. setVisible reports 78.
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        // The value is stored before its bit is set, so the pass that sees bit 2 reads this value.
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(78);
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
        // Unknown ids return false. A known id with a value of the wrong type fails the cast.
        if (59 == variableId) {
            setText((String) variable);
        } else if (78 == variableId) {
            setVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change triggers a rebind.
        return false;
    }
}
