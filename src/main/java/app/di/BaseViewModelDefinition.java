/*
 * Builds a BaseViewModel for the dependency container. invoke looks up the Context registered in
 * the given scope and passes it to the constructor, and it ignores the definition parameters.
 */
package app.di;

import android.content.Context;
import app.base.viewmodel.BaseViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class BaseViewModelDefinition extends Lambda<BaseViewModel> implements Function2<Scope, DefinitionParameters, BaseViewModel> {
    public static final BaseViewModelDefinition INSTANCE = new BaseViewModelDefinition();

    public BaseViewModelDefinition() {
        // The arity 2 matches the two arguments of invoke.
        super(2);
    }

    @Override
    public final BaseViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A null qualifier and null parameters select the unqualified Context definition, and each
        // call makes a new view model.
        return new BaseViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
