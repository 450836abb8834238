/*
 * Abstract binding base for a registration screen. It keeps the email and password inputs, a
 * register button text view and a text view named layoutContainer. It also holds a RegisterUser, a
 * LoginViewModel called quote and an enabled flag, which subclasses set through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.login.page.LoginViewModel;
import in.bririlix.android.model.RegisterUser;

public abstract class RegisterBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView layoutContainer;
    public final androidx.appcompat.widget.AppCompatEditText emailInput;
    public final androidx.appcompat.widget.AppCompatTextView registerButton;
    public final androidx.appcompat.widget.AppCompatEditText passwordInput;
    protected in.bririlix.android.model.RegisterUser user;
    /**
     * RegisterScreenBinding reads the screenName, loginId, errorMessage and pendingMessage fields
     * of this model.
     */
    protected app.login.page.LoginViewModel quote;
    protected Boolean enabledFlag;

    public RegisterBinding(Object bindingComponent, View root, int localFieldCount,
                              AppCompatImageView aboutUs, AppCompatImageView appIcon, AppBarLayout appbarLayout, AppCompatTextView forgotText, RelativeLayout login, AppCompatEditText emailInput, ProgressBar progressBar, AppCompatTextView registerButton, AppCompatTextView layoutContainer, AppCompatEditText passwordInput
                              ) {
        // Of the ten views passed in, only these four are stored; aboutUs, appIcon, appbarLayout,
        // forgotText, login and progressBar are dropped.
        super(bindingComponent, root, localFieldCount);
        this.emailInput = emailInput;
        this.registerButton = registerButton;
        this.layoutContainer = layoutContainer;
        this.passwordInput = passwordInput;
    }
    public RegisterUser getUser() {
        return user;
    }

    public LoginViewModel getQuote() {
        return quote;
    }

    public Boolean getEnabledFlag() {
        return enabledFlag;
    }

    public abstract void setUser(RegisterUser User);
    public abstract void setQuote(LoginViewModel Quote);
    public abstract void setEnabledFlag(Boolean EnabledFlag);

}
