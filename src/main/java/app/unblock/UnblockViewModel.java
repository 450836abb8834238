package app.unblock;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

/**
 * The fragment observes loading and copies each value into its binding. The scope is built on job.
 */
public final class UnblockViewModel extends z_2 {
  public final Context context;
  public final p_2 job;
  public final p.a.z_2 scope;
  public final TradingApiClient repository;
  public final r_2<Boolean> loading;

  public UnblockViewModel(Context context) {
    h.e(context, "context");

      this.context = context;
      this.loading = new r_2<>();

      job = CoroutineUtils.createJob(null, 1, null);
      scope = CoroutineUtils.createScope(job.plus(j0.b_3));

      repository = new TradingApiClient(context);
  }
}
