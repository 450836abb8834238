/*
 * Binds one EDisItems value to a row: the checkbox shows whether it is selected, symbolText shows
 * its symbol with the total in brackets, and quantityInput shows the authorized count. setItem and
 * invalidateAll set bits in dirtyFlags and call requestRebind; executeBindings later takes and
 * clears those bits under the lock and writes the views only if bit 0x1 (item changed) or 0x2
 * (full refresh) is pending. The constructor starts with 0x2, so the first pass fills every view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import lib.util.text.helper.BytesHelper;

import in.bririlix.android.model.EDisItems;


public class EDisItemBinding extends EDisItemBaseBinding {

    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final AppCompatTextView symbolText;
    /**
     * Bit 0x1 means the item changed and 0x2 means every view must be rewritten; it is read and
     * written only inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    public EDisItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from the root into an array indexed 0 to 3, which the
        // private constructor then casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private EDisItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the checkbox and slot 3 the quantity input, both kept by the base class; the
        // row layout (0) and symbol text (2) are kept here.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (AppCompatEditText) bindings[3]);
        // The tags are cleared after mapping, leaving each view's tag null for other code.
        this.selectedCheckBox.setTag(null);
        this.rowLayout = ((LinearLayout) bindings[0]);
        this.rowLayout.setTag(null);
        this.symbolText = ((AppCompatTextView) bindings[2]);
        this.symbolText.setTag(null);
        this.quantityInput.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings, which writes every view because 0x2 is set.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 55 is routed to setItem and must carry an EDisItems or null; any other id
        // returns false to report it was not handled.
        if (55 == variableId) {
            setItem((EDisItems) variable);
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a setItem call made while the views
        // are being written sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EDisItems item = mItem;
        long itemFlags = dirtyFlags & 0x3L;
        String symbolLabel = null;
        String authorizedQty = null;
        // read item.selected
        boolean itemSelected = false;

        if (itemFlags != 0) {
            // read item.trading_symbol
            String itemTrading_symbol = null;
            // read item.authorized
            int itemAuthorized = 0;
            // read item.total
            int itemTotal = 0;
            // A null item keeps the defaults, so the row shows an unchecked box, quantity "0" and
            // a label built from a null symbol and total 0.
            if (item != null) {
                itemTrading_symbol = item.getTrading_symbol();
                itemAuthorized = item.getAuthorized();
                itemTotal = item.getTotal();
                itemSelected = item.isSelected();
            }
            // symbol followed by the total in brackets
            String symbolPrefix = BytesHelper.concat(itemTrading_symbol, " (");
            // For authorized 25 the input text becomes "25".
            authorizedQty = String.valueOf(itemAuthorized);
            // The label is assembled in order as symbol, " (", the total as text, then ")"; for
            // total 10 the middle piece is "10".
            symbolLabel = BytesHelper.concat(BytesHelper.concat(symbolPrefix, String.valueOf(itemTotal)), ")");
        }
        if (itemFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, itemSelected);
            TextViewBindingAdapter.setText(this.symbolText, symbolLabel);
            TextViewBindingAdapter.setText(this.quantityInput, authorizedQty);
        }
    }

    @Override
    public void setItem(@Nullable EDisItems Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll, so a full refresh
            // is not downgraded to an item-only one.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with property id 55, the same id setVariable routes to this setter.
        notifyPropertyChanged(55);
        requestRebind();
    }
}
