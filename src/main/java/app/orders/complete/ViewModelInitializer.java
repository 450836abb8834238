/*
 * Supplies the lazy view model of the completed-orders fragment: on first use it resolves a
 * CompleteOrdersViewModel for the given lifecycle owner through CoroutineUtils.getViewModel.
 */
package app.orders.complete;

import app.common.CoroutineUtils;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda<CompleteOrdersViewModel> implements Function0<CompleteOrdersViewModel> {
    public final LifecycleOwner owner;

    public ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 function0) {
        super(0);
        this.owner = owner;
    }

    @Override
    public CompleteOrdersViewModel invoke() {
        // Called once by the Lazy, which keeps the result for later getValue calls.
        return (CompleteOrdersViewModel) CoroutineUtils.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(CompleteOrdersViewModel.class), null, null);
    }
}
