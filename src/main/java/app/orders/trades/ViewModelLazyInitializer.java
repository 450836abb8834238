/*
 * Factory behind TradesFragment's lazy viewModel field: invoke asks
 * CoroutineUtils.resolveViewModel for a TradesViewModel scoped to the stored LifecycleOwner,
 * passing null for the last two arguments.
 */
package app.orders.trades;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.common.CoroutineUtils;

public final class ViewModelLazyInitializer extends Lambda<TradesViewModel> implements Function0<TradesViewModel> {
    public final LifecycleOwner owner;

    @Override
    public TradesViewModel invoke() {
        return (TradesViewModel) CoroutineUtils.resolveViewModel(owner, Reflection.getOrCreateKotlinClass(TradesViewModel.class), null, null);
    }

    public ViewModelLazyInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.owner = owner;
    }
}
