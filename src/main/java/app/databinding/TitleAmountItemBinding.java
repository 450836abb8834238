/*
 * Concrete title-and-amount binding with no bound variables. It maps four views, passes amount,
 * parent and title to the parent class and keeps only the root. Its dirty bit only drives the
 * usual rebind cycle: executeBindings clears it without touching any view, so text must be set
 * through the view fields directly.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

public class TitleAmountItemBinding extends TitleAmountBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 hold parent, title and amount; slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.amount, 3);
    }
    public final RelativeLayout rootLayout;

    /**
     * Only bit 0x1, meaning a full rebind, is ever set.
     */
    public long dirtyFlags = -1L;

    public TitleAmountItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent binding
    private TitleAmountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order of amount, parent and title, which is slots 3, 1 and
        // 2.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (LinearLayout) bindings[1]
                , (AppCompatTextView) bindings[2]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
