/*
 * Supplies the lazy that creates the dialog's PositionConvertViewModel: invoke asks
 * CoroutineUtils.getViewModel for that class, scoped to the stored lifecycle owner, on first
 * access.
 */
package app.positiondetails;

import app.common.CoroutineUtils;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class PositionDetailsViewModelInitializer extends Lambda<PositionConvertViewModel> implements Function0<PositionConvertViewModel> {
    @Override
    public PositionConvertViewModel invoke() {
        return (PositionConvertViewModel) CoroutineUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(PositionConvertViewModel.class), null, null);
    }

    public final LifecycleOwner owner;

    /**
     * Only owner is kept; nothing is created until invoke runs.
     */
    public PositionDetailsViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
