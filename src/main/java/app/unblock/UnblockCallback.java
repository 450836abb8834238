package app.unblock;

import app.common.ConfirmListener;
import app.common.CoroutineUtils;

import p.a.a.k;
import p.job.i1;
import p.job.t0;

/**
 * Restores the unblock form. onClick calls it after a failed field check and also hands it to
 * UnblockUserCoroutine.
 */
public final class UnblockCallback  implements ConfirmListener {
  public final UnblockUserFragment fragment;

  @Override
  public void onConfirm() {
    t0 globalScope = t0.e;
    i1 mainDispatcher = k.b;
    // This is launched in t0.e, not the view model's scope, so it does not depend on that job.
    CoroutineUtils.launch(globalScope, mainDispatcher, null, new UnblockAnimationEndCoroutine(this, null),
        2, null);
  }

  public UnblockCallback(UnblockUserFragment unblockUserFragment) {
    this.fragment = unblockUserFragment;
  }
}
