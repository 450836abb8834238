/*
 * Supplies ContextViewModel instances to the container by resolving Context from the calling scope
 * and handing it to a newly constructed view model; the parameters are only null-checked.
 */
package app.di;

import android.content.Context;
import app.viewmodel.base.ContextViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ContextViewModelDefinition extends Lambda<ContextViewModel> implements Function2<Scope, DefinitionParameters, ContextViewModel> {
    /**
     * One shared instance serves every registration, since invoke keeps no fields and depends only
     * on its arguments.
     */
    public static final ContextViewModelDefinition INSTANCE = new ContextViewModelDefinition();

    public ContextViewModelDefinition() {
        super(2);
    }

    @Override
    public final ContextViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Both checks run before the lookup, so a null argument fails without touching the scope.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ContextViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
