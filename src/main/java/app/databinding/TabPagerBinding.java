/*
 * Locates the root coordinator layout, tab layout and view pager of a tabbed screen and binds no
 * data. The dirty flag only tracks whether a pass is pending: the constructor and invalidateAll
 * set 0x1, and executeBindings clears it without touching any view.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rudra.mudra.R;


public class TabPagerBinding extends TabPagerBaseBinding {

  /**
   * Tells mapBindings to put the tabLayout view in slot 1 and viewPager in slot 2; slot 0 is the
   * root coordinator layout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
  }

  public long dirtyFlags = -1L;
  @NonNull
  public final CoordinatorLayout rootLayout;

  public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count of the array passed to the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[2]);
    this.rootLayout = ((CoordinatorLayout) bindings[0]);
    this.rootLayout.setTag(null);
    // Registers this binding on the root under R.id.dataBinding so it can be recovered from the
    // view.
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
    // Nothing is bound, so clearing the flag is the whole pass.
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

    /**
     * No variables exist, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
