package app.marketwatch.dialog;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import p.job.j0;
import p.job.p_2;

import r.q.z_2;

import y.o.c.h;

public final class MarketWatchViewModel extends z_2 {
    public final Context context;

    public final p_2 job;

    public final p.a.z_2 viewModelScope;

    public final TradingApiClient scripRepository;

    /**
     * Each instance creates its own job, coroutine scope and API client from the given context,
     * and holds no observable data.
     */
    public MarketWatchViewModel(Context context) {
        h.e(context, "context");
        this.context = context;
        this.job = CoroutineUtils.newJob(null, 1, null);
        this.viewModelScope = CoroutineUtils.newScope(job.plus(j0.b_3));
        this.scripRepository = new TradingApiClient(context);
    }

}
