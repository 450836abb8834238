/*
 * Concrete registration-screen binding that turns three variables into view state. The
 * RegisterUser drives the register button's text and visibility, the LoginViewModel fills the hint
 * text, two input hints and the password input's text, and the enabled flag shows or hides
 * layoutContainer. Each setter stores its value, sets its own bit in dirtyFlags under the object's
 * lock and requests a rebind. executeBindings copies and clears the bits, computes values only for
 * the groups whose bits are set, and writes just those views. The constructor and invalidateAll
 * set the full-rebind bit so that every group is written on the next pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.rudra.mudra.R;

import app.login.page.LoginViewModel;
import in.bririlix.android.model.RegisterUser;

public class RegisterScreenBinding extends RegisterBinding {

    /**
     * Maps id-only views to slots 6 to 11 of the array; slots 1 to 5 hold the views with bound
     * values and slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbarLayout, 6);
        sViewsWithIds.put(R.id.appIcon, 7);
        sViewsWithIds.put(R.id.forgotPswd, 8);
        sViewsWithIds.put(R.id.login, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.about_us, 11);
    }
    public final CoordinatorLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView hintText;

    /**
     * Bits 0x1, 0x2 and 0x4 mark user, quote and enabled-flag changes, and 0x8 forces a full
     * rebind. executeBindings ORs further bits (0x10 to 0x200) into its local copy to record which
     * branch each value took, and those bits never reach this field.
     */
    public long dirtyFlags = -1L;

    public RegisterScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the parent binding
    private RegisterScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's arguments are slots 11, 7, 6, 8, 9, 2, 10, 5, 3 and 1, so emailInput is
        // slot 2, registerButton slot 5, layoutContainer slot 3 and passwordInput slot 1.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[7]
                , (AppBarLayout) bindings[6]
                , (AppCompatTextView) bindings[8]
                , (RelativeLayout) bindings[9]
                , (AppCompatEditText) bindings[2]
                , (ProgressBar) bindings[10]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatEditText) bindings[1]
                );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintText = (AppCompatTextView) bindings[4];
        this.hintText.setTag(null);
        this.emailInput.setTag(null);
        this.registerButton.setTag(null);
        this.layoutContainer.setTag(null);
        this.passwordInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
    public void setUser(RegisterUser User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }
    @Override
    public void setQuote(LoginViewModel Quote) {
        this.quote = Quote;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setEnabledFlag(Boolean EnabledFlag) {
        this.enabledFlag = EnabledFlag;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegisterUser user = this.user;
        LoginViewModel quote = this.quote;
        Boolean enabledFlag = this.enabledFlag;
        String quotependingMessage = null;
        boolean hasUser;
        String userbutton_text;
        // Mask 0x9 fires on a user change or a full rebind; 0x80 records a non-null user, which
        // lets the register flag be read below, and 0x40 records a null one.
        if ((dirtyFlags & 0x9L) != 0L) {
            hasUser = user != null;
            if (hasUser) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            userbutton_text = user != null ? user.getButton_text() : null;
        } else {
            userbutton_text = null;
            hasUser = false;
        }
        String quoteerrorMessage;
        String quotescreenName;
        String quoteloginId;
        // Mask 0xa covers quote changes and full rebinds; with a null quote every string stays
        // null, so the four quote-driven view properties are cleared.
        if ((dirtyFlags & 0xaL) != 0L && quote != null) {
            quoteerrorMessage = quote.errorMessage;
            quotescreenName = quote.screenName;
            quoteloginId = quote.loginId;
            quotependingMessage = quote.pendingMessage;
        } else {
            quoteerrorMessage = null;
            quoteloginId = null;
            quotescreenName = null;
        }
        int layoutVisibility;
        if ((dirtyFlags & 0xcL) != 0L) {
            // safeUnbox turns a null flag into false, so an unset flag hides layoutContainer
            // (GONE) instead of throwing.
            boolean enabled = ViewDataBinding.safeUnbox(enabledFlag);
            dirtyFlags |= enabled ? 0x200L : 0x100L;
            layoutVisibility = enabled ? View.VISIBLE : View.GONE;
        } else {
            layoutVisibility = 0;
        }
        // the register flag is only read when a user is set
        boolean userregisterEnable;
        if ((dirtyFlags & 0x80L) != 0L && user != null) {
            userregisterEnable = user.is_register_enable();
        } else {
            userregisterEnable = false;
        }
        int registerVisibility;
        // For example, a user whose is_register_enable() returns true sets 0x80, so
        // userregisterEnable is true, 0x20 is recorded and the button becomes VISIBLE; a null user
        // leaves it false and the button GONE.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (!hasUser) {
                userregisterEnable = false;
            }
            dirtyFlags |= userregisterEnable ? 0x20L : 0x10L;
            registerVisibility = userregisterEnable ? View.VISIBLE : View.GONE;
        } else {
            registerVisibility = 0;
        }
        // Applies the quote: screenName becomes hintText's text, errorMessage emailInput's hint,
        // pendingMessage passwordInput's hint and loginId passwordInput's text.
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, quotescreenName);
            this.emailInput.setHint(quoteerrorMessage);
            this.passwordInput.setHint(quotependingMessage);
            TextViewBindingAdapter.setText(this.passwordInput, quoteloginId);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.registerButton, userbutton_text);
            this.registerButton.setVisibility(registerVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.layoutContainer.setVisibility(layoutVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 70, 1 and 53 are the same ids the setters pass to notifyPropertyChanged; an unknown
        // id returns false and changes nothing.
        if (70 == variableId) {
            setUser((RegisterUser) variable);
        } else if (1 == variableId) {
            setQuote((LoginViewModel) variable);
        } else if (53 == variableId) {
            setEnabledFlag((Boolean) variable);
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
