package app.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.CoroutineUtils;
import app.network.api.CoroutineErrorHandler;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.MarketWatch;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * The {@link ViewModel} for the watchlist, owning a coroutine scope
 * bound to its own job.
 */
public final class MainAppViewModel extends ViewModel {
    public final Context context;

    public final Job job;
    public final CoroutineScope scope;
    public final TradingApiClient repository;
    public final MutableLiveData<Boolean> marketWatchLoaded;
    public final ArrayList<MarketWatch> marketWatches;

    public MainAppViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        job = CoroutineUtils.createJob(null, 1, null);
        // scope is built from this model's own job plus Dispatchers.IO, so work launched in scope
        // is tied to job.
        scope = CoroutineUtils.createScope(job.plus(Dispatchers.getIO()));
        repository = new TradingApiClient(context);
        marketWatchLoaded = new MutableLiveData<>();
        marketWatches = new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Replaces marketWatches with the server's watchlists and then sets marketWatchLoaded.
     */
    public final void getMarketWatches() {
        CoroutineUtils.launch(scope, CoroutineErrorHandler.handler, null,
                (scope, continuation) -> MarketWatchLoadKt.loadMarketWatches(this, continuation), 2, null);
    }

    /**
     * Saves the instruments, in this order, as the content of the watchlist at position.
     */
    public final void reorderWatchlist(int position, List<Instrument> instruments) {
        String id = marketWatches.get(position).getId();
        CoroutineUtils.launch(scope, CoroutineErrorHandler.handler, null,
                (scope, continuation) -> MarketWatchLoadKt.saveMarketWatch(this, id, new ArrayList<>(instruments), continuation), 2, null);
    }

    /**
     * Saves the watchlist with this id without the instrument (same exchange and token).
     */
    public final void deleteInstrumentFromMarketWatch(String mwId, Instrument instrument) {
        ArrayList<Instrument> remaining = new ArrayList<>();
        for (MarketWatch marketWatch : marketWatches) {
            if (marketWatch.getId().equals(mwId)) {
                for (Instrument it : marketWatch.getInstruments()) {
                    if (!(it.getExchange().equals(instrument.getExchange()) && it.getToken().equals(instrument.getToken()))) {
                        remaining.add(it);
                    }
                }
            }
        }
        CoroutineUtils.launch(scope, CoroutineErrorHandler.handler, null,
                (scope, continuation) -> MarketWatchLoadKt.saveMarketWatch(this, mwId, remaining, continuation), 2, null);
    }
}
