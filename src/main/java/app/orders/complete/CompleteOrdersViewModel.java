/*
 * Holds the scope in which the completed-orders tab runs its loads: a job combined with the IO
 * dispatcher, so work launched there runs off the main thread and ends with the view model.
 */
package app.orders.complete;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.Order;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteOrdersViewModel extends ViewModel {
    public final ArrayList<Order> completedOrders;
    public final Context context;
    public final CompletableJob job;
    public final CoroutineScope viewModelScope;
    public final TradingApiClient repository;

    public CompleteOrdersViewModel(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        this.job = CoroutineUtils.createJob(null, 1, null);
        // Each coroutine launched in this scope is a child of job.
        this.viewModelScope = CoroutineUtils.createScope(this.job.plus(Dispatchers.getIO()));
        this.repository = new TradingApiClient(context2);
        this.completedOrders = new ArrayList<>();
    }

    @Override
    protected void onCleared() {
        // Cancelling the job stops any load still running when the view model is cleared.
        this.job.cancel((CancellationException) null);
        super.onCleared();
    }
}
