/*
 * Binds a list screen layout with an app bar, a text field, a progress bar and a list to one
 * variable, loading, and shows the list only while loading is true. setLoading and invalidateAll
 * record pending work as bits in dirtyFlags under a lock and call requestRebind. executeBindings
 * later takes and clears those bits and applies the list visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;

public class ClientIdBinding extends AbstractAppBarListBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 0 and 1, the root
     * and the list, are not listed here.
     */
    public static final SparseIntArray viewIndexes;
    @NonNull
    public final CoordinatorLayout rootLayout;
    // Bits of the bindings that still have to be evaluated.
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.appbarLayout, 2);
        viewIndexes.put(R.id.clientId, 3);
        viewIndexes.put(R.id.reset_pswd, 4);
        viewIndexes.put(R.id.progressBar, 5);
        viewIndexes.put(R.id.back, 6);
        viewIndexes.put(R.id.message, 7);
    }

    public ClientIdBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Eight slots, indexes 0 to 7, cover the six views mapped here plus the root and the list.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIndexes));
    }

    private ClientIdBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The super constructor's view arguments are positional, so each cast index must match the
        // slot viewIndexes gives that view.
        super(component, view, 0, (AppBarLayout) bindings[2], (AppCompatTextView) bindings[6],
                (AppCompatEditText) bindings[3], (AppCompatTextView) bindings[7],
                (ProgressBar) bindings[5], (RecyclerView) bindings[1], (RelativeLayout) bindings[4]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets the view be traced
        // back to its binding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 stands for all bindings, so the pass requested just below sets the list
            // visibility once, even before setLoading is called.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter running during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean loading = this.loading;
        int recyclerViewVisibility = 0;

        // Mask 6 is bit 2 (setLoading) or bit 4 (all), and a null loading unboxes to false.
        // Example: after setLoading(true) the bits are 2, loadingValue is true and the list stays
        // VISIBLE (0).
        boolean loadingValue = (((dirtyFlags & 6L) != 0L) && ViewDataBinding.safeUnbox(loading));
        if ((dirtyFlags & 6L) != 0L) {
            // Bits 16 and 8 only record which branch was taken; nothing below reads them.
            dirtyFlags |= loadingValue ? 16L : 8L;
        }

        if (!loadingValue) {
            // 8 is View.GONE, so the list hides whenever loading is false or null.
            recyclerViewVisibility = 8;
        }

        if ((dirtyFlags & 6L) != 0L) {
            // A pass with neither bit set leaves the list's visibility untouched.
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 45 is accepted; any other id returns false.
        if (45 == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never needs a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setQuery(@Nullable String query) {
        // Only stores the query: no dirty bit is set and no rebind is requested, and
        // executeBindings here does not read it.
        this.mQuery = query;
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        // The field is written before bit 2 is set, so the pass requested below reads the new
        // value.
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(45);
        this.requestRebind();
    }

}
