/*
 * Holds state for the instrument search screen: a LiveData of search results, a mutable
 * selectedInstruments list, a trading API client and a coroutine scope on the IO dispatcher. The
 * scope's job is cancelled in onCleared, so work launched in it does not outlive the view model.
 */
package app.marketwatch.search;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.SearchedInstrument;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class InstrumentSearchViewModel extends ViewModel {
    public final Job job;
    public final CoroutineScope scope;
    public final TradingApiClient searchRepo;
    public final Context context;
    /**
     * Holds no value until the first list is set or posted; observers then receive each new list.
     */
    public final MutableLiveData<List<SearchedInstrument>> searchResults;
    public final ArrayList<SearchedInstrument> selectedInstruments;

    public InstrumentSearchViewModel(Context context) {
        super();
        this.context = context;
        job = CoroutineUtils.newJob(null, 1, null);
        // Coroutines in this scope run under job, combined with Dispatchers.IO.
        scope = CoroutineUtils.newScope(job.plus(Dispatchers.getIO()));
        searchRepo = new TradingApiClient(context);
        searchResults = new MutableLiveData<List<SearchedInstrument>>();
        // This ArrayList has no synchronization, so callers on several threads would need their
        // own locking.
        selectedInstruments = new ArrayList<SearchedInstrument>();
    }

    @Override
    protected void onCleared() {
        // Cancelling job with no cause cancels every coroutine launched in scope, because they run
        // under it.
        job.cancel((CancellationException) null);
        super.onCleared();
    }
}
