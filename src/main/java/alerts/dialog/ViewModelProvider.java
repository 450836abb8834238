/*
 * Supplies SetAlertDialog's lazy view model. invoke resolves SetAlarmViewModel for the stored
 * lifecycle owner through CoroutineUtils.getViewModel. The qualifier and parameters passed to the
 * constructor are not kept; null is passed for both.
 */
package alerts.dialog;

import app.common.CoroutineUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Reflection;

public final class ViewModelProvider extends Lambda<SetAlarmViewModel> implements Function0<SetAlarmViewModel> {
    public final LifecycleOwner store;

    @Override
    public SetAlarmViewModel invoke() {
        return (SetAlarmViewModel) CoroutineUtils.getViewModel(this.store, Reflection.getOrCreateKotlinClass(SetAlarmViewModel.class), null, null);
    }

    public ViewModelProvider(LifecycleOwner mVar, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.store = mVar;
    }
}
