/*
 * Shows or hides the option chain layout and its list together from one Boolean. setEmpty stores
 * emptyFlag, sets dirty bit 0x1, notifies variable id 31 and requests a rebind; executeBindings
 * applies the same visibility to optionChainLayout and recyclerView whenever bit 0x1 or the
 * full-invalidate bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

public class OptionChainBinding extends EmptyListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public final LinearLayout optionChainLayout;


    static {
        // Ids fill slots 3 to 5; slots 0 to 2, the root layout, the option chain layout and the
        // list, are found by binding tag.
        sViewsWithIds.put(R.id.clickArea, 3);
        sViewsWithIds.put(R.id.optionChainText, 4);
        sViewsWithIds.put(R.id.arrowImg, 5);
    }


    public OptionChainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private OptionChainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 5, 3, 4 and 2 in its own parameter order; the RecyclerView
        // in slot 2 is the only list passed.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[5], (RelativeLayout) bindings[3], (AppCompatTextView) bindings[4], (RecyclerView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionChainLayout = (LinearLayout) bindings[1];
        this.optionChainLayout.setTag(null);
        // Clears the list's binding tag, as is done for the two layouts above.
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x2 is the full-invalidate bit that the 0x3 mask in executeBindings includes, so the
        // first pass applies the visibility even before setEmpty is called.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 31 is handled; a non-Boolean value throws ClassCastException and any other id
        // returns false.
        if (31 == variableId) {
            setEmpty((Boolean) variable);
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
        Boolean emptyFlagJavaLangBoolean = this.emptyFlag;
        int emptyFlagViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setEmpty(true) shows both views; setEmpty(false), or a null flag after
            // safeUnbox, hides both with GONE.
            boolean emptyFlagBoolean = ViewDataBinding.safeUnbox(emptyFlagJavaLangBoolean);
            if ((dirtyFlags & 0x3L) != 0) {
                if (emptyFlagBoolean) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            emptyFlagViewGONEViewVISIBLE = emptyFlagBoolean ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.optionChainLayout.setVisibility(emptyFlagViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(emptyFlagViewGONEViewVISIBLE);
        }
    }

    @Override
    public void setEmpty(Boolean empty) {
        this.emptyFlag = empty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
