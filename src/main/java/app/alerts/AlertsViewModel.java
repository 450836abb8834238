/*
 * Holds the coroutine scope and TradingApiClient for the alerts screen. The scope is built from a
 * context that joins a new job with Dispatchers.IO, and AlertsFragment launches its refresh on
 * this scope.
 */
package app.alerts;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;

public final class AlertsViewModel extends ViewModel {
    public final Context context;
    public final CompletableJob job;
    public final CoroutineScope scope;
    public final TradingApiClient repository;

    public AlertsViewModel(Context context) {
        this.context = context;
        job = CoroutineUtils.newJob(null, 1, null);

        scope = CoroutineUtils.newScope(job.plus(Dispatchers.getIO()));
        repository = new TradingApiClient(context);
    }
}
