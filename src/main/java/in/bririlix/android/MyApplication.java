package in.bririlix.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

import app.common.CoroutineUtils;
import app.config.Prefs;
import app.di.KoinModules;
import app.hydra.socket.HydraSocketHelper;

import in.bririlix.android.ui.activity.splash.SplashActivity;

import java.util.List;

/**
 * Starts Koin and Prefs at process start, and ties the hydra socket to whole-app foreground and
 * background.
 */
public final class MyApplication extends Application implements LifecycleObserver {
    public static boolean koinStarted;

    @Override
    public void onCreate() {
        super.onCreate();

        ProcessLifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        // The observer is added first, but ON_START only arrives once an activity starts, after
        // onCreate has returned and Prefs is set.
        lifecycleOwner.getLifecycle().addObserver(this);

        // Start Koin with the Android context and the app's module, then create its eager
        // instances. Only one Koin application may exist per process: a second start throws
        // instead of replacing the global one.
        KoinApplication koinApplication = KoinApplication.create();
        GlobalContext.start(koinApplication);
        // Context and Application both resolve to this same instance as singletons.
        KoinExtKt.androidContext(koinApplication, this);
        List<Module> modules = CoroutineUtils.listOf(KoinModules.appModule);
        koinApplication.modules(modules);
        // Eager instances are built before Prefs.preferences is assigned below, so they must not
        // read it while being created.
        koinApplication.createEagerInstances();
        // Set only after modules load and eager instances exist. onAppForegrounded relies on it to
        // decide whether dependencies are usable.
        koinStarted = true;

        String prefsName = "com.example.app";
        if (TextUtils.isEmpty(prefsName)) {
            prefsName = getPackageName();
        }
        String preferencesName = prefsName + "_preferences";
        Prefs.preferences = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        if (!koinStarted) {
            // Without Koin, the app restarts from the splash screen in a fresh task, clearing the
            // back stack.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            HydraSocketHelper helper = HydraSocketHelper.INSTANCE;
            if (!HydraSocketHelper.isRunning) {
                SharedPreferences preferences = Prefs.preferences;
                if (preferences == null) {
                    // Not caught here, so a missing Prefs fails at foregrounding.
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                // A missing flag counts as logged out, so no socket is opened before login.
                if (preferences.getBoolean("isLoggedIn", false)) {
                    helper.start(this);
                }
            }
        }
    }

    /**
     * Fires when the whole process goes to background, not per activity. The socket is reopened on
     * the next ON_START if still logged in.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        System.currentTimeMillis();
        HydraSocketHelper helper = HydraSocketHelper.INSTANCE;
        if (HydraSocketHelper.isRunning) {
            helper.onClose();
        }
    }
}
