/*
 * Concrete alert-row binding. The public constructor finds the views through mapBindings, passes
 * them up to AlertItemBinding and requests a first rebind. A notification comes in only through
 * setNotification, which stores it without setting any dirty bit. executeBindings only resets the
 * dirty flags, so no view text is written by this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Notification;

public class AlertItemBindingImpl extends AlertItemBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0, which is not
   * listed here, is read as the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.alertCondition, 1);
    sViewsWithIds.put(R.id.tradingSymbol, 2);
    sViewsWithIds.put(R.id.message, 3);
    sViewsWithIds.put(R.id.time, 4);
    sViewsWithIds.put(R.id.ltpVal, 5);
    sViewsWithIds.put(R.id.buy, 6);
    sViewsWithIds.put(R.id.sell, 7);
  }

  // views
  public final LinearLayout mboundView0;

  // state
  public long mDirtyFlags = -1L;

  public AlertItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 8 slots, indexes 0 to 7, which covers the highest index, 7, in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private AlertItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go in the base constructor's order, not index order: 1 alertCondition, 6 buy, 5
    // ltpVal, 3 message, 7 sell, 4 time, 2 tradingSymbol; the 0 is the number of observed local
    // fields.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Lets the binding be found again later from its root view.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setNotification(Notification notification) {
    this.mNotification = notification;
  }
}
