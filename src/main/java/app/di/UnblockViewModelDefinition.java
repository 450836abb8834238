/*
 * Creates an UnblockViewModel from the Context resolved through the supplied scope. The
 * two-argument invoke is the whole contract, and the parameters are accepted but not read.
 */
package app.di;

import android.content.Context;
import app.unblock.UnblockViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class UnblockViewModelDefinition extends Lambda<UnblockViewModel> implements Function2<Scope, DefinitionParameters, UnblockViewModel> {
    public static final UnblockViewModelDefinition INSTANCE = new UnblockViewModelDefinition();

    public UnblockViewModelDefinition() {
        // Declares arity 2 for the Kotlin function type.
        super(2);
    }

    @Override
    public final UnblockViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // This is an unqualified lookup: with a null qualifier the scope returns its default
        // Context binding.
        return new UnblockViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
