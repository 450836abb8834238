/*
 * Binds a Profile and a Boolean twoFaEnabled flag into the profile screen. setProfile and
 * setTwoFaEnabled store their value in inherited fields, OR in bits 0x1 and 0x2, notify ids 68 and
 * 21 and request a rebind; setVariable routes those same ids to them. executeBindings() takes and
 * clears the bits under the lock. When the profile bit or initial-pass bit is set, it copies nine
 * Profile strings into nine text views. When the flag bit or initial-pass bit is set, it shows or
 * hides the details block and divider from the Boolean.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Profile;

public class ProfileBinding extends ProfileBaseBinding {

    /**
     * Only the six views with no bound values are found by id, in slots 12 to 17; slots 0 to 11
     * hold the root and the views this class writes or stores.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.icon, 12);
        viewIdMap.put(R.id.biometricStatus, 13);
        viewIdMap.put(R.id.switchTheme, 14);
        viewIdMap.put(R.id.order_pref, 15);
        viewIdMap.put(R.id.change_password, 16);
        viewIdMap.put(R.id.logout, 17);
    }

    public final AppCompatTextView nameText2;
    public final AppCompatTextView cityText;
    public final AppCompatTextView bankAccountText;
    public final AppCompatTextView branchText;
    public final AppCompatTextView ifscText;
    public final LinearLayout detailsLayout;
    public final View divider;
    public final AppCompatTextView emailText;
    public final AppCompatTextView panText;
    public final AppCompatTextView phoneText;
    // 0x1 profile, 0x2 twoFaEnabled, 0x4 initial pass
    public long dirtyFlags = -1L;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots, indices 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Switch) bindings[13]
                , (AppCompatTextView) bindings[16]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[12]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[15]
                , (CoordinatorLayout) bindings[0]
                , (Switch) bindings[14]
        );
        // Each view this class writes has its tag cleared right after the cast. This includes
        // rootLayout and nameText, which are inherited fields.
        this.cityText = (AppCompatTextView) bindings[6];
        this.cityText.setTag(null);
        this.bankAccountText = (AppCompatTextView) bindings[7];
        this.bankAccountText.setTag(null);
        this.branchText = (AppCompatTextView) bindings[8];
        this.branchText.setTag(null);
        this.ifscText = (AppCompatTextView) bindings[9];
        this.ifscText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[10];
        this.detailsLayout.setTag(null);
        this.divider = (View) bindings[11];
        this.divider.setTag(null);
        this.emailText = (AppCompatTextView) bindings[3];
        this.emailText.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.nameText2 = (AppCompatTextView) bindings[1];
        this.nameText2.setTag(null);
        this.panText = (AppCompatTextView) bindings[4];
        this.panText.setTag(null);
        this.phoneText = (AppCompatTextView) bindings[5];
        this.phoneText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be fetched from that
        // view.
        root.setTag(R.id.dataBinding, this);
        // mark everything dirty so the first pass binds all views
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProfile(Profile Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Same id that setVariable maps to setProfile.
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public void setTwoFaEnabled(Boolean TwoFaEnabled) {
        this.mTwoFaEnabled = TwoFaEnabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Same id that setVariable maps to setTwoFaEnabled.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing under the lock means a setter that runs during this pass leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Profile profileEntity = mProfile;
        Boolean Enabled = mTwoFaEnabled;
        java.lang.String profCity = null;
        java.lang.String profPan_number = null;
        java.lang.String profBranch = null;
        java.lang.String profIfsc_code = null;
        java.lang.String profEmail_id = null;
        java.lang.String profPhone_number = null;
        java.lang.String profBank_account_number = null;
        java.lang.String profClient_id = null;
        java.lang.String profName = null;
        // Starts at 0, the value of View.VISIBLE, and is set to View.GONE only when the flag is
        // false.
        int objectSetEnabled = 0;

        // 0x5 is the profile bit or the initial pass; with a null profile, all nine strings stay
        // null and are still written below.
        if ((dirtyFlags & 0x5) != 0) {

            if (profileEntity != null) {
                // read Profile.city
                profCity = profileEntity.getCity();
                // read Profile.pan_number
                profPan_number = profileEntity.getPan_number();
                // read Profile.branch
                profBranch = profileEntity.getBranch();
                // read Profile.ifsc_code
                profIfsc_code = profileEntity.getIfsc_code();
                // read Profile.email_id
                profEmail_id = profileEntity.getEmail_id();
                // read Profile.phone_number
                profPhone_number = profileEntity.getPhone_number();
                // read Profile.bank_account_number
                profBank_account_number = profileEntity.getBank_account_number();
                // read Profile.client_id
                profClient_id = profileEntity.getClient_id();
                // read Profile.name
                profName = profileEntity.getName();
            }
        }
        // 0x6 is the flag bit or the initial pass.
        if ((dirtyFlags & 0x6) != 0) {

            // safeUnbox turns a null Boolean into false, so a never-set or null flag hides the
            // block; the checks below then unbox a non-null value.
            Enabled /* twoFaEnabled */ = ViewDataBinding.safeUnbox(Enabled);
            if ((dirtyFlags & 0x6) != 0) {
                if (Enabled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the details block and its divider are hidden unless the flag is set
            if (!Enabled) {
                objectSetEnabled = View.GONE;
            }
        }

        if ((dirtyFlags & 0x5) != 0) {
            TextViewBindingAdapter.setText(this.cityText, profCity);
            TextViewBindingAdapter.setText(this.emailText, profEmail_id);
            // nameText receives the client id, and nameText2 receives the name.
            TextViewBindingAdapter.setText(this.nameText, profClient_id);
            TextViewBindingAdapter.setText(this.nameText2, profName);
            TextViewBindingAdapter.setText(this.panText, profPan_number);
            TextViewBindingAdapter.setText(this.phoneText, profPhone_number);
            TextViewBindingAdapter.setText(this.bankAccountText, profBank_account_number);
            TextViewBindingAdapter.setText(this.branchText, profBranch);
            TextViewBindingAdapter.setText(this.ifscText, profIfsc_code);
        }
        // For example, after only setTwoFaEnabled(true) the flags are 0x2. Since 0x2 & 0x6 is
        // nonzero, both views are set visible here, and since 0x2 & 0x5 is zero, none of the nine
        // text views is rewritten.
        if ((dirtyFlags & 0x6) != 0) {
            this.detailsLayout.setVisibility(objectSetEnabled);
            this.divider.setVisibility(objectSetEnabled);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial-pass bit is needed, since 0x4 falls in both the 0x5 and the 0x6
            // mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Casts without a type check, so a value of the wrong type for the id throws
        // ClassCastException, while null passes through.
        if (68 == variableId) {
            setProfile((Profile) variable);
        } else if (21 == variableId) {
            setTwoFaEnabled((Boolean) variable);
        } else {
            // Any other id returns false, meaning this binding has no such variable.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
