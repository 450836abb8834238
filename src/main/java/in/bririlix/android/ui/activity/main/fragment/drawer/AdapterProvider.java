/*
 * Supplies a DrawerViewModel on demand: invoke asks CoroutineUtils.getViewModel for that class,
 * scoped to the stored lifecycle owner. Only the owner is kept from the constructor; the qualifier
 * and parameters play no part in the result.
 */
package in.bririlix.android.ui.activity.main.fragment.drawer;

import app.common.CoroutineUtils;
import app.drawer.DrawerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

public final class AdapterProvider extends Lambda<DrawerViewModel> implements Function0<DrawerViewModel> {
    public final LifecycleOwner owner;

    public AdapterProvider(LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.owner = owner;
    }

    @Override
    public DrawerViewModel invoke() {
        return CoroutineUtils.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(DrawerViewModel.class), null, null);
    }
}
