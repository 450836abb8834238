/*
 * Supplies the AlertsViewModel behind AlertsFragment's Lazy. invoke asks
 * CoroutineUtils.getViewModel for the instance tied to the stored lifecycle owner and the
 * AlertsViewModel class. The qualifier and parameters arguments are accepted but not stored.
 */
package app.alerts;

import app.common.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

import androidx.lifecycle.LifecycleOwner;

public final class AlertsViewModelFactory extends Lambda<AlertsViewModel> implements Function0<AlertsViewModel> {
  public final LifecycleOwner owner;

  public AlertsViewModelFactory(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
    super(0);
    this.owner = owner;
  }

  @Override
  public AlertsViewModel invoke() {
    Class<AlertsViewModel> cls = AlertsViewModel.class;
    LifecycleOwner viewModelOwner = this.owner;
    return (AlertsViewModel) CoroutineUtils.getViewModel(viewModelOwner, Reflection.getOrCreateKotlinClass(cls), null, null);
  }
}
