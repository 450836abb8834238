package app.unblock;

import app.common.CoroutineUtils;

import r.q.m;

import y.o.c.i_2;
import y.o.c.p_2;

/**
 * Builds the UnblockViewModel for the owner. The qualifier and parameters are dropped, and nulls
 * are passed instead.
 */
public final class UnblockViewModelInit extends i_2 implements y.o.b.a<UnblockViewModel> {
  public final m owner;

  @Override
  public UnblockViewModel a() {
    m owner = this.owner;
    return (UnblockViewModel) CoroutineUtils.getViewModel(owner, p_2.a(UnblockViewModel.class), null, null);
  }

  public UnblockViewModelInit(m owner, b0.c.c.m.a qualifier, y.o.b.a parameters) {
    super(0);
    this.owner = owner;
  }
}
