/*
 * Factory lambda that the fragment's lazy property calls once. It obtains the UnblockViewModel
 * tied to the given lifecycle owner. It does this by passing the view model's class to
 * CoroutineUtils.getViewModel.
 */
package app.unblock;

import app.common.CoroutineUtils;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UnblockViewModelInit extends Lambda<UnblockViewModel> implements Function0<UnblockViewModel> {
  public final LifecycleOwner owner;

  @Override
  public UnblockViewModel invoke() {
    LifecycleOwner owner = this.owner;
    return (UnblockViewModel) CoroutineUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(UnblockViewModel.class), null, null);
  }

  /**
   * Only the owner is stored. The qualifier and parameters are not kept, and invoke passes null
   * for both.
   */
  public UnblockViewModelInit(LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
    super(0);
    this.owner = owner;
  }
}
