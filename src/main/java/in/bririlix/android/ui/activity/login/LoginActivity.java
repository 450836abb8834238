/*
 * Hosts the login flow as pages of a ViewPager and reacts to LoginEvent messages from EventBus.
 * onCreate applies the stored theme, inflates the layout, installs a keyboard layout listener,
 * gets the LoginViewModel and opens the page given by the launch intent. Between onStart and
 * onStop the activity is registered on the default EventBus. A LoginEvent with a non-empty auth
 * token shows a progress dialog, stores the login in Prefs, starts the socket helper if it is not
 * running and sends device data; any event may also switch pages. The permission result for
 * request 1001 either sends device data again or moves on to MainActivity.
 */
package in.bririlix.android.ui.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.rudra.mudra.R;

import app.config.Prefs;
import app.databinding.PagerBinding;
import app.hydra.socket.HydraSocketHelper;
import app.base.BaseNetworkActivity;
import ui.login.KeyboardLayoutListener;
import ui.login.LoginPagerAdapter;
import ui.login.LoginViewModel;

import in.bririlix.android.customview.CustomViewPager;
import in.bririlix.android.model.LoginEvent;
import in.bririlix.android.model.LoginResponseData;
import in.bririlix.android.ui.activity.main.MainActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.MutableLiveData;

