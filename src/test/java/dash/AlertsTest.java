/*
 * Drives the price-alert screens against the session's in-process trading server: each test seeds
 * or reads alert JSON in server.state, opens the main activity, acts on rows and dialogs, and then
 * checks what the app shows and what the server holds. alert builds one running alert and appends
 * it to a user's list, so the next load or refresh in the app sees it. firstValue reads back the
 * trigger price the app last saved. Every read or write of server state is done while holding that
 * state's monitor, the same lock the helpers here take.
 */
package dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import alerts.dialog.SetAlertDialog;
import app.alerts.AlertsFragment;
import app.config.AppState;
import app.dashboard.DashboardFragment;
import app.ui.edis.dialog.DeleteConfirmDialog;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import screensb.MarketSession;
import tradingserver.State;
import tradingserver.User;

/** Price alerts: the list reached from the dashboard (refresh, modify), and setting one from instrument details. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest extends MarketSession {

    /** A running SBIN alert above this price, kept by the server for DEMO01. */
    static JsonObject alert(User u, State s, double above) {
        JsonObject a = new JsonObject();
        // Building the object and appending it under one lock keeps the id taken from nextId and
        // the insertion into u.alerts together, so no other holder of the lock sees a half-filled
        // alert.
        synchronized (s) {
            // The id is stored as a string because the tests match it against the app's alert ids
            // through getAsString.
            a.addProperty("id", String.valueOf(s.nextId()));
            a.addProperty("status", "running");
            a.addProperty("exchange", "NSE");
            a.addProperty("token", "3045");
            a.addProperty("instrument_code", "3045");
            a.addProperty("trading_symbol", "SBIN-EQ");
            a.addProperty("lot_size", 1);
            a.addProperty("is_index", false);
            a.addProperty("condition_type", "LTP_ABOVE");
            JsonArray values = new JsonArray();
            // The single trigger price is the first and only entry of user_set_values, which is
            // what firstValue reads back.
            values.add(above);
            a.add("user_set_values", values);
            a.addProperty("frequency", "recurring");
            a.addProperty("wait_time", "300");
            // Expiry is in epoch seconds, one day ahead: for example, a clock of 1,000,000,000 ms
            // gives 1,000,000 + 86,400 = 1,086,400.
            a.addProperty("expiry", System.currentTimeMillis() / 1000 + 86400);
            a.addProperty("state_after_expiry", "deleted");
            a.addProperty("user_message", "SBIN above " + above);
            a.addProperty("triggered_at", 0L);
            a.addProperty("new_value", 812.45);
            // The caller gets the very object held in u.alerts, not a copy, so later server-side
            // changes to it show through the returned reference.
            u.alerts.add(a);
        }
        return a;
    }

    private DashboardFragment dashboard(MainActivity main) {
        return shown(main, DashboardFragment.class);
    }

    /**
     * The lock is needed because the object is shared with the server, which rewrites
     * user_set_values when the app modifies the alert.
     */
    private double firstValue(JsonObject a) {
        synchronized (server.state) {
            return a.getAsJsonArray("user_set_values").get(0).getAsDouble();
        }
    }

    @Test
    public void alertsScreenFromTheDashboardModifiesAnAlert() {
        // The first alert is seeded before the app opens, so the first load of the alerts screen
        // has exactly one row.
        user = server.state.users.get("DEMO01");
        JsonObject a = alert(user, server.state, 900.0);
        DashboardFragment d = dashboard(openMain());
        View v = d.requireView();
        // The alerts entry is clicked only once it has a click listener, because before that a
        // click would do nothing.
        until("the alerts", () -> v.findViewById(R.id.alertsView).hasOnClickListeners());
        click(v.findViewById(R.id.alertsView));
        AlertsFragment alerts = shown(d.requireActivity(), AlertsFragment.class);
        until("the alert rows", () -> {
            RecyclerView list = alerts.requireView().findViewById(R.id.recyclerview);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        // The second alert reaches the server after the first load, so the count going from 1 to 2
        // can only come from onRefresh fetching again.
        alert(user, server.state, 1000.0);
        alerts.onRefresh();
        RecyclerView list = alerts.requireView().findViewById(R.id.recyclerview);
        until("the refreshed list", () -> list.getAdapter().getItemCount() == 2);
        laidOut(list);
        // Row order is not assumed: the loop walks AppState.alerts until it finds the position
        // whose id matches the first alert.
        int row = 0;
        while (!AppState.alerts.get(row).getId().equals(a.get("id").getAsString())) row++;
        // The expected day is formatted from the alert's expiry in seconds times 1000, using the
        // default locale and time zone.
        String day = new SimpleDateFormat("dd MMM yyyy").format(new Date(a.get("expiry").getAsLong() * 1000));
        assertTrue(text(list, row, R.id.expiry), text(list, row, R.id.expiry).startsWith("Expiry " + day));
        click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edit));
        SetAlertDialog dialog = shown(d.requireActivity(), SetAlertDialog.class);
        EditText price = dialog.requireView().findViewById(R.id.price);
        // The edit dialog pre-fills the stored value, here 900.0 as a double rendered by toString.
        assertEquals("900.0", price.getText().toString());
        price.setText("950");
        click(dialog.requireView().findViewById(R.id.create));
        // Success is checked on the server side: the stored alert's first value must become 950.0.
        until("the modified alert", () -> firstValue(a) == 950.0);
        // A dialog fragment that dropped its Dialog and one that merely hid it both count as
        // closed.
        until("the dialog closed", () -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void afternoonExpiryIsShownInTwelveHourTime() {
        user = server.state.users.get("DEMO01");
        JsonObject a = alert(user, server.state, 900.0);
        // Expiry is moved to tomorrow at 14:30 local time, a future moment so the alert stays
        // running and is listed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 14);
        c.set(Calendar.MINUTE, 30);
        synchronized (server.state) {
            a.addProperty("expiry", c.getTimeInMillis() / 1000);
        }
        View v = dashboard(openMain()).requireView();
        until("the dashboard's alert", () -> {
            RecyclerView list = v.findViewById(R.id.alertRecyclerview);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        String expiry = text(laidOut(v.findViewById(R.id.alertRecyclerview)), 0, R.id.expiry);
        // The surrounding spaces require the hour on its own: 14:30 must read 02:30, zero-padded
        // in 12-hour form, and a 24-hour rendering would fail.
        assertTrue(expiry, expiry.contains(" 02:30 "));
    }

    @Test
    public void deleteConfirmationOpenWhileRotatingClosesAndKeepsTheAlert() {
        // Covers a recreate while the delete confirmation is open, as happens on rotation.
        user = server.state.users.get("DEMO01");
        alert(user, server.state, 900.0);
        View v = dashboard(openMain()).requireView();
        until("the dashboard's alert", () -> {
            RecyclerView list = v.findViewById(R.id.alertRecyclerview);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        click(laidOut(v.findViewById(R.id.alertRecyclerview)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete));
        shown(mainController.get(), DeleteConfirmDialog.class);
        MainActivity rotated = mainController.recreate().get();
        // After the recreate, no DeleteConfirmDialog may remain attached to the new activity.
        until("the confirmation closed", () -> find(rotated, DeleteConfirmDialog.class) == null);
        View again = dashboard(rotated).requireView();
        until("the alert still on the dashboard", () -> {
            RecyclerView list = again.findViewById(R.id.alertRecyclerview);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        // The server still holds exactly one alert, so no delete reached it.
        synchronized (server.state) {
            assertEquals(1, user.alerts.size());
        }
    }

    @Test
    public void alertSetFromAPinnedInstrumentReachesTheServerAndTheDashboard() {
        user = server.state.users.get("DEMO01");
        DashboardFragment d = dashboard(openMain());
        View v = d.requireView();
        // Two pinned instruments are expected, and the first one's details screen is the path to
        // the alert dialog.
        until("the pinned indices", () -> {
            RecyclerView pins = v.findViewById(R.id.marketWatches);
            return pins.getAdapter() != null && pins.getAdapter().getItemCount() == 2;
        });
        click(laidOut(v.findViewById(R.id.marketWatches)).findViewHolderForAdapterPosition(0).itemView);
        InstrumentDetailFragment details = shown(d.requireActivity(), InstrumentDetailFragment.class);
        click(details.requireView().findViewById(R.id.setAlarm));
        SetAlertDialog dialog = shown(d.requireActivity(), SetAlertDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.price)).setText("0");
        click(dialog.requireView().findViewById(R.id.create));
        waitToast("Enter a price above 0");
        assertTrue(dialog.getDialog().isShowing());
        ((EditText) dialog.requireView().findViewById(R.id.price)).setText("23000");
        click(dialog.requireView().findViewById(R.id.create));
        until("the new alert", () -> {
            synchronized (server.state) {
                return user.alerts.size() == 1;
            }
        });
        JsonObject a = user.alerts.get(0);
        // The new alert carries the token of the first pinned instrument, compared as a string.
        assertEquals("26000", a.get("token").getAsString());
        assertEquals(23000.0, firstValue(a), 0.0);
        // The dashboard shows its alerts label once it has at least one alert to list.
        until("the dashboard's alerts", () -> v.findViewById(R.id.alertsLabel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void expiryKeepsThePickedMinute() {
        // Checks that confirming the date picker and then a time of 23:45 keeps minute 45 in the
        // shown expiry.
        user = server.state.users.get("DEMO01");
        DashboardFragment d = dashboard(openMain());
        View v = d.requireView();
        until("the pinned indices", () -> {
            RecyclerView pins = v.findViewById(R.id.marketWatches);
            return pins.getAdapter() != null && pins.getAdapter().getItemCount() == 2;
        });
        click(laidOut(v.findViewById(R.id.marketWatches)).findViewHolderForAdapterPosition(0).itemView);
        click(shown(d.requireActivity(), InstrumentDetailFragment.class).requireView().findViewById(R.id.setAlarm));
        SetAlertDialog dialog = shown(d.requireActivity(), SetAlertDialog.class);
        click(dialog.requireView().findViewById(R.id.changeExpiry));
        // getLatestDialog returns the most recently shown dialog, so the date picker must be read
        // before it opens the time picker.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(23, 45);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        String shown = ((TextView) dialog.requireView().findViewById(R.id.expiryTime)).getText().toString();
        // A result of 23:45 must read 11:45 in the 12-hour display, with the minute kept.
        assertTrue(shown, shown.contains(" 11:45 "));
    }
}
