/*
 * Creates a ForgotPasswordViewModel from the Context held by the supplied scope. It keeps no
 * state, so the single static INSTANCE can be reused by every caller.
 */
package app.di;

import android.content.Context;
import app.forgotpassword.ForgotPasswordViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ForgotPasswordViewModelDefinition extends Lambda<ForgotPasswordViewModel> implements Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {
    public static final ForgotPasswordViewModelDefinition INSTANCE = new ForgotPasswordViewModelDefinition();

    public ForgotPasswordViewModelDefinition() {
        // The 2 passed up is the function arity, one for each parameter of invoke.
        super(2);
    }

    @Override
    public final ForgotPasswordViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The scope lookup takes no qualifier, so it returns the Context bound without a name; the
        // cast relies on that binding being a Context.
        return new ForgotPasswordViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
