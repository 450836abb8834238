/*
 * Sets order preferences through the profile and checks both what the server stores and what the
 * order window shows. The test goes from the dashboard's profile header to the order preferences
 * dialog and picks options by position in four groups. After saving, it reads DEMO01's settings on
 * the server. Then it opens the order window for watchlist row 0 and compares the checked
 * positions, and repeats this with two changed groups.
 */
package ord;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.dashboard.DashboardFragment;
import app.orderpref.ui.OrderPreferencesDialog;
import app.profile.ProfileFragment;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order preferences from the profile. */
@RunWith(RobolectricTestRunner.class)
public class OrderPreferencesTest extends OrdSession {

    private static void choose(View root, int groupId, int index) {
        // Each group id wraps an inner RadioGroup as its first child; the options inside it count
        // from 0.
        RadioGroup group = (RadioGroup) ((RadioGroup) root.findViewById(groupId)).getChildAt(0);
        click(group.getChildAt(index));
    }

    @Test
    public void chosenDefaultsAreSavedToTheServer() {
        main = openMain();
        DashboardFragment d = shown(main, DashboardFragment.class);
        // The header is only clickable once it has a listener, so the click waits for that.
        until("the profile header", () -> d.requireView().findViewById(R.id.profile).hasOnClickListeners());
        click(d.requireView().findViewById(R.id.profile));
        ProfileFragment p = shown(main, ProfileFragment.class);
        View entry = p.requireView().findViewById(R.id.order_pref);
        assertEquals(View.VISIBLE, entry.getVisibility());
        click(entry);
        OrderPreferencesDialog prefs = shown(main, OrderPreferencesDialog.class);
        View v = prefs.requireView();
        // Positions 3, 2, 1 and 1 reach the server as AMO, SL, CNC/NRML and IOC.
        choose(v, R.id.executionTypes, 3);
        choose(v, R.id.orderTypes, 2);
        choose(v, R.id.productTypes, 1);
        choose(v, R.id.validity, 1);
        click(v.findViewById(R.id.savePref));
        until("the dialog closed", () -> !prefs.isAdded());
        synchronized (server.state) {
            JsonObject s = user.settings;
            assertEquals("AMO", s.get("execution_type").getAsString());
            assertEquals("SL", s.get("order_type").getAsString());
            assertEquals("CNC/NRML", s.get("product_type").getAsString());
            assertEquals("IOC", s.get("validity").getAsString());
        }
        // The saved group, type and product are the order window's defaults.
        OrderWindowFragment w = window(0, true);
        assertEquals(3, checked(w.requireView(), R.id.orders));
        assertEquals(2, checked(w.requireView(), R.id.ordersTypes));
        assertEquals(1, checked(w.requireView(), R.id.product));
        // Both the window and the details sheet are closed, and the pagers settle, so the profile
        // is back in front for the second round.
        w.dismiss();
        find(main, InstrumentDetailFragment.class).dismiss();
        settle();
        click(shown(main, ProfileFragment.class).requireView().findViewById(R.id.order_pref));
        OrderPreferencesDialog again = shown(main, OrderPreferencesDialog.class);
        choose(again.requireView(), R.id.executionTypes, 2);
        choose(again.requireView(), R.id.orderTypes, 1);
        click(again.requireView().findViewById(R.id.savePref));
        until("the dialog closed", () -> !again.isAdded());
        View cover = window(0, true).requireView();
        // The dialog's execution choice 2 appears as position 1 in the window's orders group,
        // while 3 above stayed 3. The order type moves from 2 down to 1.
        assertEquals(1, checked(cover, R.id.orders));
        assertEquals(1, checked(cover, R.id.ordersTypes));
    }

    /** Position of the checked option in the window's radio group. */
    private static int checked(View root, int groupId) {
        RadioGroup group = (RadioGroup) ((RadioGroup) root.findViewById(groupId)).getChildAt(0);
        // When nothing is checked the id is -1, findViewById gives null, and the result is -1.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }
}
