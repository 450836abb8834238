/*
 * Starts the process by bringing up Koin by hand and opening the app's SharedPreferences. It then
 * follows the whole process moving between foreground and background to start or close the update
 * socket. onCreate creates a KoinApplication and starts it globally. It declares this object as
 * the Context and Application singletons, loads the app module and creates eager instances,
 * logging counts and timings when the logger level allows. Only then does it set koinStarted and
 * assign Prefs.preferences. The ON_START and ON_STOP handlers read both of these.
 */
package in.bririlix.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.error.KoinAppAlreadyStartedException;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.registry.BeanRegistry;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;

import app.common.CoroutineUtils;
import app.config.Prefs;
import app.di.KoinModules;
import app.hydra.socket.HydraSocketHelper;

import in.bririlix.android.ui.activity.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class MyApplication extends Application implements LifecycleObserver {
    public static boolean koinStarted;

    @Override
    public void onCreate() {
        super.onCreate();

        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        // Observing ProcessLifecycleOwner makes ON_START and ON_STOP follow the app as a whole
        // rather than any single activity. The two annotated methods below therefore run on
        // foreground and background changes.
        lifecycleOwner.getLifecycle().addObserver(this);

        // Create the Koin application and register its root scope
        KoinApplication koinApplication = KoinApplication.create();
        Koin koin = koinApplication.getKoin();
        ScopeRegistry scopeRegistry = koin.getScopeRegistry();
        Objects.requireNonNull(scopeRegistry);
        Scope rootScope = koin.getRootScope();
        scopeRegistry.loadDefaultScopes(koin);
        // The check comes after the KoinApplication is created but before it is made global. A
        // second start in the same process fails with an IllegalStateException that wraps
        // KoinAppAlreadyStartedException.
        if (GlobalContext.getOrNull() != null) {
            throw new IllegalStateException(new KoinAppAlreadyStartedException("A Koin Application has already been started"));
        }
        GlobalContext.start(koinApplication);

        // Declare the Android context and application as singletons
        Logger logger = KoinApplication.Companion.getLogger();
        Level info = Level.INFO;
        if (logger.isAt(info)) {
            KoinApplication.Companion.getLogger().info("[init] declare Android Context");
        }
        Kind single = Kind.Single;
        BeanRegistry contextRegistry = koinApplication.getKoin().getRootScope().getBeanRegistry();
        BeanDefinition<Context> contextDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Context.class));
        // Both definitions return this same object from their factory, so injecting Context or
        // Application yields the running application.
        contextDefinition.setDefinition((scope, parameters) -> this);
        contextDefinition.setKind(single);
        contextRegistry.saveDefinition(contextDefinition);
        BeanRegistry applicationRegistry = koinApplication.getKoin().getRootScope().getBeanRegistry();
        BeanDefinition<Application> applicationDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Application.class));
        applicationDefinition.setDefinition((scope, parameters) -> this);
        applicationDefinition.setKind(single);
        applicationRegistry.saveDefinition(applicationDefinition);

        Module appModule = KoinModules.appModule;
        List<Module> modules = CoroutineUtils.listOf(appModule);
        // Both branches load the modules. The INFO branch also times the load and counts
        // definitions.
        if (KoinApplication.Companion.getLogger().isAt(info)) {
            double loadDuration = CoroutineUtils.measureDuration(() -> {
                koinApplication.modules(modules);
                return Unit.INSTANCE;
            });
            // The total adds the root scope's registry size to the definitions in every scope set.
            // For example, 12 root definitions plus scope sets of 3 and 5 log "total 20 registered
            // definitions".
            int rootDefinitionCount = koinApplication.getKoin().getRootScope().getBeanRegistry().size();
            Iterable<ScopeDefinition> scopeDefinitions = koinApplication.getKoin().getScopeRegistry().getScopeSets();
            // The size passed here only sets the list's starting capacity and does not affect the
            // counts.
            ArrayList<Integer> definitionCounts = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(scopeDefinitions, 10));
            for (ScopeDefinition scopeDefinition : scopeDefinitions) {
                definitionCounts.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
            }
            int scopedDefinitionCount = 0;
            for (Number count : definitionCounts) {
                scopedDefinitionCount += count.intValue();
            }
            KoinApplication.Companion.getLogger().info("total " + (rootDefinitionCount + scopedDefinitionCount) + " registered definitions");
            KoinApplication.Companion.getLogger().info("load modules in " + loadDuration + " ms");
        } else {
            koinApplication.modules(modules);
        }
        if (KoinApplication.Companion.getLogger().isAt(Level.DEBUG)) {
            double startDuration = CoroutineUtils.measureDuration(() -> {
                // Eager instances are created after the modules load, because they come from the
                // definitions those modules register.
                koinApplication.createEagerInstances();
                return Unit.INSTANCE;
            });
            KoinApplication.Companion.getLogger().debug("instances started in " + startDuration + " ms");
        } else {
            koinApplication.createEagerInstances();
        }
        // This is set only after every step above has completed without throwing.
        // onAppForegrounded reads it.
        koinStarted = true;

        String prefsName = "com.example.app";
        if (TextUtils.isEmpty(prefsName)) {
            prefsName = getPackageName();
        }
        String preferencesName = prefsName + "_preferences";
        // The file name comes out as "com.example.app_preferences". The assignment follows
        // createEagerInstances, so while those instances are being built, this method has not set
        // Prefs.preferences yet.
        Prefs.preferences = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForegrounded() {
        // When Koin has not started, the app restarts at the splash screen as a new task that
        // clears the existing one.
        if (!koinStarted) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            HydraSocketHelper helper = HydraSocketHelper.INSTANCE;
            // The socket starts only when it is not already running and the stored "isLoggedIn"
            // flag is true. An unset Prefs throws here uncaught.
            if (!HydraSocketHelper.isRunning) {
                SharedPreferences preferences = Prefs.preferences;
                if (preferences == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                if (preferences.getBoolean("isLoggedIn", false)) {
                    helper.start(this);
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackgrounded() {
        System.currentTimeMillis();
        HydraSocketHelper helper = HydraSocketHelper.INSTANCE;
        // Going to the background closes the socket only when it is running.
        if (HydraSocketHelper.isRunning) {
            helper.onClose();
        }
    }
}
