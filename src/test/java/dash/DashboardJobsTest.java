package dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.rudra.mudra.R;

import app.config.AppState;
import app.dashboard.DashboardFragment;
import in.bririlix.android.model.AdminMessage;
import in.bririlix.android.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import screensb.MarketSession;

/** The dashboard's pull to refresh and its message banner. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends MarketSession {

    @Test
    public void pullToRefreshShowsAnAlertSetElsewhere() {
        AppState.alertsLoaded.setValue(false); // not loaded yet in this app
        MainActivity main = openMain();
        DashboardFragment d = shown(main, DashboardFragment.class);
        View v = d.requireView();
        until("the dashboard's alerts", () -> Boolean.TRUE.equals(AppState.alertsLoaded.getValue()));
        assertEquals(View.GONE, v.findViewById(R.id.alertsLabel).getVisibility());
        AlertsTest.alert(user, server.state, 900.0);
        d.onRefresh();
        until("the alerts", () -> v.findViewById(R.id.alertsLabel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theAdminMessageBannerLinksToItsPage() {
        MainActivity main = openMain();
        DashboardFragment d = shown(main, DashboardFragment.class);
        View v = d.requireView();
        // What the remote config listener publishes when the broker turns the message on.
        AppState.adminMessage.postValue(new AdminMessage(true, "Markets close early today, see https://example.org/notice for details"));
        until("the banner", () -> v.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        TextView message = v.findViewById(R.id.exchangeMessage);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://example.org/notice",
                message.getText().subSequence(((Spanned) message.getText()).getSpanStart(links[0]),
                        ((Spanned) message.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(tab), tab != null && "https://example.org/notice".equals(tab.getDataString()));
    }
}
