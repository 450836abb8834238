package app.dashboard;

import android.content.Context;
import android.view.View;

import app.common.CoroutineUtils;
import app.network.api.CoroutineErrorHandler;
import app.ui.edis.dialog.DeleteConfirmDialog;

import in.bririlix.android.model.Alert;

import java.util.Objects;

import p.job.t0;

import y.o.c.h;

public final class DeleteAlertClickListener implements View.OnClickListener {
    public final Context context;
    public final Alert alert;
    public final AlertsAdapter adapter;
    public final r.n.c.q_2 fragmentManager;
    public final AlertsAdapter.ViewHolder viewHolder;

    public DeleteAlertClickListener(AlertsAdapter.ViewHolder viewHolder, Context context, Alert alert, AlertsAdapter alertsAdapter, r.n.c.q_2 fragmentManager) {
        this.viewHolder = viewHolder;
        this.context = context;
        this.alert = alert;
        this.adapter = alertsAdapter;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog("deleteAlert", new DeleteConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                AlertsAdapter.ViewHolder viewHolder = DeleteAlertClickListener.this.viewHolder;
                Context context = DeleteAlertClickListener.this.context;
                Alert alert = DeleteAlertClickListener.this.alert;
                AlertsAdapter alertsAdapter = DeleteAlertClickListener.this.adapter;
                Objects.requireNonNull(viewHolder);
                h.e(context, "context");
                h.e(alert, "alert");
                h.e(alertsAdapter, "adapter");
                CoroutineUtils.launch(t0.e, CoroutineErrorHandler.exceptionHandler, null, new DeleteAlertCoroutine(context, alert, alertsAdapter, null), 2, null);
            }
        });
        deleteConfirmDialog.show(this.fragmentManager, deleteConfirmDialog.getTag());
    }
}
