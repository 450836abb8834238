/*
 * Shows one EltaLin in a row. setEltaLin stores the item, sets its dirty bit and queues a rebind.
 * executeBindings later copies the item's key into symbolView and its value into valueView.
 * dirtyFlags is the state shared between the setter and executeBindings, and every read or write
 * of it holds the object's lock. The constructor and invalidateAll both queue a full pass, so the
 * views are written right after inflation even if no item is ever set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.EltaLin;

/**
 * Binds one EltaLin's key and value to two text views. In dirtyFlags, bit 1 means a new
 * eltaLin and bit 2 means a full rebind.
 */
public class EltaLinItemBinding extends EltaLinBaseBinding {

    public final LinearLayout contentLayout;
    /**
     * All bits stay set until the constructor body replaces them with 2, just before the first
     * rebind request.
     */
    public long dirtyFlags = -1L;
    public final AppCompatTextView symbolView;
    public final AppCompatTextView valueView;

    public EltaLinItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns 3 views in slot order. Slot 0 is the root layout, and slots 1 and 2 are the two
        // text views. No include or id tables are passed, so every slot is found through the
        // layout's binding tags.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        this.contentLayout = (LinearLayout) bindings[0];
        // Clears the binding tag on each mapped view once the view is held in a field.
        this.contentLayout.setTag(null);
        this.symbolView = (AppCompatTextView) bindings[1];
        this.symbolView.setTag(null);
        this.valueView = (AppCompatTextView) bindings[2];
        this.valueView.setTag(null);
        // Registers this binding on the root view under the dataBinding id, so it can be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Only the full-rebind bit stays pending, so the first executeBindings() writes both views even if no
        // EltaLin was ever set.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        String key;
        String value;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock. A setter that runs during
            // this pass then sets a fresh bit and causes another pass, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EltaLin eltaLin = this.eltaLin;
        // bits 0b11: scrip info changed or full rebind
        if ((flags & 3) == 0 || eltaLin == null) {
            // If a bit is pending but no item is set, both views receive null. Example: right
            // after construction flags is 2 and eltaLin is null, so both texts are set to null.
            key = null;
            value = null;
        } else {
            value = eltaLin.getValue();
            key = eltaLin.getKey();
        }
        // The views are written only when bit 1 or bit 2 was pending. A pass with flags 0 writes
        // nothing.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.symbolView, key);
            TextViewBindingAdapter.setText(this.valueView, value);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 75 is the same id that setEltaLin reports through notifyPropertyChanged. Any other id
        // returns false, and a value that is not an EltaLin fails the cast.
        if (75 == variableId) {
            setEltaLin((EltaLin) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setEltaLin(EltaLin eltaLin) {
        // The item is stored before the bit is set, so the pass that sees bit 1 reads this item.
        this.eltaLin = eltaLin;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(75);
        requestRebind();
    }
}
