/*
 * Creates a NotificationAlertViewModel on demand. invoke null-checks its two arguments, resolves
 * Context from the scope and constructs the view model with it, so each call returns a distinct
 * instance.
 */
package app.di;

import android.content.Context;
import app.notification.alerts.NotificationAlertViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class NotificationAlertViewModelDefinition extends Lambda<NotificationAlertViewModel> implements Function2<Scope, DefinitionParameters, NotificationAlertViewModel> {
    /**
     * Held as a static constant because the definition has no fields, so every caller can share
     * it.
     */
    public static final NotificationAlertViewModelDefinition INSTANCE = new NotificationAlertViewModelDefinition();

    public NotificationAlertViewModelDefinition() {
        super(2);
    }

    @Override
    public final NotificationAlertViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // The parameters object must be non-null, yet it is never read afterward.
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new NotificationAlertViewModel((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
