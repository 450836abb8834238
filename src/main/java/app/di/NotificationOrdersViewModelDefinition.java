/*
 * Turns a scope into a new NotificationOrdersViewModel by fetching the scope's Context and passing
 * it to the constructor; the definition parameters play no part in the result.
 */
package app.di;

import android.content.Context;
import app.notification.orders.NotificationOrdersViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class NotificationOrdersViewModelDefinition extends Lambda<NotificationOrdersViewModel> implements Function2<Scope, DefinitionParameters, NotificationOrdersViewModel> {
    public static final NotificationOrdersViewModelDefinition INSTANCE = new NotificationOrdersViewModelDefinition();

    public NotificationOrdersViewModelDefinition() {
        // The arity of invoke, which takes the scope and the parameters.
        super(2);
    }

    @Override
    public final NotificationOrdersViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // Rejects a null scope before it is used, since the lookup below needs it.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new NotificationOrdersViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
