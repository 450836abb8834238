/*
 * Holds an API client and a coroutine scope on the IO dispatcher that is tied to one job. Clearing
 * the ViewModel cancels that job, which stops every coroutine launched in the scope.
 */
package i.a.a.a.c.viewmodel;

import android.content.Context;

import app.common.CoroutineUtils;

import app.network.api.TradingApiClient;

import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineViewModel extends ViewModel {

    public final TradingApiClient repository;
    public final Context appContext;
    public final CompletableJob job;
    public final CoroutineScope scope;

    public CoroutineViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.job = CoroutineUtils.createJob(null, 1, null);
        this.scope = CoroutineUtils.createScope(this.job.plus(Dispatchers.getIO()));

        this.repository = new TradingApiClient(context);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A null cause cancels with the default CancellationException; scope cannot launch new
        // work afterwards.
        this.job.cancel((CancellationException) null);
    }
}
