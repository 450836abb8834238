package in.bririlix.android.ui.activity.splash;

import app.common.CoroutineUtils;
import app.splash.viewmodel.SplashViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import r.q.m;

/**
 * Creates the SplashViewModel lazily for the given owner. The qualifier and parameters are
 * ignored, and none are passed on.
 */
public final class PresenterProvider extends Lambda implements Function0<SplashViewModel> {
    public final m owner;

    public PresenterProvider(m owner, b0.c.c.m.a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public SplashViewModel invoke() {
        return CoroutineUtils.getViewModel(this.owner, Reflection.a(SplashViewModel.class), null, null);
    }
}
