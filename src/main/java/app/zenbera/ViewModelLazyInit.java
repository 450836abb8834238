/*
 * Supplies the factory behind ZenbeRaFragment.viewModelLazy: invoke asks
 * CoroutineUtils.getViewModel for a ZenbeRaViewModel bound to the stored owner and passes null for
 * the two remaining arguments.
 */
package app.zenbera;

import app.common.CoroutineUtils;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Creates the ZenbeRaViewModel for owner on first access; qualifier and parameters are
 * ignored.
 */
public final class ViewModelLazyInit extends Lambda<ZenbeRaViewModel> implements Function0<ZenbeRaViewModel> {
    /**
     * The fragment passes itself, so the view model is resolved against that lifecycle owner.
     */
    public final LifecycleOwner owner;

    public ViewModelLazyInit(LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ZenbeRaViewModel invoke() {
        return (ZenbeRaViewModel) CoroutineUtils.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(ZenbeRaViewModel.class), null, null);
    }


}
