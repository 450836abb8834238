package app.login.twofa;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

public final class QuestionViewModel extends z_2 {
  public final TradingApiClient repository;
  public final r_2<Boolean> loading;
  public final p_2 job = CoroutineUtils.createJob(null, 1, null);
  public final p.a.z_2 scope;

  public QuestionViewModel(Context context) {
    h.e(context, "context");
    this.repository = new TradingApiClient(context);
    this.loading = new r_2<>();

    // The job field initializer runs before this constructor body, so job is already set when the
    // scope is built on it.
    scope = CoroutineUtils.createScope(job.plus(j0.b_3));
  }
}
