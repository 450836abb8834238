package app.seldatra.dialog;

import android.content.Context;

import in.bririlix.android.model.EltaLinResult;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

/**
 * ViewModel class which manages the data for UI elements.
 *
 * eltaLin holds the {@link EltaLinResult} which has the details of a scrip.
 */
public final class EltaLinViewModel extends z_2 {

    public final Context context;

    public final p_2 job;

    public final p.a.z_2 viewModelScope;

    public final TradingApiClient scripRepository;

    public final r_2<EltaLinResult> eltaLin;

    /**
     * Each instance builds its own job, coroutine scope and API client from the given context, and
     * starts with an empty eltaLin holder.
     */
    public EltaLinViewModel(Context context) {
        h.e(context, "context");
        this.context = context;
        this.job = CoroutineUtils.newJob(null, 1, null);
        this.viewModelScope = CoroutineUtils.newScope(job.plus(j0.b_3));
        this.scripRepository = new TradingApiClient(context);
        this.eltaLin = new r_2<>();
    }
}
