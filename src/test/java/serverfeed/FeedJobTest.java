/*
 * Checks the live market feed end to end after a login made through the app's own API client. The
 * test logs in and answers the 2FA questions, then posts the sticky LoginEvent that starts the
 * feed socket. It subscribes to token 2885, moves that price on the server and places a market
 * order for it. The subscriber methods push each price, order and trade event into events, and
 * await drains that queue while running the main looper, setting aside unwanted events in passed
 * for later awaits.
 */
package serverfeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import app.hydra.socket.HydraSocketHelper;
import app.hydra.socket.SubscriptionMessages;
import app.network.api.TradingApiClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.bririlix.android.model.CommonResponse;
import in.bririlix.android.model.CompactMarketWatchEvent;
import in.bririlix.android.model.LoginEvent;
import in.bririlix.android.model.LoginResponse;
import in.bririlix.android.model.LoginResponseData;
import in.bririlix.android.model.OrderEvent;
import in.bririlix.android.model.Question;
import in.bririlix.android.model.TradeEvent;
import in.bririlix.android.ui.activity.login.LoginActivity;
import in.bririlix.android.ui.activity.splash.LaunchApp;
import in.bririlix.android.ui.activity.splash.SplashActivity;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import tradingserver.TradingServer;

/**
 * The market feed after login: a price change and an order fill at the stand-in server reach the events
 * the screens listen to, through the app's feed client.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {
    private TradingServer server;
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server = TradingServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        if (HydraSocketHelper.isRunning) HydraSocketHelper.INSTANCE.onClose();
        // The LoginEvent is posted sticky, so it would be handed to subscribers registered in a
        // later test; clearing sticky events stops that, and stopping Koin's global context lets
        // the next test's app start Koin again.
        EventBus.getDefault().removeAllStickyEvents();
        GlobalContext.stop();
        server.shutdown();
    }

    @Subscribe
    public void onPrice(CompactMarketWatchEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onOrder(OrderEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onTrade(TradeEvent event) {
        events.add(event);
    }

    @Test
    public void afterLoginAPriceChangeAndAFilledOrderReachTheirEvents() throws Exception {
        SplashActivity splash = LaunchApp.launch(RuntimeEnvironment.getApplication()).get();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LaunchApp.nextStarted(splash)).setup().get();
        TradingApiClient api = new TradingApiClient(activity);

        // The password step and the 2FA answers (the seed's), as the login and 2FA pages send them.
        JsonObject credentials = new JsonObject();
        credentials.addProperty("login_id", "DEMO01");
        credentials.addProperty("password", "Demo@1234");
        credentials.addProperty("device", "ANDROID");
        Response<LoginResponse> first = call((scope, c) -> api.getApiService().login("application/json", "ANDROID", credentials, c));
        LoginResponseData login = first.body().getData();
        // Answers are keyed by question id, and each question the server asks gets the answer for
        // its id; an id outside the map gets a null answer.
        Map<Integer, String> seedAnswers = Map.of(1, "blue", 2, "pune", 3, "st marys");
        JsonArray answers = new JsonArray();
        for (Question question : login.getTwofa().getQuestions()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("question_id", question.getQuestion_id());
            answer.addProperty("answer", seedAnswers.get(question.getQuestion_id()));
            answers.add(answer);
        }
        JsonObject twoFa = new JsonObject();
        twoFa.addProperty("login_id", "DEMO01");
        twoFa.add("twofa", answers);
        twoFa.addProperty("twofa_token", login.getTwofa().getTwofa_token());
        twoFa.addProperty("type", login.getTwofa().getType());
        Response<LoginResponse> second = call((scope, c) -> api.getApiService().verifyTwoFactorAuth("application/json", "ANDROID", twoFa, c));
        LoginResponseData loggedIn = second.body().getData();
        // The 2FA response's data takes the login id from the first response before it goes into
        // the LoginEvent.
        loggedIn.setLogin_id(login.getLogin_id());
        // What the 2FA page posts on success: the login screen stores the session and starts the feed.
        EventBus.getDefault().postSticky(new LoginEvent(loggedIn, "loginPage"));
        // Requiring exactly one connection for DEMO01 also catches the feed opening a second
        // socket for the same user.
        LaunchApp.until("the feed's connection", () -> HydraSocketHelper.isRunning && server.feed.connections("DEMO01") == 1);

        HydraSocketHelper.instance.subscribe(SubscriptionMessages.buildSubscribeMessage(1, "2885", "compact_marketdata"));
        // A first tick for 2885 shows that the subscription is live before the price moves, so the
        // tick that follows movePrice can be told apart by its price.
        await(CompactMarketWatchEvent.class, e -> e.getToken().equals("2885"));
        server.movePrice("NSE", "2885", 2950.25);
        CompactMarketWatchEvent tick = await(CompactMarketWatchEvent.class, e -> e.getLtp() == 2950.25);
        assertEquals("NSE", tick.getExchange());
        // A change of 50.25 puts the previous close at 2950.25 - 50.25 = 2900, and 50.25 / 2900 ×
        // 100 = 1.7327, so the percent change has to arrive already rounded to 1.73 to pass this
        // tolerance.
        assertEquals(50.25, tick.getChange(), 1e-9);
        assertEquals(1.73, tick.getPchange(), 1e-9);
        assertEquals(232000.0, tick.getLowDpr(), 1e-9);
        assertEquals(348000.0, tick.getHighDpr(), 1e-9);

        // A market order, as the order window places it, fills at the last price.
        JsonObject order = new JsonObject();
        order.addProperty("execution_type", "REGULAR");
        order.addProperty("exchange", "NSE");
        order.addProperty("order_type", "MARKET");
        order.addProperty("instrument_token", "2885");
        order.addProperty("quantity", 2);
        order.addProperty("disclosed_quantity", 0);
        order.addProperty("price", 0.0);
        order.addProperty("trigger_price", 0.0);
        order.addProperty("order_side", "BUY");
        order.addProperty("validity", "DAY");
        order.addProperty("product", "MIS");
        order.addProperty("device", "ANDROID");
        Response<CommonResponse> placed = call((scope, c) -> api.placeOrder(order, c));
        assertEquals("success", placed.body().getStatus());
        // Order events whose data does not say complete fail this match and are kept in passed;
        // the filled order's average price is the price movePrice set.
        JSONObject filled = new JSONObject(await(OrderEvent.class,
                e -> e.getData().contains("\"order_status\":\"complete\"")).getData());
        assertEquals(2, filled.getInt("filled_quantity"));
        assertEquals(2950.25, filled.getDouble("average_price"), 1e-9);
        // Any trade event matches, including one set aside while waiting for the order; it must
        // carry the filled order's oms_order_id, quantity and price.
        JSONObject trade = new JSONObject(await(TradeEvent.class, e -> true).getData());
        assertEquals(filled.getString("oms_order_id"), trade.getString("oms_order_id"));
        assertEquals(2, trade.getInt("trade_quantity"));
        assertEquals(2950.25, trade.getDouble("trade_price"), 1e-9);
    }

    /** Runs one of the app's suspend calls to its end. */
    private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // The block receives runBlocking's continuation as c and hands it to the suspend function,
        // which is how Kotlin suspend functions are called from Java; the test thread waits here
        // until the result is returned.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Events an earlier await passed over: a trade update may arrive before its order's. */
    private final java.util.List<Object> passed = new java.util.ArrayList<>();

    /** The next event of this type that matches, keeping the others for later awaits. */
    private <T> T await(Class<T> type, Predicate<T> match) throws InterruptedException {
        for (Object event : passed) {
            if (type.isInstance(event) && match.test(type.cast(event))) {
                // The removal inside the for-each is followed at once by return, so iteration
                // never continues over the changed list.
                passed.remove(event);
                return type.cast(event);
            }
        }
        // Gives up after 15 seconds. Each turn idles the main looper so that work posted to it
        // runs, then polls for up to 10 ms; a null poll matches nothing and is not kept, and any
        // other unmatched event goes to passed.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object event = events.poll(10, TimeUnit.MILLISECONDS);
            if (type.isInstance(event) && match.test(type.cast(event))) return type.cast(event);
            if (event != null) passed.add(event);
        }
        throw new AssertionError("no matching " + type.getSimpleName());
    }
}
