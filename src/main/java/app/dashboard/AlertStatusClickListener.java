/*
 * Flips an alert between running and paused when its status control is clicked. The click works
 * out the new status, reads the row's position and builds a JSON body holding that status. It then
 * launches a coroutine in the global scope that passes these, with the context and adapter, to
 * changeAlertStatus. Failures go to the shared coroutine exception handler.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import app.common.CoroutineUtils;
import app.network.api.CoroutineErrorHandler;

import in.bririlix.android.model.Alert;

import java.util.Objects;

import com.google.gson.JsonObject;

import kotlinx.coroutines.GlobalScope;

public final class AlertStatusClickListener implements View.OnClickListener {
    public final AlertsAdapter.ViewHolder viewHolder;
    public final Context context;
    public final Alert alert;
    public final AlertsAdapter adapter;

    public AlertStatusClickListener(AlertsAdapter.ViewHolder viewHolder, Context context, Alert alert, AlertsAdapter alertsAdapter) {
        this.viewHolder = viewHolder;
        this.context = context;
        this.alert = alert;
        this.adapter = alertsAdapter;
    }

    @Override
    public final void onClick(View view) {
        AlertsAdapter.ViewHolder viewHolder = this.viewHolder;
        Context context = this.context;
        Alert alert = this.alert;
        String id = alert.getId();
        // Toggles the alert between running and paused
        String status;
        // Any status other than running, including an unknown one, is set to running.
        if (CoroutineUtils.stringEquals(this.alert.getStatus(), "running", true)) {
            status = "paused";
        } else {
            status = "running";
        }
        // The position is read at click time, so it reflects row moves since binding; RecyclerView
        // returns -1 when the row is no longer in the adapter.
        int position = this.viewHolder.getAdapterPosition();
        AlertsAdapter alertsAdapter = this.adapter;
        Objects.requireNonNull(viewHolder);
        // Request body holding the new status
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        CoroutineUtils.launch(GlobalScope.INSTANCE, CoroutineErrorHandler.exceptionHandler, null, (scope, continuation) -> ChangeAlertStatusCoroutineKt.changeAlertStatus(context, id, body, status, position, alertsAdapter, continuation), 2, null);
    }
}
