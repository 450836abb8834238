package app.base.viewmodel;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import p.job.j0;
import p.job.p_2;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

/**
 * Each instance builds its own job, a scope on that job, and its own TradingApiClient from the
 * given context.
 */
public final class BaseViewModel extends z_2 {
  public final Context context;
  public final p_2 job;
  public final p.a.z_2 scope;
  public final TradingApiClient repository;

  public BaseViewModel(Context context) {
    h.e(context, "context");

    this.context = context;

    p_2 newJob = CoroutineUtils.createJob(null, 1, null);
    this.job = newJob;
    this.scope = CoroutineUtils.createScope(newJob.plus(j0.b_3));

    this.repository = new TradingApiClient(context);

    new r_2<>();
  }
}
