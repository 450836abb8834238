/*
 * Holds the login screen's state: a screen name, empty message fields, a trading API client and an
 * IO-backed coroutine scope tied to a job the class owns. The saved login id is read from shared
 * preferences during construction. As a result, Prefs must already be initialised when this view
 * model is created, or construction throws. Clearing the view model cancels the job, which stops
 * coroutines started in viewModelScope.
 */
package app.login.page;

import android.app.Application;
import android.content.SharedPreferences;

import app.common.CoroutineUtils;
import app.config.Prefs;
import app.network.api.TradingApiClient;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CancellationException;

public final class LoginViewModel extends AndroidViewModel {
  public final Application application;
  public final CompletableJob viewModelJob;
  public final CoroutineScope viewModelScope;
  public boolean isBusy;
  public final TradingApiClient repository;
  public final String screenName;
  public final String loginId;
  public final String errorMessage;
  public final String pendingMessage;

  public LoginViewModel(Application context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    this.application = context;
    this.pendingMessage = "";
    this.errorMessage = "";
    this.screenName = "Login";

    // viewModelScope is derived from this job, so it must be created first.
    CompletableJob job = CoroutineUtils.createJob(null, 1, null);
    this.viewModelJob = job;
    this.viewModelScope = CoroutineUtils.createScope(job.plus(Dispatchers.getIO()));

    this.repository = new TradingApiClient(context);

    // Reads the saved login id, failing loudly when the preferences were never set up.
    SharedPreferences preferences = Prefs.preferences;
    // Prefs.preferences is a static field that is only filled once Prefs has been built, so any
    // view model created before that point fails here.
    if (preferences == null) {
      throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
    }
    // An empty string is returned when no login id has been saved, which means loginId is never
    // null after construction.
    String string = preferences.getString("login_id", "");
    Intrinsics.checkNotNull(string);
    this.loginId = string;
  }

  /**
   * Cancelling the job stops coroutines in viewModelScope once the owning screen is finished with
   * this view model.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    viewModelJob.cancel((CancellationException) null);
  }
}
