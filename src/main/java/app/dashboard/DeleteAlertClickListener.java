/*
 * Deletes an alert only after the user confirms it. A click shows a confirmation dialog created
 * with the key "deleteAlert" through the fragment manager given at construction. Confirming
 * launches a coroutine in the global scope that calls deleteAlert with the context, the alert and
 * the list adapter, and failures are passed to the shared coroutine exception handler.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.common.CoroutineUtils;
import app.network.api.CoroutineErrorHandler;
import app.ui.edis.dialog.DeleteConfirmDialog;

import in.bririlix.android.model.Alert;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

public final class DeleteAlertClickListener implements View.OnClickListener {
    public final Context context;
    public final Alert alert;
    public final AlertsAdapter adapter;
    public final FragmentManager fragmentManager;
    public final AlertsAdapter.ViewHolder viewHolder;

    public DeleteAlertClickListener(AlertsAdapter.ViewHolder viewHolder, Context context, Alert alert, AlertsAdapter alertsAdapter, FragmentManager fragmentManager) {
        this.viewHolder = viewHolder;
        this.context = context;
        this.alert = alert;
        this.adapter = alertsAdapter;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog("deleteAlert", new DeleteConfirmDialog.ConfirmListener() {
            // Cancelling leaves the alert in place and starts no request.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // The fields are read when the user confirms, not when the dialog is built. Each
                // is checked for null, so a missing value throws here on the main thread instead
                // of inside the coroutine.
                AlertsAdapter.ViewHolder viewHolder = DeleteAlertClickListener.this.viewHolder;
                Context context = DeleteAlertClickListener.this.context;
                Alert alert = DeleteAlertClickListener.this.alert;
                AlertsAdapter alertsAdapter = DeleteAlertClickListener.this.adapter;
                Objects.requireNonNull(viewHolder);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(alert, "alert");
                Intrinsics.checkNotNullParameter(alertsAdapter, "adapter");
                CoroutineUtils.launch(GlobalScope.INSTANCE, CoroutineErrorHandler.exceptionHandler, null, (scope, continuation) -> DeleteAlertCoroutineKt.deleteAlert(context, alert, alertsAdapter, continuation), 2, null);
            }
        });
        deleteConfirmDialog.show(this.fragmentManager, deleteConfirmDialog.getTag());
    }
}
