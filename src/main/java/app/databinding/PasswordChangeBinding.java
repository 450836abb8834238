/*
 * Binds a password change screen that has an app bar, three password edit texts, a change button,
 * a progress bar and a note, and declares no variables. The constructor maps 8 slots, passes slots
 * 1 to 7 to AbstractSearchBarBinding and keeps the root layout. It then marks everything dirty and
 * schedules a rebind, and executeBindings only clears that flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;

public class PasswordChangeBinding extends AbstractSearchBarBinding {

    /**
     * Slots 1 to 7 are listed here; slot 0, the root layout, is not.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.appbarLayout, 1);
        sViewIds.put(R.id.input_old_password, 2);
        sViewIds.put(R.id.input_new_password, 3);
        sViewIds.put(R.id.input_confirm_password, 4);
        sViewIds.put(R.id.button_change_password, 5);
        sViewIds.put(R.id.progressBar, 6);
        sViewIds.put(R.id.tv_note, 7);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Only bit 0x1, "rebind everything", is ever stored; the constructor replaces the initial -1
     * with 1.
     */
    public long mDirtyFlags = -1L;

    public PasswordChangeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // 8 slots cover indices 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private PasswordChangeBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit texts are passed as slots 4, 3 and 2, which are the confirm, new and old
        // password ids in sViewIds; the button's slot is cast to RelativeLayout, so the layout
        // must use that type there.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (RelativeLayout) bindings[5],
                (AppCompatEditText) bindings[4], (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[2],
                (ProgressBar) bindings[6], (AppCompatTextView) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // hasPendingBindings reports true from here until the scheduled executeBindings clears
            // the flag.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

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
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
