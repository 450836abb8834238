/*
 * Holds the admin message state: a LiveData of message lists for the screen to observe, and a
 * coroutine scope on the IO dispatcher tied to one job that onCleared cancels.
 */
package app.admin;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.AdminMessageData;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CompletableJob;

public final class AdminMessageViewModel extends ViewModel {
    public final Context appContext;
    public final TradingApiClient repository;
    public final MutableLiveData<List<AdminMessageData>> messages;
    public final CoroutineScope scope;
    public final CompletableJob job;

    public AdminMessageViewModel(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.job = CoroutineUtils.createJob(null, 1, null);
        // Binding the scope to job lets onCleared cancel every coroutine launched in it at once,
        // including the fragment's fetch.
        this.scope = CoroutineUtils.createScope(this.job.plus(Dispatchers.getIO()));
        // The client is built from the same context the view model keeps.
        this.repository = new TradingApiClient(this.appContext);
        this.messages = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.job.cancel((CancellationException) null);
    }

}
