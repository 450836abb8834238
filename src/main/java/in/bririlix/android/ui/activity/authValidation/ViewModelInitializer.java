/*
 * Zero-argument function handed to lazyInject. When the lazy value is first read, invoke asks
 * CoroutineUtils.resolveInstance for a FragmentLoader tied to the stored owner. The qualifier and
 * parameters arguments are not kept, and the lookup passes null for both.
 */
package in.bririlix.android.ui.activity.authValidation;

import app.common.CoroutineUtils;
import app.ui.mpin.FragmentLoader;

import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

/* Resolves the FragmentLoader for the given owner when first needed. */
public final class ViewModelInitializer extends Lambda<FragmentLoader> implements Function0<FragmentLoader> {
    public final LifecycleOwner owner;

    @Override
    public FragmentLoader invoke() {
        return (FragmentLoader) CoroutineUtils.resolveInstance(this.owner, Reflection.getOrCreateKotlinClass(FragmentLoader.class), null, null);
    }

    public ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }
}
