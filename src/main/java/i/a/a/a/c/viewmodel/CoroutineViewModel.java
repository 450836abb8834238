package i.a.a.a.c.viewmodel;

import android.content.Context;

import app.common.CoroutineUtils;

import app.network.api.TradingApiClient;

import p.job.j0;

import p.job.p_2;

import r.q.z_2;

import y.o.c.h;

public final class CoroutineViewModel extends z_2 {

    public final TradingApiClient repository;
    public final Context appContext;
    public final p_2 job;
    public final p.a.z_2 scope;

    public CoroutineViewModel(Context context) {
        h.e(context, "context");
        this.appContext = context;
        this.job = CoroutineUtils.createJob$default(null, 1, null);
        // The scope is built on this instance's own job, so all work this model launches shares
        // that job.
        this.scope = CoroutineUtils.createScope(this.job.plus(j0.b_3));

        this.repository = new TradingApiClient(context);
    }
}
