/*
 * Binds an Alert to a row layout, putting the alert's trading symbol into statusView and its user
 * message into expiryView. The constructors map the layout's views into a seven-slot array, pass
 * the four id-only views to the parent and keep three, then mark everything dirty and request a
 * rebind. setAlert and invalidateAll set bits in dirtyFlags under the object's lock.
 * executeBindings takes and clears those bits, then rewrites both texts when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Alert;

public class DashboardAlertBindingImpl extends DashboardAlertBinding {

    /**
     * Maps layout ids to slots 3 to 6 of the array that mapBindings fills; slots 0 to 2 are the
     * root and the two bound text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.expiry, 4);
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.delete, 6);
    }
    public final androidx.appcompat.widget.AppCompatTextView statusView;
    public final LinearLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView expiryView;

    /**
     * Bit 0x1 means the alert changed and 0x2 means rebind everything; the starting value of -1
     * has every bit set until the constructor replaces it.
     */
    public long dirtyFlags = -1L;

    public DashboardAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent binding
    private DashboardAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 6, 5, 4 and 3, the views registered for delete, edit, expiry
        // and status, in that order.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (AppCompatTextView) bindings[1];
        this.statusView.setTag(null);
        this.expiryView = (AppCompatTextView) bindings[2];
        this.expiryView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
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
        // 3 is the alert variable id, the same id setAlert reports through notifyPropertyChanged;
        // any other id is rejected with false.
        if (3 == variableId) {
            setAlert((Alert) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void setAlert(Alert Alert) {
        this.alert = Alert;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        in.bririlix.android.model.Alert alert = this.alert;
        java.lang.String alertuserMessage = null;
        java.lang.String alerttradingSymbol = null;

        // Mask 0x3 covers both the alert bit and the full-rebind bit; with a null alert both
        // strings stay null, so both views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (alert != null) {
                    alerttradingSymbol = alert.getTrading_symbol();
                    alertuserMessage = alert.getUser_message();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, alerttradingSymbol);
            TextViewBindingAdapter.setText(this.expiryView, alertuserMessage);
        }
    }
}
