/*
 * Supplies the AdminMessageViewModel for the fragment's lazy delegate by asking
 * CoroutineUtils.getViewModel for that class against the stored owner.
 */
package app.admin;

import app.common.CoroutineUtils;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

public final class AdminViewModelInitializer extends Lambda<AdminMessageViewModel> implements Function0<AdminMessageViewModel> {
    public final LifecycleOwner storeOwner;

    @Override
    public AdminMessageViewModel invoke() {
        return (AdminMessageViewModel) CoroutineUtils.getViewModel(this.storeOwner, Reflection.getOrCreateKotlinClass(AdminMessageViewModel.class), null, null);
    }

    /**
     * The qualifier and parameters arguments are accepted but not stored; super(0) marks a
     * function of no arguments.
     */
    public AdminViewModelInitializer(LifecycleOwner storeOwner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.storeOwner = storeOwner;
    }
}
