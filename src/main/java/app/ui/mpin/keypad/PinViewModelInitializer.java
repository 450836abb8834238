/*
 * Zero-argument function that produces the PinViewModel for one lifecycle owner through
 * CoroutineUtils.getViewModel; PinFragment wraps it in a Lazy, so it runs only when the view model
 * is first needed. The qualifier and parameters it is given are not kept.
 */
package app.ui.mpin.keypad;

import app.common.CoroutineUtils;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

public final class PinViewModelInitializer extends Lambda implements Function0 {
    public final LifecycleOwner owner;

    public PinViewModelInitializer(final LifecycleOwner owner, final org.koin.core.qualifier.Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // The two nulls take the place of the qualifier and parameters, so the view model is
        // requested by its class alone.
        return CoroutineUtils.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(PinViewModel.class), null, null);
    }
}
