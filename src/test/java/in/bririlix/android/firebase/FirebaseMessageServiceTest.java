package in.bririlix.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import app.config.AppState;

import com.google.firebase.messaging.RemoteMessage;

import in.bririlix.android.model.ModifyOrderParams;
import in.bririlix.android.ui.activity.splash.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pushed message becomes a notification whose tap opens the splash with what to do next. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageServiceTest {
    private final FirebaseMessageService service = Robolectric.setupService(FirebaseMessageService.class);

    private Notification receive(String... extras) {
        Bundle bundle = new Bundle();
        // Arguments are taken as key/value pairs, so an odd count makes the last key throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) bundle.putString(extras[i], extras[i + 1]);
        // The tray is emptied first, so the one notification left is this message's.
        service.getSystemService(NotificationManager.class).cancelAll();
        service.onMessageReceived(new RemoteMessage(bundle));
        List<Notification> all = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        // The last posted notification is taken, which after the cancel is the one from this
        // message.
        return all.get(all.size() - 1);
    }

    /**
     * The saved intent is what the notification's PendingIntent launches when tapped.
     */
    private static Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void priceAlertOpensTheOrderWindowWithItsParameters() {
        // The gcm.n keys form the notification's title and body, while the rest are data fields
        // that must be carried into the order window's parameters.
        Notification n = receive("gcm.n.title", "Price Alert", "gcm.n.body", "ACC above 2100", "exchange", "NSE",
                "token", "22", "trading_symbol", "ACC-EQ", "price", "2100.5", "order_side", "SELL",
                "producttpe", "CNC", "ordertype", "LIMIT");
        assertEquals("Price Alert", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("ACC above 2100", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tap(n);
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(AppState.TODO_ORDER_WINDOW, tap.getStringExtra("todo"));
        ModifyOrderParams params = tap.getParcelableExtra("order_param");
        assertEquals("ACC-EQ", params.getTrade_symbol());
        // The price field arrives as a string and must become the params' ltp of 2100.5.
        assertEquals(2100.5, params.getLtp(), 0.0);
        assertEquals("SELL", params.getOrderSide());
    }

    @Test
    public void dataTitleAndMessageRouteTheTap() {
        // Without gcm.n keys, the data title and message decide the route: with a title the tap is
        // an order update carrying the message as body.
        Intent update = tap(receive("title", "Order Update", "message", "Order O7 complete"));
        assertEquals(AppState.TODO_ORDER_UPDATE, update.getStringExtra("todo"));
        assertEquals("Order O7 complete", update.getStringExtra("body"));
        // A message alone that contains a URL becomes an open-url tap carrying just the extracted
        // URL.
        Intent link = tap(receive("message", "Read https://example.org/notes today"));
        assertEquals(AppState.TODO_OPEN_URL, link.getStringExtra("todo"));
        assertEquals("https://example.org/notes", link.getStringExtra("url"));
    }

    @Test
    public void bodyWithoutTitleIsAnAdminMessage() {
        // A body with no title gets the fallback title and the admin-message route.
        Notification n = receive("gcm.n.body", "Markets close early today");
        assertEquals("Admin message", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AppState.TODO_ADMIN_MESSAGE, tap(n).getStringExtra("todo"));
    }
}
