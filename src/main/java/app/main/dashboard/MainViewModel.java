package app.main.dashboard;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import p.job.f1;
import p.job.j0;
import p.job.p_2;

import r.n.c.a;
import r.n.c.q_2;

import r.q.r_2;
import r.q.z_2;

/**
 * Owns the speed tester and speedResult. speedResult carries the force-update flag set by
 * RemoteConfigCompleteListener.
 */
public final class MainViewModel extends z_2 {

    public final p_2 job;
    public final p.a.z_2 scope;
    public final r_2<Boolean> speedResult;
    public final w.a.b.e speedTester;
    public final Context context;

    public MainViewModel(Context context) {
        super();
        this.context = context;
        job = CoroutineUtils.newJob(null, 1, null);
        scope = CoroutineUtils.newScope(y.m.f.a.a_2.d((f1) job, j0.b_3));
        // The client is created and then discarded, so only its constructor runs.
        new TradingApiClient(context);
        speedResult = new r_2<Boolean>();
        w.a.b.e speedTester = new w.a.b.e();
        // The callback is registered once here, so reports from every later test run reach
        // SpeedTestCallback.
        speedTester.d_4.add(new SpeedTestCallback());
        this.speedTester = speedTester;
    }

    /**
     * Builds and commits a new transaction on every call, placing fragment into host_frame with
     * name as its label.
     */
    public final void addFragment(q_2 supportFragmentManager, Fragment fragment, String name) {
        a transaction = new a(supportFragmentManager);
        transaction.b(R.id.host_frame, fragment);
        transaction.f = 4097;
        transaction.d(name);
        transaction.f();
    }
}
