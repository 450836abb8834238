package app.marketwatch.search;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.SearchedInstrument;

import java.util.ArrayList;
import java.util.List;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

/**
 * Holds the live search results and the instruments picked during one search session.
 */
public final class InstrumentSearchViewModel extends z_2 {
    public final p_2 job;
    public final p.a.z_2 scope;
    public final TradingApiClient searchRepo;
    public final Context context;
    public final r_2<List<SearchedInstrument>> searchResults;
    public final ArrayList<SearchedInstrument> selectedInstruments;

    public InstrumentSearchViewModel(Context context) {
        super();
        this.context = context;
        job = CoroutineUtils.newJob(null, 1, null);
        // Coroutines in this scope run under job, combined with j0.b_3.
        scope = CoroutineUtils.newScope(job.plus(j0.b_3));
        searchRepo = new TradingApiClient(context);
        searchResults = new r_2<List<SearchedInstrument>>();
        // Starts empty for each view model instance.
        selectedInstruments = new ArrayList<SearchedInstrument>();
    }
}
