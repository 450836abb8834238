package app.admin;

import app.common.CoroutineUtils;

import b0.c.c.m.a;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import r.q.m;

/**
 * Supplies the AdminMessageViewModel for the fragment's lazy delegate; the lookup passes no
 * qualifier or parameters.
 */
public final class AdminViewModelInitializer extends Lambda implements Function0<AdminMessageViewModel> {
    public final m storeOwner;

    @Override
    public AdminMessageViewModel invoke() {
        return (AdminMessageViewModel) CoroutineUtils.getViewModel(this.storeOwner, Reflection.a(AdminMessageViewModel.class), null, null);
    }

    public AdminViewModelInitializer(m storeOwner, a qualifier, Function0 parameters) {
        // A Lambda's arity is passed to its super constructor; here it is zero arguments.
        super(0);
        this.storeOwner = storeOwner;
    }
}
