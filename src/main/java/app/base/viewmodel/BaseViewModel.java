/*
 * Base view model that gives each screen an application context, a trading API client and a
 * coroutine scope running on the IO dispatcher. The scope is built from a job this class owns, so
 * cancelling that job in onCleared stops any work still running in the scope once the view model
 * is discarded.
 */
package app.base.viewmodel;

import android.content.Context;

import java.util.concurrent.CancellationException;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BaseViewModel extends ViewModel {
  public final Context context;
  public final CompletableJob job;
  public final kotlinx.coroutines.CoroutineScope scope;
  public final TradingApiClient repository;

  public BaseViewModel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");

    this.context = context;

    // The scope below is built from this job plus the IO dispatcher, which is why cancelling the
    // job also cancels what runs in the scope.
    CompletableJob newJob = CoroutineUtils.createJob(null, 1, null);
    this.job = newJob;
    this.scope = CoroutineUtils.createScope(newJob.plus(Dispatchers.getIO()));

    this.repository = new TradingApiClient(context);

    new MutableLiveData<>();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // A null cause means the job is cancelled without a specific reason.
    job.cancel((CancellationException) null);
  }
}
