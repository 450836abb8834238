/*
 * Binds a title string into messageText on a list screen whose app bar, progress bar, recycler
 * view and submit layout are held by the superclass. setTitle sets dirty bit 0x1 and invalidateAll
 * sets 0x2; executeBindings copies the title into messageText whenever either bit is pending.
 * Variable id 83 is the only one accepted.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;


public class QuestionListBinding extends ListScreenBinding {

    /**
     * Tells mapBindings which slot, 2 to 5, receives each listed view; slots 0 and 1 hold the
     * coordinator layout and the message text.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarLayout, 2);
        sViewsWithIds.put(R.id.questionRecyclerView, 3);
        sViewsWithIds.put(R.id.submitAnswer, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppCompatTextView messageText;

    public QuestionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuestionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order must match the superclass constructor: app bar (slot 2), progress bar (5),
        // recycler view (3), then submit layout (4).
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (ProgressBar) bindings[5],
                (RecyclerView) bindings[3], (RelativeLayout) bindings[4]);
        this.coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        this.coordinatorLayout.setTag(null);
        this.messageText = ((AppCompatTextView) bindings[1]);
        this.messageText.setTag(null);
        // Registers this binding on the root under R.id.dataBinding so it can be recovered from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 makes the first pass write the title even if setTitle is never called.
            dirtyFlags = 0x2L;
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
        // Flags are copied and cleared together under the lock, so a setTitle during the pass sets
        // bit 0x1 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Mask 0x3 covers title changed or full refresh; a null title is passed straight to the
        // text view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, title);
        }
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR keeps a pending full refresh instead of replacing it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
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
        // Id 83 must carry a String or null; other ids return false.
        if (83 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns false because no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
