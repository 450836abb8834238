/*
 * Owns the state behind the reset screen: a job whose cancellation in onCleared stops every
 * coroutine in its IO scope, and resetStatus, which the fragment observes and reads on each click.
 */
package app.zenbera;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds reset state for ZenbeRaFragment; appContext feeds both the messages and the API
 * client.
 */
public final class ZenbeRaViewModel extends ViewModel {
    public final Context appContext;
    /**
     * Parent of scope; cancelling it in onCleared also cancels the reset requests launched there.
     */
    public final CompletableJob job;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final TradingApiClient repository;
    /**
     * Starts false, which lets the fragment's non-null check on a click pass before any reset.
     */
    public final MutableLiveData<Boolean> resetStatus;

    public ZenbeRaViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.job = CoroutineUtils.createJob(null, 1, null);
        // Work launched in this scope runs on the IO dispatcher unless the launch names another.
        kotlinx.coroutines.CoroutineScope scope = CoroutineUtils.createScope(this.job.plus(Dispatchers.getIO()));
        this.scope = scope;
        this.repository = new TradingApiClient(context);
        this.resetStatus = new MutableLiveData<>(false);
        this.resetStatus.postValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Called when the owner goes away for good, so no request outlives the view model.
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }


}
