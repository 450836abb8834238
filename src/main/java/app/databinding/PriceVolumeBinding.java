/*
 * Binds a row layout through SimpleRowBinding and writes fixed text whenever a rebind runs. The
 * constructor maps 5 slots from the root, keeps slot 2 as pchangeText, sets dirty bit 0x2 and
 * requests a rebind; invalidateAll sets the same bit. executeBindings takes and clears the flags
 * under the lock, then sets both texts if any bit in 0x3 was set.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

/**
 * Binds a row with no variables of its own. pchangeText always gets a zero amount, and
 * titleView's text is passed as null.
 */
public class PriceVolumeBinding extends SimpleRowBinding {

    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.pchange, 3);
        sViewIds.put(R.id.volume, 4);
    }

    public final AppCompatTextView pchangeText;
    public long mDirtyFlags = -1L;

    public PriceVolumeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private PriceVolumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4]);
        this.rootLayout.setTag(null);
        this.pchangeText = (AppCompatTextView) bindings[2];
        this.pchangeText.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 0x2 is ever set in this class, and it lies inside the 0x3 mask that
            // executeBindings tests, so the first pass always writes the texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means an invalidateAll arriving during the pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        long changed = dirtyFlags & 0x3L;
        String rupeeText;
        if (changed != 0L) {
            // Always shows a zero amount in the rupee format
            String zero = String.valueOf(0.0);
            // The rupee_text resource is used as a format pattern, with "0.0" as its argument;
            // "0.0" is the text String.valueOf gives for 0.0.
            rupeeText = String.format(this.pchangeText.getResources().getString(R.string.rupee_text), zero);
        } else {
            rupeeText = null;
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.pchangeText, rupeeText);
            TextViewBindingAdapter.setText(this.titleView, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
