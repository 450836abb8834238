package app.marketwatch.ui;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * The {@link ViewModel} for the watchlist, owning a coroutine scope
 * bound to its own job.
 */
public final class WatchlistViewModel extends ViewModel {
    public final Context context;

    public final CompletableJob job;
    public final kotlinx.coroutines.CoroutineScope scope;

    public WatchlistViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        job = CoroutineUtils.createJob(null, 1, null);
        // scope is built from this model's own job plus Dispatchers.IO, so work launched in scope is
        // tied to job.
        scope = CoroutineUtils.createScope(job.plus(Dispatchers.getIO()));
        new TradingApiClient(context);
        new MutableLiveData<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        job.cancel((CancellationException) null);
    }
}
