package app.positiondetails;

import app.common.CoroutineUtils;

import r.q.m;

import y.o.c.i_2;
import y.o.c.p_2;

/**
 * Supplies the PositionConvertViewModel for the owner. Qualifier and parameters are accepted but
 * not kept, and the dialog passes null for both.
 */
public final class PositionDetailsViewModelInitializer extends i_2 implements y.o.b.a<PositionConvertViewModel> {
    @Override
    public PositionConvertViewModel a() {
        return (PositionConvertViewModel) CoroutineUtils.getViewModel(owner, p_2.a(PositionConvertViewModel.class), null, null);
    }

    public final m owner;

    public PositionDetailsViewModelInitializer(m owner, b0.c.c.m.a qualifier, y.o.b.a parameters) {
        super(0);
        this.owner = owner;
    }
}
