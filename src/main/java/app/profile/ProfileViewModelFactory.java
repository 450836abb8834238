/*
 * Supplies the ProfileViewModel behind ProfileFragment's Lazy. invoke asks
 * CoroutineUtils.getViewModel for the instance tied to the stored lifecycle owner and the
 * ProfileViewModel class. The qualifier and parameters arguments are accepted but not stored.
 */
package app.profile;

import app.common.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.LifecycleOwner;

public final class ProfileViewModelFactory extends Lambda<ProfileViewModel> implements Function0<ProfileViewModel> {
  public final LifecycleOwner owner;

  public ProfileViewModelFactory(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.owner = owner;
  }

  @Override
  public ProfileViewModel invoke() {
    Class<ProfileViewModel> cls = ProfileViewModel.class;
    LifecycleOwner viewModelOwner = this.owner;
    return (ProfileViewModel) CoroutineUtils.getViewModel(viewModelOwner, Reflection.getOrCreateKotlinClass(cls), null, null);
  }
}
