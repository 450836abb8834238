/*
 * Wires the views of one option strike row, with call and put views around a strike, and binds no
 * variables: setVariable rejects every id and executeBindings only clears the dirty flags. It
 * resolves the views by id and hands them to the superclass; nothing is bound afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

public class OptionStrikeBinding extends SummaryBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public final RelativeLayout rootLayout;


    static {
        // Ids fill slots 1 to 11 of the 12-slot bindings array; slot 0, the root layout, is the
        // only view found by binding tag.
        sViewsWithIds.put(R.id.call, 1);
        sViewsWithIds.put(R.id.callClose, 2);
        sViewsWithIds.put(R.id.callLtp, 3);
        sViewsWithIds.put(R.id.calltOI, 4);
        sViewsWithIds.put(R.id.callOIChange, 5);
        sViewsWithIds.put(R.id.strike, 6);
        sViewsWithIds.put(R.id.put, 7);
        sViewsWithIds.put(R.id.putClose, 8);
        sViewsWithIds.put(R.id.putLtp, 9);
        sViewsWithIds.put(R.id.putOI, 10);
        sViewsWithIds.put(R.id.putOIChange, 11);
    }


    public OptionStrikeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private OptionStrikeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 1, 2, 3, 5, 4, 7 to 11 and 6 last, so callOIChange comes
        // before calltOI and strike after the put views; the casts have to keep that order of
        // types.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (LinearLayout) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The 0x2 bit is never tested here; executeBindings only clears it.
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
        // No variables exist, so every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only clears the flags, so hasPendingBindings returns false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
