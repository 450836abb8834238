/*
 * Binds one ForgotPasswordData variable to a security-answer row: the label text shows the label
 * taken from that object, and the answer edit text is handed to the base class. Bit 0x1 marks a
 * change to the data and bit 0x2 marks a full refresh. executeBindings rewrites the label when
 * either bit is set, and setData or setVariable set bit 0x1 and schedule a rebind.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.ForgotPasswordData;

public class SecurityAnswerBinding extends SecurityAnswerBindingBase {

    /**
     * Only the answer field, in slot 2, is listed; the root layout in slot 0 and the label in slot
     * 1 are not in this map.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.answer, 2);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelText;

    public SecurityAnswerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover the root layout, the label and the answer field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    private SecurityAnswerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (AppCompatTextView) bindings[1];
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 is the full-refresh bit, so the first pass writes the label even if setData is
            // never called.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Although declared after the constructor, this initializer runs before the constructor body,
     * so the 2 written there is the value that stays.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setData during this pass sets
            // bit 0x1 again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String dataLabel = null;
        // The inherited data field is read once, so the null check and the getter use the same
        // object.
        ForgotPasswordData data = this.data;

        // A null data object leaves dataLabel null; for example, right after construction the
        // flags are 2, 2 & 3 is non-zero and data is null, so the label is set to null.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            dataLabel = data.getLabel();
        }
        // The label is written whether the label came from data or stayed null, so clearing data
        // also clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, dataLabel);
        }

    }

    @Override
    public void setData(@Nullable ForgotPasswordData data) {
        // Writes the inherited field; bit 0x1 is then set under the lock so that executeBindings
        // reads the new value.
        this.data = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 69 is the same id that setVariable accepts, so listeners registered for that property
        // are notified.
        notifyPropertyChanged(69);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the full-refresh bit alone; 0x2 already causes the label to be rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null value is passed through to setData, while a value of another type throws
        // ClassCastException; every other id returns false.
        if (69 == variableId) {
            setData((ForgotPasswordData) variable);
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
