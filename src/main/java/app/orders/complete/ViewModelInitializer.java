package app.orders.complete;

import app.common.CoroutineUtils;

import b0.c.c.m.Qualifier;

import r.q.m;

import y.o.b.Function0;
import y.o.c.Lambda;
import y.o.c.Reflection;

/**
 * Builds the fragment's Lazy view model on its first getValue, resolved against owner.
 */
public final class ViewModelInitializer extends Lambda implements Function0<CompleteOrdersViewModel> {
    public final m owner;

    public ViewModelInitializer(m owner, Qualifier qualifier, Function0 function0) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return CoroutineUtils.getViewModel(this.owner, Reflection.a(CompleteOrdersViewModel.class), null, null);
    }
}
