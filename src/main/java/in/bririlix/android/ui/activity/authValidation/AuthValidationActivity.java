/*
 * Screen that shows a PIN fragment. It applies the stored theme, inflates its layout, and then
 * picks the PIN fragment from the authValidIntent extra. The FragmentLoader comes lazily through
 * ViewModelInitializer and is resolved only when one of the two known extra values arrives.
 */
package in.bririlix.android.ui.activity.authValidation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.config.Prefs;
import app.databinding.FrameBinding;
import app.base.BaseNetworkActivity;
import app.ui.mpin.FragmentLoader;
import app.ui.mpin.keypad.PinFragment;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class AuthValidationActivity extends BaseNetworkActivity {

    /**
     * Resolved on the first getValue call and reused after that; creating the activity does not
     * resolve it.
     */
    public final Lazy authViewModel = CoroutineUtils.lazyInject(new ViewModelInitializer(this, null, null));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = this;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter("selected_theme", "key");
        SharedPreferences sharedPreference = Prefs.preferences;
        // Without built preferences the activity cannot choose a theme, so it fails at once with a
        // RuntimeException.
        if (sharedPreference != null) {
            String str = "";
            String storedTheme = sharedPreference.getString("selected_theme", str);
            Intrinsics.checkNotNull(storedTheme);
            // apply the stored theme, falling back to the light one
            int hashCode = storedTheme.hashCode();
            // The hash code is tested first and equals confirms the match. Only "theme_dark" gives
            // the dark theme; any other value, the empty default included, gives the light one.
            if (hashCode != -160705760) {
                if (hashCode == 548759596 && storedTheme.equals("theme_dark")) {
                    setTheme(R.style.AppDarkTheme);
                } else {
                    setTheme(R.style.AppLightTheme);
                }
            } else {
                storedTheme.equals("theme_light");
                setTheme(R.style.AppLightTheme);
            }
            // setTheme has to run before setContentView so the layout is inflated with the chosen
            // theme.
            ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_validation);
            Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte…activity_auth_validation)");
            FrameBinding frameBinding = (FrameBinding) binding;
            if (getIntent() != null) {
                String stringExtra = getIntent().getStringExtra("authValidIntent");
                // "newPinSetup" shows PinFragment("newPinSetup") and "pinExists" shows
                // PinFragment("pinExist"). A missing extra or any other value leaves the screen
                // with no fragment.
                if (stringExtra != null) {
                    int it = stringExtra.hashCode();
                    if (it != -1329312175) {
                        if (it == 810597288 && stringExtra.equals("newPinSetup")) {
                            ((FragmentLoader) this.authViewModel.getValue()).showFragmentIfAbsent(this, new PinFragment("newPinSetup"), "");
                        }
                    } else if (stringExtra.equals("pinExists")) {
                        ((FragmentLoader) this.authViewModel.getValue()).showFragmentIfAbsent(this, new PinFragment("pinExist"), "");
                    }
                }
            }
        } else {
            throw new RuntimeException("Prefs class not correctly instantiated. Please" + " call Builder.setContext().build() in the Application class onCreate.");
        }
    }
}
