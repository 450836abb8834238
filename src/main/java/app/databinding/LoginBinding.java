/*
 * Ties LoginBaseBinding's loading flag to the visibility of two views in the unblock form.
 * setLoading, or setVariable with id 29, stores the value, ORs bit 0x1 under the lock and asks for
 * a rebind. executeBindings then takes and clears the bits under the same lock and flips both
 * views. The constructor leaves only the initial-pass bit 0x2 set, so the first pass applies the
 * visibility even if loading was never set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

/**
 * fragment_unblock_user. While loading, the unblock button is hidden and the progress bar shown.
 */
public class LoginBinding extends LoginBaseBinding {

    /**
     * Fills slots 1 and 2 of the array that mapBindings returns. Slot 0 is the root, which is why
     * the constructor passes a count of 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.unblockUser, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public final RelativeLayout unblockUser;
    public final ProgressBar progressBar;
    // 0x1 loading, 0x2 initial pass
    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.unblockUser = (RelativeLayout) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 29 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial 0x2 left by the constructor or
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 makes either a loading change or the initial pass reapply both visibilities. A
        // null loading unboxes to false, which shows unblockUser and hides progressBar with GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean loading = ViewDataBinding.safeUnbox(mLoading);
            this.unblockUser.setVisibility(loading ? View.GONE : View.VISIBLE);
            this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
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
        if (29 == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
