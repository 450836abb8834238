/*
 * Supplies ZenbeRaViewModel instances to the container. invoke checks both arguments for null,
 * then fetches the scope's Context and passes it into the constructor.
 */
package app.di;

import android.content.Context;
import app.zenbera.ZenbeRaViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ZenbeRaViewModelDefinition extends Lambda<ZenbeRaViewModel> implements Function2<Scope, DefinitionParameters, ZenbeRaViewModel> {
    /**
     * The class has no fields, so this single static instance is reused for every resolution.
     */
    public static final ZenbeRaViewModelDefinition INSTANCE = new ZenbeRaViewModelDefinition();

    public ZenbeRaViewModelDefinition() {
        // 2 is the arity, matching the scope and parameters that invoke takes.
        super(2);
    }

    @Override
    public final ZenbeRaViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // The parameters are only null-checked, and nothing from them reaches the view model.
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Constructs a new ZenbeRaViewModel each time. A value resolved for Context's class
        // that is not a Context fails with ClassCastException.
        return new ZenbeRaViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
