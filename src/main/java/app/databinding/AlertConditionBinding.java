/*
 * Controls three sections of the alert form and one label from three variables. Each setter, or
 * setVariable with ids 30, 32 and 71, stores its value, sets its dirty bit and requests a rebind.
 * executeBindings then rewrites only the parts whose bit, or the initial-pass bit 0x8, is set. The
 * other mapped views are just handed to SetAlertBinding, and no field of any variable is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rudra.mudra.R;

/**
 * Binds the price alert form: limitSelected shows the advanced options, marketSelected shows the
 * lower and upper bounds in place of the single price, orderTag fills the message.
 */
public class AlertConditionBinding extends SetAlertBinding {

    /**
     * Maps ids to slots for the views passed up to SetAlertBinding. Slots 1 to 3 are the three
     * layouts bound here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.advanceOptions, 4);
        sViewsWithIds.put(R.id.alertCondition, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.changeExpiry, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.create, 9);
        sViewsWithIds.put(R.id.expiryTime, 10);
        sViewsWithIds.put(R.id.frequency, 11);
        sViewsWithIds.put(R.id.interval, 12);
        sViewsWithIds.put(R.id.lowerBound, 13);
        sViewsWithIds.put(R.id.message, 14);
        sViewsWithIds.put(R.id.once, 15);
        sViewsWithIds.put(R.id.price, 16);
        sViewsWithIds.put(R.id.recurring, 17);
        sViewsWithIds.put(R.id.upperBound, 18);
    }

    public final LinearLayout advancedLayout;
    public final LinearLayout priceLayout;
    public final LinearLayout boundsLayout;
    // 0x1 limitSelected, 0x2 marketSelected, 0x4 orderTag, 0x8 initial pass
    public long mDirtyFlags = -1L;

    public AlertConditionBinding(DataBindingComponent bindingComponent, View root) {
        // There are 19 slots: the root, the three bound layouts and the fifteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private AlertConditionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (AppCompatTextView) bindings[6],
                (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10],
                (RadioGroup) bindings[11], (AppCompatEditText) bindings[12], (AppCompatEditText) bindings[13],
                (AppCompatTextView) bindings[14], (AppCompatEditText) bindings[16], (AppCompatEditText) bindings[18]);
        this.advancedLayout = (LinearLayout) bindings[1];
        this.advancedLayout.setTag(null);
        this.priceLayout = (LinearLayout) bindings[2];
        this.priceLayout.setTag(null);
        this.boundsLayout = (LinearLayout) bindings[3];
        this.boundsLayout.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setLimitSelected(Boolean limitSelected) {
        this.mLimitSelected = limitSelected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public void setMarketSelected(Boolean marketSelected) {
        this.mMarketSelected = marketSelected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public void setOrderTag(String orderTag) {
        this.mOrderTag = orderTag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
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
        // The flags are read and cleared under the lock, so a setter called during this pass marks
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 means limitSelected or the initial pass. safeUnbox turns null into false, so the
        // advanced options stay hidden until limitSelected is true.
        if ((dirtyFlags & 0x9L) != 0) {
            this.advancedLayout.setVisibility(ViewDataBinding.safeUnbox(mLimitSelected) ? View.VISIBLE : View.GONE);
        }
        // Exactly one of the single-price layout and the bounds layout is shown. marketSelected
        // true shows the bounds, while false or null shows the price.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean multiValued = ViewDataBinding.safeUnbox(mMarketSelected);
            this.priceLayout.setVisibility(multiValued ? View.GONE : View.VISIBLE);
            this.boundsLayout.setVisibility(multiValued ? View.VISIBLE : View.GONE);
        }
        // 0xc means orderTag or the initial pass. The tag goes into limitLabel from
        // SetAlertBinding, and a null tag sets a null text.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.limitLabel, mOrderTag);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough, because every mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for its id throws ClassCastException in the cast here, before
        // any flag is set.
        if (30 == variableId) {
            setLimitSelected((Boolean) variable);
        } else if (32 == variableId) {
            setMarketSelected((Boolean) variable);
        } else if (71 == variableId) {
            setOrderTag((String) variable);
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
