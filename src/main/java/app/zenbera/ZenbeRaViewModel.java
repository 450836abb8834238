package app.zenbera;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

/**
 * Holds reset state for ZenbeRaFragment; appContext feeds both the messages and the API
 * client.
 */
public final class ZenbeRaViewModel extends z_2 {
    public final Context appContext;
    public final p_2 job;
    public final p.a.z_2 scope;
    public final TradingApiClient repository;
    public final r_2<Boolean> resetStatus;

    public ZenbeRaViewModel(Context context) {
        h.e(context, "context");
        this.appContext = context;
        this.job = CoroutineUtils.createJob(null, 1, null);
        p.a.z_2 scope = CoroutineUtils.createScope(this.job.plus(j0.b_3));
        this.scope = scope;
        this.repository = new TradingApiClient(context);
        this.resetStatus = new r_2<>();
        // Starts false, so onClick always reads a value and the first tap submits instead of
        // returning to login.
        this.resetStatus.h(false);
    }


}
