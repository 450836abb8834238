package app.zenbera;

import app.common.CoroutineUtils;

import r.q.m;

import y.o.c.i_2;
import y.o.c.p_2;

/**
 * Creates the ZenbeRaViewModel for owner on first access; qualifier and parameters are
 * ignored.
 */
public final class ViewModelLazyInit extends i_2 implements y.o.b.a<ZenbeRaViewModel> {
    public final m owner;

    public ViewModelLazyInit(m owner, b0.c.c.m.a qualifier, y.o.b.a parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ZenbeRaViewModel a() {
        return (ZenbeRaViewModel) CoroutineUtils.getViewModel(this.owner, p_2.a(ZenbeRaViewModel.class), null, null);
    }


}
