/*
 * Builds a ScreenerViewModel whenever the container invokes it, using the Context bound in the
 * passed scope as the only constructor argument.
 */
package app.di;

import android.content.Context;
import app.screener.adapter.ScreenerViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ScreenerViewModelDefinition extends Lambda<ScreenerViewModel> implements Function2<Scope, DefinitionParameters, ScreenerViewModel> {
    /**
     * One instance is enough, since invoke depends only on its arguments.
     */
    public static final ScreenerViewModelDefinition INSTANCE = new ScreenerViewModelDefinition();

    public ScreenerViewModelDefinition() {
        super(2);
    }

    @Override
    public final ScreenerViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // The parameters are checked but unused, so any values supplied in them are ignored.
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new ScreenerViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
