/*
 * View model for the security-question screen. It holds a trading API client, a loading flag
 * exposed as LiveData, and an IO-dispatched coroutine scope. Cancelling its job in onCleared stops
 * work in that scope.
 */
package app.login.twofa;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionViewModel extends ViewModel {
  public final TradingApiClient repository;
  public final MutableLiveData<Boolean> loading;
  /**
   * The field initializer runs before the constructor body, so the job already exists when the
   * scope is built from it.
   */
  public final CompletableJob job = CoroutineUtils.createJob(null, 1, null);
  public final kotlinx.coroutines.CoroutineScope scope;

  public QuestionViewModel(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.repository = new TradingApiClient(context);
    // Starts false: no reset requested yet.
    this.loading = new MutableLiveData<>(false);

    scope = CoroutineUtils.createScope(job.plus(Dispatchers.getIO()));
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // This stops every coroutine that was started in scope, because the scope carries this job.
    job.cancel((java.util.concurrent.CancellationException) null);
  }
}
