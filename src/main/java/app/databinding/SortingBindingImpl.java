/*
 * Concrete sorting-sheet binding with no variables. It maps the sorting RadioGroup and the cancel
 * and apply text views by id, then hands them to SortingBinding in apply, cancel, group order. It
 * also tags the root with itself and schedules a first pass that only clears its dirty flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

public class SortingBindingImpl extends SortingBinding {

    /**
     * Slot 0 is the root LinearLayout; the three ids fill slots 1 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.sortingTypes, 1);
        viewIdMap.put(R.id.cancel, 2);
        viewIdMap.put(R.id.apply, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public SortingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SortingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (R.id.apply) comes first and slot 1 (R.id.sortingTypes) last, reversing the map
        // order to match the superclass parameters.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (RadioGroup) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only a nonzero value matters, so resetting to 0x1 re-arms one pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
