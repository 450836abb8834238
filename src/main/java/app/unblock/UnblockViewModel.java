/*
 * View model behind the unblock-user form. It holds the context used for messages, a trading API
 * client, a loading LiveData and an IO-dispatched scope on which the fragment launches the unblock
 * request. The scope's job is cancelled in onCleared, which stops a request still running when the
 * form is discarded.
 */
package app.unblock;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public final class UnblockViewModel extends ViewModel {
  public final Context context;
  public final CompletableJob job;
  public final kotlinx.coroutines.CoroutineScope scope;
  public final TradingApiClient repository;
  public final MutableLiveData<Boolean> loading;

  public UnblockViewModel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");

      this.context = context;
      // No initial value is set, so observers are not called until something posts or sets a
      // value.
      this.loading = new MutableLiveData<>();

      job = CoroutineUtils.createJob(null, 1, null);
      // The scope carries this job, which is why cancelling it in onCleared reaches the unblock
      // coroutine.
      scope = CoroutineUtils.createScope(job.plus(Dispatchers.getIO()));

      repository = new TradingApiClient(context);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    job.cancel((CancellationException) null);
  }
}