public final class LoginActivity extends BaseNetworkActivity {
    public static final LoginActivity instance = null;
    public static final MutableLiveData<LoginResponseData> loginResponseLiveData = new MutableLiveData<>();
    /**
     * Lazily created map from view id to View, filled by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Assigned in onCreate; onLoginEvent and onRequestPermissionsResult throw if they run before
     * that.
     */
    public LoginViewModel viewModel;
    /**
     * At most one dialog is kept. Each successful login replaces it, and onDestroy dismisses and
     * clears it.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = this;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter("selected_theme", "key");
        SharedPreferences sharedPreference = Prefs.preferences;
        // The theme choice needs the preferences, so a missing Prefs setup stops the activity
        // here.
        if (sharedPreference == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        String storedTheme = sharedPreference.getString("selected_theme", "");
        Intrinsics.checkNotNull(storedTheme);
        // apply the stored theme, falling back to the light one
        int hashCode = storedTheme.hashCode();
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
        // Content is set after setTheme so the views are inflated with the selected theme.
        PagerBinding binding = (PagerBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "activity.window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
        Rect rect = new Rect();
        // The Rect and the height cell, which starts at 0, are made once and shared by every
        // layout callback of this listener, so any values it keeps carry over between layout
        // passes.
        Ref.IntRef previousHeight = new Ref.IntRef();
        previousHeight.element = 0;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(decorView, rect, previousHeight, 150));
        // ViewModelProvider keeps the same LoginViewModel across configuration changes of this
        // activity.
        ViewModel viewModelBase = new ViewModelProvider(this).get(LoginViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelBase, "ViewModelProvider(this).…ginViewModel::class.java)");
        this.viewModel = (LoginViewModel) viewModelBase;
        // Starting page index from the launch intent; without the extra it is 0, which is the
        // login page.
        int loadLogInIntent = getIntent().getIntExtra("loginScreenIntent", 0);
        ViewPager loginPager = (CustomViewPager) findCachedViewById(R.id.loginPager);
        Intrinsics.checkNotNullExpressionValue(loginPager, "loginPager");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        loginPager.setAdapter(new LoginPagerAdapter(supportFragmentManager));
        // Every page keeps its view while the login screen is open: callbacks reach them after a jump.
        loginPager.setOffscreenPageLimit(6);
        ViewPager customViewPager = (CustomViewPager) findCachedViewById(R.id.loginPager);
        // Scrolls smoothly to the starting page when the screen opens.
        customViewPager.setCurrentItem(loadLogInIntent, true);
    }

    /**
     * Sticky delivery on the main thread means a LoginEvent posted before registration in onStart
     * is still delivered once the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onLoginEvent(LoginEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the handler that actually removes the sticky event acts on it. If the event was
        // already removed, null comes back and this call does nothing, so each event is handled
        // once.
        if (EventBus.getDefault().removeStickyEvent(LoginEvent.class) != null) {
            // A missing response or an empty token skips the login steps, but the page switch
            // below still runs.
            if (event.getLoginResponseData() != null && event.getLoginResponseData().getAuth_token().length() > 0) {
                LoginResponseData response = event.getLoginResponseData();
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    // A previous dialog still on screen is dismissed first, so two dialogs never
                    // stack.
                    if (this.progressDialog != null && this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    this.progressDialog = progressDialog;
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Logging in. Please wait");
                    progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String str = "isLoggedIn";
                // Saves the logged-in flag, the token and the login id; the flag is read again
                // just below.
                Prefs.instance.putBoolean(str, true);
                String str2 = "user_auth_token";
                Prefs.instance.putString(str2, response.getAuth_token());
                String str3 = "login_id";
                Prefs.instance.putString(str3, response.getLogin_id());
                // isLoggedIn was just set to true, so the socket starts whenever it is not already
                // running.
                if (!HydraSocketHelper.isRunning && Prefs.instance.getBoolean(str)) {
                    HydraSocketHelper.INSTANCE.start(this);
                }
                LoginViewModel loginViewModel = this.viewModel;
                if (loginViewModel != null) {
                    loginViewModel.sendDeviceData(this);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            // Page indexes must match LoginPagerAdapter's order: loginPage 0, twoFaPage 1,
            // forgotPswdPage 2, changePswdPage 3, setTwoFaPage 4, zenbeRaPage 5, unblock_user
            // 6. Unknown types leave the page unchanged. This also runs after a successful token.
            switch (event.getFragmentType()) {
                case "unblock_user":
                    ((CustomViewPager) findCachedViewById(R.id.loginPager)).setCurrentItem(6, true);
                    return;
                case "changePswdPage":
                    ((CustomViewPager) findCachedViewById(R.id.loginPager)).setCurrentItem(3, true);
                    return;
                case "setTwoFaPage":
                    ((CustomViewPager) findCachedViewById(R.id.loginPager)).setCurrentItem(4, true);
                    return;
                case "loginPage":
                    ((CustomViewPager) findCachedViewById(R.id.loginPager)).setCurrentItem(0, true);
                    return;
                case "zenbeRaPage":
                    ((CustomViewPager) findCachedViewById(R.id.loginPager)).setCurrentItem(5, true);
                    return;
                case "twoFaPage":
                    ((CustomViewPager) findCachedViewById(R.id.loginPager)).setCurrentItem(1, true);
                    return;
                case "forgotPswdPage":
                    ((CustomViewPager) findCachedViewById(R.id.loginPager)).setCurrentItem(2, true);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Repeats the theme choice from onCreate on every resume, returning right after the dark theme
     * is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter("selected_theme", "key");
        SharedPreferences sharedPreference = Prefs.preferences;
        if (sharedPreference != null) {
            String str = "";
            String storedTheme = sharedPreference.getString("selected_theme", str);
            Intrinsics.checkNotNull(storedTheme);
            int hashCode = storedTheme.hashCode();
            if (hashCode != -160705760) {
                if (hashCode == 548759596 && storedTheme.equals("theme_dark")) {
                    setTheme(R.style.AppDarkTheme);
                    return;
                }
            } else {
                storedTheme.equals("theme_light");
            }
            setTheme(R.style.AppLightTheme);
        } else {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder" + ".setContext().build() in the Application class onCreate.");
        }
    }

    /**
     * The first lookup for an id calls findViewById and stores the result; later calls return the
     * stored View. A null result is stored too, but it reads back as null, so the view is looked
     * up again on the next call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
        }
        return findViewById;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only request 1001 is handled; any other request code does nothing here.
        if (requestCode == 1001) {
            String str = "viewModel";
            // Granted means a non-empty result whose first entry is 0, which is
            // PackageManager.PERMISSION_GRANTED. An empty array, as a cancelled request returns,
            // counts as denied and leads to MainActivity.
            if ((true ^ (grantResults.length == 0)) && grantResults[0] == 0) {
                LoginViewModel loginViewModel = this.viewModel;
                if (loginViewModel != null) {
                    loginViewModel.sendDeviceData(this);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so events arrive only while the activity is
        // visible. Sticky events posted while it is stopped wait for the next onStart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
        super.onDestroy();
    }
}
