package app.unblock;

import kotlinx.coroutines.Dispatchers;

import app.common.ConfirmListener;
import app.common.CoroutineUtils;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

/**
 * Restores the unblock form. onClick calls it after a failed field check and also hands it to
 * UnblockUserCoroutine.
 */
public final class UnblockCallback  implements ConfirmListener {
  public final UnblockUserFragment fragment;

  @Override
  public void onConfirm() {
    GlobalScope globalScope = GlobalScope.INSTANCE;
    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    // This is launched in GlobalScope.INSTANCE, not the view model's scope, so it does not depend on that job.
    CoroutineUtils.launch(globalScope, mainDispatcher, null, new UnblockAnimationEndCoroutine(this, null),
        2, null);
  }

  public UnblockCallback(UnblockUserFragment unblockUserFragment) {
    this.fragment = unblockUserFragment;
  }
}
