/*
 * Splash screen that applies the saved theme before inflating its layout, sets
 * AppState.splashStarted, then loads config through a lazily obtained SplashViewModel. When the
 * "isBiometricEnable" preference is true, loading waits for BiometricHelper authentication. The
 * activity passes itself to getConfig as the listener, and its onAction opens MainActivity and
 * closes the splash.
 */
package in.bririlix.android.ui.activity.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.rudra.mudra.R;

import app.common.ActionListener;
import app.common.CoroutineUtils;
import app.base.BaseNetworkActivity;
import app.splash.viewmodel.SplashViewModel;
import app.config.AppState;
import app.mobile.android.utils.BiometricHelper;
import app.config.Prefs;

import in.bririlix.android.ui.activity.main.MainActivity;

import kotlin.Lazy;

public final class SplashActivity extends BaseNetworkActivity implements ActionListener {

    public final Lazy presenterLazy = CoroutineUtils.lazy(new PresenterProvider(this, null, null));

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Prefs.preferences must be set up before this activity starts; if it is not, onCreate
        // throws at once.
        SharedPreferences themePrefs = Prefs.preferences;
        if (themePrefs == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        String theme = themePrefs.getString("selected_theme", "");
        // Only "theme_dark" selects the dark theme. "theme_light", the empty default and any other
        // value all select the light theme.
        if (!theme.equals("theme_light")) {
            if (!theme.equals("theme_dark")) {
                setTheme(R.style.AppLightTheme);
            } else {
                setTheme(R.style.AppDarkTheme);
            }
        } else {
            setTheme(R.style.AppLightTheme);
        }
        // The theme is set before setContentView so the layout is inflated with it.
        setContentView(R.layout.activity_splash);
        AppState.splashStarted = true;
        SharedPreferences prefs = Prefs.preferences;
        if (prefs == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        if (prefs.getBoolean("isBiometricEnable", false)) {
            // With biometrics on, config is loaded only from the authentication callback.
            BiometricHelper.authenticate(this, new ActionListener() {
                @Override
                public void onAction() {
                    ((SplashViewModel) SplashActivity.this.presenterLazy.getValue()).getConfig(SplashActivity.this, SplashActivity.this);
                }
            });
        } else {
            ((SplashViewModel) this.presenterLazy.getValue()).getConfig(this, this);
        }
    }

    @Override
    public void onAction() {
        Intent intent1 = new Intent(this, MainActivity.class);
        // Flag 2 is Intent.FILL_IN_DATA, so the data of the intent that launched the splash is
        // carried over to MainActivity.
        intent1.fillIn(getIntent(), 2);
        startActivity(intent1);
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }
}
