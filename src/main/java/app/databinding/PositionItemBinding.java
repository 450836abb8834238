/*
 * Enables the row checkbox of a position list item only when the bound Position has a nonzero net
 * quantity. setPosition sets dirty bit 0x1 and invalidateAll sets 0x4; executeBindings acts only
 * on those bits (mask 0x5) and otherwise leaves the checkbox as it is. The other row views are
 * handed to the superclass by array position and are not written here.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Position;


public class PositionItemBinding extends BaseItemBinding {

    /**
     * Tells mapBindings which slot, 2 to 8, receives each listed view; the container and checkbox
     * take slots 0 and 1 of the 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tradeSymbol, 2);
        sViewsWithIds.put(R.id.exchange, 3);
        sViewsWithIds.put(R.id.quantity, 4);
        sViewsWithIds.put(R.id.viewTypeTitle, 5);
        sViewsWithIds.put(R.id.viewTypeValue, 6);
        sViewsWithIds.put(R.id.pChangeText, 7);
        sViewsWithIds.put(R.id.ltpText, 8);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout container;

    public PositionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PositionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the superclass constructor; each slot number comes
        // from sViewsWithIds, for example slot 3 is the view with id exchange and slot 8 the one
        // with id ltpText.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6]);
        this.checkbox.setTag(null);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 forces the first pass to set the checkbox state.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Position position = mPosition;
        // Mask 0x5 is position changed or full refresh.
        long positionFlags = dirtyFlags & 0x5L;
        boolean hasNetQuantity = false;

        // only open positions can be selected
        if (positionFlags != 0 && (position != null ? position.getNet_quantity() : 0) != 0) {
            hasNetQuantity = true;
        }
        if (positionFlags != 0) {
            this.checkbox.setEnabled(hasNetQuantity);
        }
    }

    @Override
    public void setPosition(@Nullable Position Position) {
        this.mPosition = Position;
        synchronized(this) {
            // OR keeps a pending 0x4 refresh; 67 is the property id that setVariable routes to
            // this setter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 67 is accepted, and its value must be a Position or null; any other id returns
        // false.
        if (67 == variableId) {
            setPosition((Position) variable);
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
