package app.orders.trades;

import b0.c.c.m.Qualifier;

import r.q.m;

import y.o.b.Function0;
import y.o.c.Lambda;
import y.o.c.Reflection;

import app.common.CoroutineUtils;

/**
 * Builds the lazily created TradesViewModel for the owner. The qualifier and parameters are
 * accepted but not kept.
 */
public final class ViewModelLazyInitializer extends Lambda implements Function0<TradesViewModel> {
    public final m owner;

    @Override
    public TradesViewModel invoke() {
        return (TradesViewModel) CoroutineUtils.resolveViewModel(owner, Reflection.getOrCreateKotlinClass(TradesViewModel.class), null, null);
    }

    public ViewModelLazyInitializer(m owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
