/*
 * Binds the drawer item layout, whose one String variable, title, is written into the inherited
 * titleView. setTitle stores the value, sets a dirty bit and asks for a rebind. executeBindings
 * then copies and clears the bits under the object's lock and writes only what those bits select.
 * The constructor and invalidateAll both set the initial-pass bit 0x2, so the first pass writes
 * the title even while it is still null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

/**
 * layout_drawer_item: the title into titleView.
 */
public class SubMenuBinding extends DrawerItemBinding {

    /**
     * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, and the
     * constructor casts slots 1 to 3 by these numbers, so both must change together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.viewMore, 2);
        sViewsWithIds.put(R.id.subMenuRecycler, 3);
    }

    // 0x1 title, 0x2 initial pass
    public long mDirtyFlags = -1L;

    public SubMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SubMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (AppCompatTextView) bindings[1],
                (AppCompatImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 73 is the same id setVariable matches, so a title set either way raises the same change
        // notice.
        notifyPropertyChanged(73);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 is the title bit or the initial bit. After setTitle alone the flags are 0x1 and the
        // text is written; after invalidateAll they are 0x2 and it is written too.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, mTitle);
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
        if (73 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
