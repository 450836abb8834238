/*
 * Drives visibility and checked state on a security settings screen: the biometric layout and
 * enabledSwitch, the mPin icon and pin layout, and titleText. It has no bindable variables, so
 * only the constructor and invalidateAll set a dirty bit, 0x8, which every mask in executeBindings
 * includes. Each of the three groups takes its value from safeUnbox of a null Boolean, which
 * yields false, so each pass hides the biometric layout, unchecks enabledSwitch, and hides the pin
 * views and titleText.
 */
package app.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;


public class SecuritySettingsBinding extends SettingsBaseBinding {

    /**
     * Gives mapBindings slots 6 to 8 for the spinner and the two status switches; slots 0 to 5
     * hold the root layout and the views written in executeBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.twoFaTypesSpinner, 6);
        sViewsWithIds.put(R.id.biometricStatus, 7);
        sViewsWithIds.put(R.id.mPinStatus, 8);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final LinearLayout biometricLayout;
    @NonNull
    public final AppCompatImageView mPinIcon;
    @NonNull
    public final LinearLayout pinLayout;

    public SecuritySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SecuritySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows SettingsBaseBinding: biometricStatus (slot 7), titleText (5),
        // mPinStatus (8), enabledSwitch (1), then the spinner (6).
        super(bindingComponent, root, 0, (Switch) bindings[7], (AppCompatTextView) bindings[5],
                (Switch) bindings[8], (Switch) bindings[1], (Spinner) bindings[6]);
        this.titleText.setTag(null);
        this.rootLayout = ((CoordinatorLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.biometricLayout = ((LinearLayout) bindings[2]);
        this.biometricLayout.setTag(null);
        this.mPinIcon = ((AppCompatImageView) bindings[3]);
        this.mPinIcon.setTag(null);
        this.pinLayout = ((LinearLayout) bindings[4]);
        this.pinLayout.setTag(null);
        this.enabledSwitch.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x8 is the full-refresh bit; the field only ever receives 0x8 or 0 in this class.
            dirtyFlags = 0x8L;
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleVisibility = 0;
        boolean biometricStatus;
        int biometricVisibility;

        // Mask 0x9 covers bit 0x1 or a full refresh.
        long biometricFlags = dirtyFlags & 0x9L;
        if (biometricFlags != 0) {
            // safeUnbox returns false for null, so biometricStatus is false and
            // biometricVisibility becomes GONE.
            biometricStatus = ViewDataBinding.safeUnbox((Boolean) null);
            if (biometricFlags != 0) {
                dirtyFlags |= biometricStatus ? 0x200L : 0x100L;
            }
            biometricVisibility = biometricStatus ? View.VISIBLE : View.GONE;
        } else {
            biometricVisibility = 0;
            biometricStatus = false;
        }

        // Mask 0xa; with pinEnabled false, both pin views get GONE.
        long pinFlags = dirtyFlags & 0xaL;
        int pinVisibility;
        if (pinFlags != 0) {
            boolean pinEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            if (pinFlags != 0) {
                dirtyFlags |= pinEnabled ? 0x20L : 0x10L;
            }
            if (!pinEnabled) {
                pinVisibility = View.GONE;
            } else {
                pinVisibility = View.VISIBLE;
            }
        } else {
            pinVisibility = 0;
        }

        // Mask 0xc; titleText is hidden when titleShown is false, and titleVisibility keeps its
        // initial 0 otherwise.
        long titleFlags = dirtyFlags & 0xcL;
        if (titleFlags != 0) {
            boolean titleShown = ViewDataBinding.safeUnbox((Boolean) null);
            if (titleFlags != 0) {
                dirtyFlags |= titleShown ? 0x80L : 0x40L;
            }
            titleVisibility = titleShown ? View.VISIBLE : View.GONE;
        }

        // Each apply block repeats the mask of its group, so a view is written only when its value
        // was computed above.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.biometricLayout.setVisibility(biometricVisibility);
            // The switch state and the layout visibility come from the same value, so the layout
            // is visible exactly when the switch is checked.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, biometricStatus);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mPinIcon.setVisibility(pinVisibility);
            this.pinLayout.setVisibility(pinVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x8, the one bit all three masks share.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * No variables are declared, so every id is rejected.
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
