package ord;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Placing orders from the order window (issue 13, jobs 1 to 11). */
@RunWith(RobolectricTestRunner.class)
public class OrderWindowTest extends OrdSession {

    @Test
    public void buyLimitOrderIsPlaced() {
        OrderWindowFragment w = window(0, true);
        View v = w.requireView();
        type(v, R.id.qty, "2");
        type(v, R.id.price, "2900.00");
        click(v.findViewById(R.id.submitBtn));
        until("the order placed panel", () -> v.findViewById(R.id.completeOrderLayout).getVisibility() == View.VISIBLE);
        synchronized (server.state) {
            assertEquals(1, user.orders.size());
            JsonObject o = user.orders.get(0);
            assertEquals("BUY", o.get("order_side").getAsString());
            assertEquals(2, o.get("quantity").getAsInt());
            assertEquals(2900.0, o.get("price").getAsDouble(), 0.001);
            assertEquals("2885", o.get("instrument_token").getAsString());
        }
    }
}
