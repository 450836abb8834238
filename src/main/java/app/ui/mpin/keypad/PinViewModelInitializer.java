package app.ui.mpin.keypad;

import app.common.CoroutineUtils;

import kotlin.jvm.internal.Lambda;

import r.q.m;

import y.o.c.p_2;

import kotlin.jvm.functions.Function0;

public final class PinViewModelInitializer extends Lambda implements Function0 {
    public final m owner;

    public PinViewModelInitializer(final m owner, final b0.c.c.m.a qualifier, final Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return CoroutineUtils.getViewModel(this.owner, p_2.a(PinViewModel.class), null, null);
    }
}
