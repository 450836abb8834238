package app.marketwatch.ui;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import java.util.ArrayList;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

/**
 * The {@link z_2} for the watchlist, owning a coroutine scope
 * bound to its own job.
 */
public final class WatchlistViewModel extends z_2 {
    public final Context context;

    public final p_2 job;
    public final p.a.z_2 scope;

    public WatchlistViewModel(Context context) {
        super();
        h.e(context, "context");
        this.context = context;
        job = CoroutineUtils.createJob(null, 1, null);
        // scope is built from this model's own job plus j0.b_3, so work launched in scope is tied
        // to job.
        scope = CoroutineUtils.createScope(job.plus(j0.b_3));
        new TradingApiClient(context);
        new r_2<>();
        new ArrayList<>();
        new ArrayList<>();
    }
}
