/*
 * Supplies NotificationViewModel objects. The scope given to invoke provides the Context, and a
 * new view model is built around it on every call.
 */
package app.di;

import android.content.Context;
import app.notifications.viewmodel.NotificationViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class NotificationViewModelDefinition extends Lambda<NotificationViewModel> implements Function2<Scope, DefinitionParameters, NotificationViewModel> {
    /**
     * A single stateless instance; creating more would behave the same.
     */
    public static final NotificationViewModelDefinition INSTANCE = new NotificationViewModelDefinition();

    public NotificationViewModelDefinition() {
        super(2);
    }

    @Override
    public final NotificationViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A null qualifier asks for the default Context binding, and null parameters pass nothing
        // on to that binding's own definition.
        return new NotificationViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
