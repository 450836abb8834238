package in.bririlix.android.ui.activity.main.fragment.drawer;

import app.common.CoroutineUtils;
import app.mobile.android.ui.activity.main.fragment.drawer.DrawerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import r.q.m;

/**
 * Creates the DrawerViewModel lazily for the given owner. The qualifier and parameters are
 * ignored, and the view model is requested with neither.
 */
public final class AdapterProvider extends Lambda implements Function0<DrawerViewModel> {
    public final m owner;

    public AdapterProvider(m owner, b0.c.c.m.a qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public DrawerViewModel invoke() {
        return CoroutineUtils.getViewModel(this.owner, Reflection.a(DrawerViewModel.class), null, null);
    }
}
