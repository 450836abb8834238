/*
 * Drives the app's market feed against a local MockWebServer. setUp clears sticky events and the
 * static subscription maps, stores the login id and token in Prefs, and points trading.server at
 * the server. startFeed then starts HydraSocketHelper and checks its connect path and first
 * subscribe text. Each test sends frames from the server-side socket, waits for the sticky event
 * carrying the token it expects, and reads its decoded fields.
 */
package app.hydra.socket;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import app.config.Prefs;

import in.bririlix.android.model.CompactMarketWatchEvent;
import in.bririlix.android.model.SnapQuote;
import in.bririlix.android.model.SnapQuoteEvent;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binary frames as the feed sends them, from a websocket on this machine (the address in trading.server)
 * through MarketFeedSocket's decoder and HydraSocketHelper's dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDecodingTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * These two queues are filled from OkHttp's listener threads and polled by the test with a
     * timeout.
     */
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<WebSocket> opened = new LinkedBlockingQueue<>();
    /**
     * Server side of the connection; frames sent on it reach the app's decoder.
     */
    private WebSocket feed;

    @Before
    public void setUp() {
        // await reads sticky events, so one left from an earlier test could satisfy it.
        EventBus.getDefault().removeAllStickyEvents();
        // The maps are static, so keys and stored ticks would otherwise carry over between tests.
        HydraSocketHelper.subscribedInstruments.clear();
        HydraSocketHelper.subscribedQuotes.clear();
        Prefs.putString("login_id", "AB12");
        Prefs.putString("user_auth_token", "tok");
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }
        }));
        // Must be set before startFeed, which connects to this address.
        System.setProperty("trading.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        HydraSocketHelper.INSTANCE.onClose();
        // 1000 is the WebSocket normal-closure code.
        if (feed != null) feed.close(1000, null);
        server.shutdown();
        // Cleared last so later tests do not connect to a stopped server.
        System.clearProperty("trading.server");
    }

    private void startFeed() throws Exception {
        HydraSocketHelper.INSTANCE.start(RuntimeEnvironment.getApplication());
        feed = opened.poll(5, TimeUnit.SECONDS);
        // The upgrade request carries the login id and token stored in setUp.
        assertEquals("/ws/v1/feeds?login_id=AB12&device=android&token=tok", server.takeRequest().getPath());
        // The app's first text subscribes to updates for the login id.
        assertEquals("{\"a\":\"subscribe\",\"m\":\"updates\",\"v\":[\"AB12\",\"ANDROID\"]}", received.poll(5, TimeUnit.SECONDS));
    }

    /**
     * Mode and code are one byte each, then each int takes 4 bytes big-endian, ByteBuffer's
     * default. size is 2 plus 4 per int, so 8 ints give 34, and unfilled bytes stay zero.
     */
    private static ByteString frame(int size, int mode, int code, int... ints) {
        ByteBuffer b = ByteBuffer.allocate(size).put((byte) mode).put((byte) code);
        for (int i : ints) b.putInt(i);
        return ByteString.of(b.array());
    }

    /**
     * A sticky slot holds only the latest event of a type, so the predicate picks the event for
     * the wanted token; after 5 seconds without one it throws.
     */
    private static <T> T await(Class<T> type, Predicate<T> done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            T event = EventBus.getDefault().getStickyEvent(type);
            if (event != null && done.test(event)) return event;
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void compactFrameCarriesChangeFromTheCloseAndOpenInterest() throws Exception {
        startFeed();
        // token 22 on NSE: last 105.00, close 100.00, OI 1100 against 1000
        feed.send(frame(34, 2, 1, 22, 10500, 10000, 1700000000, 9500, 11500, 1100, 1000));
        CompactMarketWatchEvent event = await(CompactMarketWatchEvent.class, e -> e.getToken().equals("22"));
        assertEquals("NSE", event.getExchange());
        assertEquals(105.0, event.getLtp(), 1e-9);
        // Change is 105 - 100 = 5, and 5 / 100 makes pchange 5 percent.
        assertEquals(5.0, event.getChange(), 1e-9);
        assertEquals(5.0, event.getPchange(), 1e-9);
        // Open interest moved 1100 - 1000 = 100 on 1000, or 10 percent.
        assertEquals(10.0, event.getChangeOI(), 1e-9);

        // a frame with the open interest only
        feed.send(frame(30, 2, 1, 23, 9900, 10000, 1700000000, 9500, 11500, 700));
        // Waits for token 23, since token 22's event may still fill the slot.
        CompactMarketWatchEvent shorter = await(CompactMarketWatchEvent.class, e -> e.getToken().equals("23"));
        assertEquals(-1.0, shorter.getChange(), 1e-9);
        assertEquals(700.0, shorter.getCurrentOI(), 1e-9);
        // With only the current open interest in the frame, the change in it stays 0.
        assertEquals(0.0, shorter.getChangeOI(), 0.0);
    }

    @Test
    public void marketDataFrameKeepsLargeChangesAndTheYearRange() throws Exception {
        startFeed();
        int[] ints = new int[23];
        ints[0] = 501; ints[1] = 6150000; ints[2] = 1700000000;
        ints[18] = 6000000; ints[19] = 6400000; ints[20] = 5000000; ints[21] = 5400000; ints[22] = 6600000;
        feed.send(frame(94, 1, 4, ints));
        CompactMarketWatchEvent event = await(CompactMarketWatchEvent.class, e -> e.getToken().equals("501"));
        assertEquals("MCX", event.getExchange());
        assertEquals(1500.0, event.getChange(), 1e-9);
        assertEquals(2.5, event.getPchange(), 1e-9);
        // The year range is expected exactly as sent, unscaled.
        assertEquals(6400000.0, event.getYearlyHigh(), 0.0);
        assertEquals(5000000.0, event.getYearlyLow(), 0.0);
        // The stored subscription under the marketdata subscribe key keeps the same range.
        String key = SubscriptionMessages.buildSubscribeMessage(4, "501", "marketdata");
        assertEquals(6400000.0, HydraSocketHelper.subscribedInstruments.get(key).getYearlyHigh(), 0.0);
    }

    @Test
    public void spreadFrameKeepsDecimalsOfTheDay() throws Exception {
        startFeed();
        int[] ints = new int[50];
        ints[0] = 101; ints[1] = 202;
        ints[42] = 12345; ints[43] = 12500; ints[44] = 12200; ints[45] = 12400; ints[46] = 1700000000;
        ints[49] = 12300;
        feed.send(frame(202, 5, 2, ints));
        // The quote arrives as JSON text; the joined token "101-202" identifies it.
        SnapQuoteEvent event = await(SnapQuoteEvent.class, e -> e.getData().contains("101-202"));
        SnapQuote quote = new Gson().fromJson(event.getData(), SnapQuote.class);
        // Open and low come back in two decimals: 12345 as 123.45, 12200 as 122.0.
        assertEquals(123.45, quote.getOpen(), 1e-9);
        assertEquals(122.0, quote.getLow(), 1e-9);
        // The same frame also yields a compact tick under the joined token.
        CompactMarketWatchEvent tick = await(CompactMarketWatchEvent.class, e -> e.getToken().equals("101-202"));
        assertEquals(1.0, tick.getChange(), 1e-9);
    }

    @Test
    public void aKeyTwoScreensSubscribedStaysAfterOneUnsubscribes() throws Exception {
        startFeed();
        String key = SubscriptionMessages.buildSubscribeMessage(1, "22", "compact_marketdata");
        HydraSocketHelper.INSTANCE.subscribe(key);
        // Two subscribes stand for two screens on the same key.
        HydraSocketHelper.INSTANCE.subscribe(key);
        feed.send(frame(34, 2, 1, 22, 10500, 10000, 1700000000, 9500, 11500, 1100, 1000));
        await(CompactMarketWatchEvent.class, e -> e.getToken().equals("22"));
        HydraSocketHelper.INSTANCE.unsubscribe(SubscriptionMessages.buildUnsubscribeMessage(1, "22", "compact_marketdata"));
        // After one unsubscribe the entry remains and still holds the last tick's price.
        assertEquals(105.0, HydraSocketHelper.subscribedInstruments.get(key).getLtp(), 1e-9);
    }
}
