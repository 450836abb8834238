/*
 * Holds a coroutine scope on the IO dispatcher, a download speed tester and the live
 * update-required flag. speedCheck launches a SpeedCheckCoroutine in that scope, which starts a
 * download on the tester, and the SpeedTestCallback attached in the constructor receives the
 * result. onCleared stops the tester and cancels the job, which cancels any coroutine still
 * running in the scope. addFragment swaps what is shown in the host frame.
 */
package app.main.dashboard;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import fr.bmartel.speedtest.SpeedTestSocket;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Owns the speed tester and updateRequired. updateRequired carries the force-update flag set by
 * RemoteConfigCompleteListener.
 */
public final class MainViewModel extends ViewModel {

    public final CompletableJob job;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableLiveData<Boolean> updateRequired;
    public final SpeedTestSocket speedTester;
    public final Context context;

    public MainViewModel(Context context) {
        super();
        this.context = context;
        job = CoroutineUtils.newJob(null, 1, null);
        // The scope is tied to job, so cancelling job in onCleared ends every coroutine launched
        // through speedCheck.
        scope = CoroutineUtils.newScope(job.plus(Dispatchers.getIO()));
        new TradingApiClient(context);
        updateRequired = new MutableLiveData<Boolean>();
        SpeedTestSocket speedTester = new SpeedTestSocket();
        // The listener is attached before any speedCheck can run, since results arrive only
        // through it.
        speedTester.addSpeedTestListener(new SpeedTestCallback());
        this.speedTester = speedTester;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops any download still running on the tester before the view model goes away.
        speedTester.forceStopTask();
        job.cancel((java.util.concurrent.CancellationException) null);
    }

    /**
     * Starts one download speed test off the main thread; SpeedTestCallback reports the result.
     */
    public final void speedCheck() {
        CoroutineUtils.launch(scope, null, null, new SpeedCheckCoroutine(this, null), 3, null);
    }

    public final void addFragment(FragmentManager supportFragmentManager, Fragment fragment, String name) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes whatever fragment host_frame holds, and addToBackStack under name lets
        // Back restore it.
        transaction.replace(R.id.host_frame, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(name);
        transaction.commit();

    }
}
