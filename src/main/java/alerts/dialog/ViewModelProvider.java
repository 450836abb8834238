package alerts.dialog;

import app.common.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import r.q.m;

import y.o.c.p_2;

public final class ViewModelProvider extends Lambda implements Function0<SetAlarmViewModel> {
    public final m store;

    @Override
    public SetAlarmViewModel invoke() {
        return (SetAlarmViewModel) CoroutineUtils.getViewModel(this.store, p_2.a(SetAlarmViewModel.class), null, null);
    }

    /**
     * qualifier and parameters are not kept; invoke looks up SetAlarmViewModel from the given
     * store alone.
     */
    public ViewModelProvider(m mVar, b0.c.c.m.a qualifier, Function0 parameters) {
        super(0);
        this.store = mVar;
    }
}
