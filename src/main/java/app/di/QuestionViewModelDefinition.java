/*
 * Container definition for QuestionViewModel. It resolves Context from the scope and constructs
 * the view model with it, and it requires both arguments to be non-null.
 */
package app.di;

import android.content.Context;
import app.login.twofa.QuestionViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class QuestionViewModelDefinition extends Lambda<QuestionViewModel> implements Function2<Scope, DefinitionParameters, QuestionViewModel> {
    public static final QuestionViewModelDefinition INSTANCE = new QuestionViewModelDefinition();

    public QuestionViewModelDefinition() {
        // 2 is the number of arguments invoke accepts.
        super(2);
    }

    @Override
    public final QuestionViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The resolved object is cast to Context, and each call produces a new view model.
        return new QuestionViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
