/*
 * Keeps one process-wide connection to the market feed and a reference-counted record of what has
 * been requested from it. start reads the login id and token from Prefs, builds the websocket
 * address, creates the MarketFeedSocket and launches OnStartCoroutine, which registers INSTANCE as
 * the socket's open, close, message and error listener and then connects. subscribe and
 * unsubscribe send messages and keep counts in two static maps keyed by the exact subscribe text.
 * onOpen authenticates and replays every stored key, so a reconnect restores the feed. Incoming
 * text goes to OnMessageCoroutine and a close goes to OnCloseCoroutine, and both run on the IO
 * dispatcher.
 */
package app.hydra.socket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.common.CoroutineUtils;
import app.config.Prefs;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.SnapQuote;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Open the feed socket by CALLING [start] with a context.
 *
 * Pass the string message to be subscribed to the [subscribe] method and the message to be
 * dropped to the [unsubscribe] method.
 *
 * */

@SuppressLint("StaticFieldLeak")
public final class HydraSocketHelper implements
        OpenListener,
        CloseListener,
        MessageListener,
        ErrorListener {

    /*
     * subscribedQuotes holds the quotes subscribed through SnapQuote
     * subscribedInstruments holds the subscribed market data instruments
     * */

    public static MarketFeedSocket socket;
    /**
     * Set true by start and false by onClose.
     */
    public static boolean isRunning;

    public static Context appContext;
    public static final HydraSocketHelper INSTANCE = new HydraSocketHelper();
    public static final HydraSocketHelper instance = INSTANCE;

    /**
     * Keys are the full subscribe message text; OnMessageCoroutine rebuilds the same text from
     * exchange code and token to find the entry for an incoming tick.
     */
    public static final HashMap<String, Instrument> subscribedInstruments = new HashMap<>();
    public static final HashMap<String, SnapQuote> subscribedQuotes = new HashMap<>();
    /**
     * Alias of subscribedInstruments, not a copy, so changes through either name are shared.
     */
    public static final HashMap<String, Instrument> instruments = subscribedInstruments;

    public static HydraSocketHelper getInstance() {
        return INSTANCE;
    }

    /** The same as subscribe: true when text was not subscribed before, so nothing of it is stored yet. */
    public static boolean isUnavailable(String text) {
        return INSTANCE.subscribe(text);
    }

    public static boolean isRunning(String text) {
        return INSTANCE.subscribe(text);
    }

    @Override
    public void onClose() {
        Log.d("HydraTag", "Socket connection closed");
        isRunning = false;
        // The socket, the heartbeat and the reconnect are torn down in OnCloseCoroutine; the
        // subscription maps are left intact for the next onOpen.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new OnCloseCoroutine(null), 2, null);
    }

    @Override
    public void onOpen() {
        Log.d("HydraTag", "Socket connection open");

        String authMessage = SubscriptionMessages.INSTANCE.buildAuthMessage();

        // Goes through subscribe, so the authentication text reaches the socket by the plain-send
        // branch unless it contains one of the feed keywords checked there.
        subscribe(authMessage);

        // Replays every stored key straight to the socket rather than through subscribe, so
        // reference counts stay as they were after a reconnect.
        for (Map.Entry<String, Instrument> instrumentEntry : subscribedInstruments.entrySet()) {
            MarketFeedSocket sock = socket;
            if (sock != null) {
                sock.subscribe(instrumentEntry.getKey());
            }
        }

        for (Map.Entry<String, SnapQuote> snapQuoteEntry : subscribedQuotes.entrySet()) {
            MarketFeedSocket sock = socket;
            if (sock != null) {
                sock.subscribe(snapQuoteEntry.getKey());
            }
        }
    }

    @Override
    public void onMessage(String string) {
        // Parsing and dispatch run on the IO dispatcher, off the thread that delivered the
        // message.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new OnMessageCoroutine(string, null), 2, null);
        System.gc();
    }

    public final void start(Context context) {
        appContext = context;
        // Prefs.preferences must be built before start, or start throws before any socket exists;
        // missing keys read as empty strings.
        SharedPreferences preferences = Prefs.preferences;
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        String loginId = preferences.getString("login_id", "");
        Intrinsics.checkNotNull(loginId);
        SharedPreferences preferences1 = Prefs.preferences;
        if (preferences1 == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        String authToken = preferences1.getString("user_auth_token", "");
        Intrinsics.checkNotNull(authToken);
        // The base address comes from the trading.server system property when it is set; the login
        // id, the device and the token go in the query string.
        String url = System.getProperty("trading.server", "https://trading.platform.example/") + "ws/v1/feeds?login_id=" +
                loginId +
                "&device=android&token=" +
                authToken;

        // Example: an https address becomes wss after this first rewrite, since https begins with
        // http; the second rewrite covers any https text still left.
        url = CoroutineUtils.replace(url, "http", "ws", false, 4);
        url = CoroutineUtils.replace(url, "https", "wss", false, 4);
        socket = new MarketFeedSocket(url, context);
        isRunning = true;
        // Listener registration and connect happen in OnStartCoroutine, which reads the static
        // socket field assigned just above.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new OnStartCoroutine(null), 2, null);
    }

    @Override
    public void onError(String error) {
        Log.d("HydraTag", "Socket error: " + error);
    }

    /**
     * Returns true only when the text is a market-data or snapquote message not yet stored; in
     * that case the text is sent and a fresh entry is stored with its count raised once. A second
     * market-data call for the same text raises that count again without sending and returns
     * false. Returns false, sending nothing, when socket is null; text of any other kind is sent
     * on every call and returns false.
     */
    public final boolean subscribe(String text) {
        if (socket != null) {
            // Market-data kinds are tested first, so any text containing marketdata or spreaddata
            // is stored in subscribedInstruments.
            if (StringsKt.contains(text, "compact_marketdata", false)
                    || StringsKt.contains(text, "spreaddata", false)
                    || StringsKt.contains(text, "marketdata", false)) {
                HashMap<String, Instrument> hashMap = subscribedInstruments;
                if (hashMap.get(text) == null) {
                    MarketFeedSocket sock = HydraSocketHelper.socket;
                    if (sock != null) {
                        sock.subscribe(text);
                    }

                    Instrument instrument = new Instrument();
                    instrument.setSubscriptionCount(instrument.getSubscriptionCount() + 1);
                    hashMap.put(text, instrument);
                    return true;
                }
                // On a repeat subscription only the count grows, because the feed is already
                // streaming this key.
                Instrument existing = hashMap.get(text);
                existing.setSubscriptionCount(existing.getSubscriptionCount() + 1);
            } else if (StringsKt.contains(text, "full_snapquote", false)
                    || StringsKt.contains(text, "tbt_full_snapquote", false)) {
                HashMap<String, SnapQuote> hashMap1 = subscribedQuotes;
                // A snapquote key that is already stored is neither sent again nor counted; only
                // the first call stores it.
                if (hashMap1.get(text) == null) {
                    MarketFeedSocket sock = HydraSocketHelper.socket;
                    if (sock != null) {
                        sock.subscribe(text);
                    }

                    SnapQuote snapQuote = new SnapQuote();
                    snapQuote.setSubscriptionCount(snapQuote.getSubscriptionCount() + 1);
                    hashMap1.put(text, snapQuote);
                    Log.d("subscriptionTag", "count " + snapQuote.getSubscriptionCount());
                    return true;
                }
            }else {
                MarketFeedSocket sock = HydraSocketHelper.socket;
                if (sock != null) {
                    sock.subscribe(text);
                }
            }
        }

        return false;
    }

    /** The subscription count stored under key, or 0 when nothing is stored. */
    public static int subscriptionCount(String key) {
        // OnMessageCoroutine reads this before it replaces an entry, so the new Instrument keeps
        // the count that subscribe built up.
        Instrument stored = subscribedInstruments.get(key);
        return stored != null ? stored.getSubscriptionCount() : 0;
    }

    /**
     * Callers pass the unsubscribe form of a message, and its subscribe form is the map key.
     * Example for market data: a stored count of 2 drops to 1 and nothing is sent; from 1 it drops
     * to 0, the key is removed and the unsubscribe text is sent. An unknown key sends nothing, and
     * nothing happens at all when socket is null.
     */
    public final void unsubscribe(String text) {
        if (socket != null) {
            String key = CoroutineUtils.replace(text, "unsubscribe", "subscribe", false, 4);
            if (StringsKt.contains(key, "marketdata", false) || StringsKt.contains(key, "spreaddata", false)) {
                HashMap<String, Instrument> hashMap = subscribedInstruments;
                Instrument instrument = hashMap.get(key);
                if (instrument == null) {
                    return;
                }

                instrument.setSubscriptionCount(instrument.getSubscriptionCount() - 1);
                if (instrument.getSubscriptionCount() > 0) {
                    return;
                }
                hashMap.remove(CoroutineUtils.replace(text, "unsubscribe", "subscribe", false, 4));
                MarketFeedSocket sock = HydraSocketHelper.socket;
                if (sock != null) {
                    sock.unsubscribe(text);
                }
                return;
            } else if (!StringsKt.contains(key, "full_snapquote", false)) {
                if (!StringsKt.contains(key, "tbt_full_snapquote", false)) {
                    MarketFeedSocket sock = HydraSocketHelper.socket;
                    if (sock == null) {
                        return;
                    }

                    sock.unsubscribe(text);
                    return;
                }
            }

            // Snapquote keys are removed and unsubscribed on the first call whatever their stored
            // count; the count is only logged.
            HashMap<String, SnapQuote> hashMap1 = subscribedQuotes;
            SnapQuote snapQuote = hashMap1.get(key);
            if (snapQuote == null) {
                return;
            }

            StringBuilder sb = new StringBuilder();
            sb.append("count ");
            sb.append(snapQuote.getSubscriptionCount());
            Log.d("subscriptionTag", sb.toString());
            hashMap1.remove(CoroutineUtils.replace(text, "unsubscribe", "subscribe", false, 4));
            MarketFeedSocket sock = HydraSocketHelper.socket;
            if (sock != null) {
                sock.unsubscribe(text);
            }
        }
    }
}
