/*
 * Opens the alert editing dialog when an alert row's edit control is clicked. The alert's token,
 * exchange, symbol and latest value, change and percent change fill a new Instrument. That
 * instrument and the alert itself are both passed to the dialog.
 */
package app.dashboard;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import alerts.dialog.SetAlertDialog;

import in.bririlix.android.model.Alert;
import in.bririlix.android.model.Instrument;

public final class AlertEditClickListener implements View.OnClickListener {
    public final FragmentManager fragmentManager;
    public final Alert alert;

    public AlertEditClickListener(Alert alert, FragmentManager fragmentManager) {
        this.alert = alert;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        // The trading symbol fills two slots, and every field the alert lacks gets a fixed default
        // such as 0, "" or "NORMAL".
        Instrument instrument = new Instrument(this.alert.getTrading_symbol(), false, false, this.alert.getToken(), this.alert.getExchange(), this.alert.getTrading_symbol(), "", 0, this.alert.getNew_value(), this.alert.getChange(), this.alert.getPchange(), 0L, 0, "NORMAL", 0.0d, 0.0d, "0", 0.0d, 0.0d);
        SetAlertDialog setAlertDialog = SetAlertDialog.newInstance(instrument, this.alert);
        setAlertDialog.show(this.fragmentManager, setAlertDialog.getTag());
    }
}
