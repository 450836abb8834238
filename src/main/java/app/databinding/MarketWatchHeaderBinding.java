/*
 * Binds a market watch header layout that has no variables. It maps the root, title and edit views
 * into the MarketWatchItemBinding fields and registers itself on the root. Construction goes
 * through the public constructor, which runs mapBindings first and passes the array to the private
 * one, because the super call needs the views before any field can be set. dirtyFlags only records
 * whether a pass is pending; executeBindings clears it and writes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

public class MarketWatchHeaderBinding extends MarketWatchItemBinding {

    /**
     * Maps layout ids to slots in the bindings array: marketWatch goes to slot 1 and edit to slot
     * 2. Slot 0 holds the root RelativeLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.marketWatch, 1);
        viewsWithIds.put(R.id.edit, 2);
    }

    public MarketWatchHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots, one for each view the super call needs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private MarketWatchHeaderBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the image) becomes editButton, slot 1 becomes marketWatchView and slot 0 becomes
        // rootLayout, in the parameter order MarketWatchItemBinding's constructor takes.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[1],
                (RelativeLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Here the full-rebind bit is 1, not 4 as in the bindings with variables.
            // executeBindings() only clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
