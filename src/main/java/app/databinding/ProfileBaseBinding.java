/*
 * Declares a profile binding that keeps the name text view and the root layout, plus two values, a
 * Profile and a twoFaEnabled flag. The two setters are abstract; the getters return the stored
 * fields, which stay null until a subclass assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Profile;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final CoordinatorLayout rootLayout;
    /**
     * Protected so a subclass setter can assign it; read back through getProfile.
     */
    @Nullable
    protected Profile mProfile;
    /**
     * A Boolean, so it can be null as well as true or false; getTwoFaEnabled returns it without
     * unboxing.
     */
    @Nullable
    protected Boolean mTwoFaEnabled;

    /**
     * Views come in by position in this parameter order, so a subclass must pass them exactly in
     * this sequence.
     */
    public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              Switch biometricStatus, AppCompatTextView bankDetailText, AppCompatTextView nameText,
                              AppCompatImageView profileImage, AppCompatTextView clientId, AppCompatTextView clientName, CoordinatorLayout rootLayout,
                              Switch twoFaStatus
                              ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
    }
    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @Nullable
    public Boolean getTwoFaEnabled() {
        return mTwoFaEnabled;
    }

    public abstract void setProfile(@Nullable Profile Profile);
    public abstract void setTwoFaEnabled(@Nullable Boolean TwoFaEnabled);
}
