package app.dashboard;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CoroutineUtils;

import p.job.z_2;

@y.m.j.a.e(c = "in.bririlix.android.ui.activity.main.fragment.dashboard.DashboardViewModel$updateAlertData$1", f = "DashboardViewModel.kt", l = {}, m = "invokeSuspend")
public final class AlertListRefresher extends y.m.j.a.h implements y.o.b.p_2<z_2, y.m.d<? super y.k>, Object> {
    public final int $position;
    public final RecyclerView $recyclerView;

    public AlertListRefresher(RecyclerView recyclerView, int position, y.m.d completion) {
        super(2, completion);
        this.$recyclerView = recyclerView;
        this.$position = position;
    }

    @Override
    public final y.m.d<y.k> e(Object scope, y.m.d<?> completion) {
        y.o.c.h.e(completion, "completion");
        return (y.m.d<y.k>) (y.m.d) new AlertListRefresher(this.$recyclerView, this.$position, completion);
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((AlertListRefresher) e(scope, (y.m.d) continuation)).g(y.k.a);
    }

    // Redraws the row of the changed alert
    @Override
    public final Object g(Object result) {
        CoroutineUtils.throwOnFailure(result);
        RecyclerView.g adapter = this.$recyclerView.getAdapter();
        if (adapter != null) {
            adapter.g(this.$position);
        }
        return y.k.a;
    }
}
