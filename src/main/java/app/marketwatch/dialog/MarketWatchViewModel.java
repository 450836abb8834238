/*
 * ViewModel that owns a coroutine job and a scope built from that job plus the IO dispatcher. It
 * also builds a TradingApiClient from the supplied context, and clearing the ViewModel cancels the
 * job.
 */
package app.marketwatch.dialog;

import android.content.Context;

import java.util.concurrent.CancellationException;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MarketWatchViewModel extends ViewModel {
    public final Context context;

    public final Job job;

    public final CoroutineScope viewModelScope;

    public final TradingApiClient scripRepository;

    public MarketWatchViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.job = CoroutineUtils.newJob(null, 1, null);
        // The scope's context includes job, so cancelling job in onCleared also cancels the
        // coroutines launched in this scope.
        this.viewModelScope = CoroutineUtils.newScope(job.plus(Dispatchers.getIO()));
        this.scripRepository = new TradingApiClient(context);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels with no cause, so the job ends with a default cancellation.
        job.cancel((CancellationException) null);
    }

}
