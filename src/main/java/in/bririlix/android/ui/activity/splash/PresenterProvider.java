/*
 * Supplies a SplashViewModel on demand: invoke asks CoroutineUtils.getViewModel for that class,
 * scoped to the stored lifecycle owner. Only the owner is kept from the constructor; the qualifier
 * and parameters do not affect the result.
 */
package in.bririlix.android.ui.activity.splash;

import app.common.CoroutineUtils;
import app.splash.viewmodel.SplashViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

import org.koin.core.qualifier.Qualifier;

public final class PresenterProvider extends Lambda<SplashViewModel> implements Function0<SplashViewModel> {
    public final LifecycleOwner owner;

    public PresenterProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public SplashViewModel invoke() {
        return CoroutineUtils.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(SplashViewModel.class), null, null);
    }
}
