/*
 * Shows one screener row from a ScreenerItem. setScreenerItem, or setVariable with id 74, stores
 * the item, marks flag 0x1 and requests a rebind. executeBindings then writes the symbol and the
 * price text. The four views in sViewsWithIds are only mapped and handed to ScreenerListBinding.
 */
package app.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rudra.mudra.R;

import in.bririlix.android.databinding.ScreenerListBinding;
import in.bririlix.android.model.ScreenerItem;

/**
 * layout_screener_list: the item's trading symbol and its last price in rupee_text.
 */
public class ScreenerListItemBinding extends ScreenerListBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, and slots 1 and 2, filled
     * without this table, become symbolText and ltpText.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.variablePercent, 3);
        sViewsWithIds.put(R.id.quantity, 4);
        sViewsWithIds.put(R.id.change, 5);
        sViewsWithIds.put(R.id.pChange, 6);
    }

    public final AppCompatTextView symbolText;
    public final AppCompatTextView ltpText;
    // 0x1 screenerItem, 0x2 initial pass
    public long mDirtyFlags = -1L;

    public ScreenerListItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: the root, the two bound texts and the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ScreenerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.symbolText = (AppCompatTextView) bindings[1];
        this.symbolText.setTag(null);
        this.ltpText = (AppCompatTextView) bindings[2];
        this.ltpText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setScreenerItem(ScreenerItem screenerItem) {
        this.mScreenerItem = screenerItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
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
            // The flags are read and cleared under the lock, so an item set while this pass runs
            // marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenerItem screenerItem = mScreenerItem;
        // 0x3 covers both the item flag and the initial pass, so the first pass writes both texts
        // even before an item is set.
        if ((dirtyFlags & 0x3L) != 0) {
            String symbol = null;
            // A null item gives a null symbol and 0.0, which rupee_text shows as "0.0".
            // String.valueOf prints a price of 1234.5 as "1234.5" and a price of 100 as "100.0".
            double ltp = 0.0;
            if (screenerItem != null) {
                symbol = screenerItem.getTrading_symbol();
                ltp = screenerItem.getLtp();
            }
            TextViewBindingAdapter.setText(this.symbolText, symbol);
            TextViewBindingAdapter.setText(this.ltpText,
                    String.format(this.ltpText.getResources().getString(R.string.rupee_text), String.valueOf(ltp)));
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
        if (74 == variableId) {
            setScreenerItem((ScreenerItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
