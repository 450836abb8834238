/*
 * Handles one text message from the feed on the IO dispatcher. It reads the mode field and
 * compares it with the codes in SubscriptionMessages.modeCodes. Market-data modes replace the
 * entry in HydraSocketHelper.subscribedInstruments, snapquote modes store a Gson-parsed SnapQuote
 * in subscribedQuotes, and each matched mode posts a sticky EventBus event. Map keys are rebuilt
 * with buildSubscribeMessage from the exchange code and the token, so they equal the text that
 * subscribe stored. Any exception, from malformed JSON to an unknown exchange, is printed and the
 * rest of that message is dropped.
 */
package app.hydra.socket;

import com.google.gson.Gson;

import app.config.AppState;

import in.bririlix.android.model.CompactMarketWatchEvent;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.OrderEvent;
import in.bririlix.android.model.SnapQuote;
import in.bririlix.android.model.SnapQuoteEvent;
import in.bririlix.android.model.TradeEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;


@DebugMetadata(c = "in.bririlix.android.webSocket.HydraSocketHelper$onMessage$1", f = "HydraSocketHelper.kt", l = {}, m = "invokeSuspend")
public final class OnMessageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // s is the raw message text; create passes it on, so the instance that actually runs parses
    // the same text.
    public OnMessageCoroutine(String string, Continuation completion) {
        super(2, completion);
        this.s = string;
    }

    public final String s;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Continuation<Unit> vd = (Continuation<Unit>) (Continuation) new OnMessageCoroutine(s, completion);
        return vd;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Runs a fresh copy made by create, never this instance itself.
        return ((OnMessageCoroutine) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        try {
            String string = s;
            JSONObject jSONObject = new JSONObject(string);
            // getString throws when the field is absent, which lands in the catch and drops the
            // message.
            String mode = jSONObject.getString("mode");

            // String.valueOf turns a missing modeCodes entry into the text null, so such a branch
            // matches nothing numeric.
            if (Intrinsics.areEqual(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("compact_marketdata")))) {
                String token = jSONObject.getString("token");
                String exch = jSONObject.getString("exchange");
                // Prices arrive as strings and are parsed below; a non-numeric value throws
                // NumberFormatException before any map change.
                String ltp = jSONObject.getString("ltp");
                String change = jSONObject.getString("change");
                String pchang = jSONObject.getString("pchange");
                long lt2 = jSONObject.getLong("ltt");
                double lowDpr = jSONObject.getDouble("lowDpr");
                double highDpr = jSONObject.getDouble("highDpr");
                double cOi = jSONObject.getDouble("currentOI");
                double chOi = jSONObject.getDouble("changeOI");
                double yh = jSONObject.getDouble("yearlyHigh");
                double yl = jSONObject.getDouble("yearlyLow");

                // Maps the exchange name to its numeric code; an unknown name fails checkNotNull
                // and the message is dropped before any map change.
                Object exCode = AppState.exchangeCodes.get(exch);
                Intrinsics.checkNotNull(exCode);
                // The key is the same text that subscribe stored for this instrument, given the
                // same code, token and kind.
                String key = SubscriptionMessages.INSTANCE.buildSubscribeMessage(((Number) exCode).intValue(),
                        token,
                        "compact_marketdata");

                // An incoming tick replaces the placeholder Instrument stored by subscribe and keeps
                // its subscription count.
                HashMap<String, Instrument> instrumentDao = HydraSocketHelper.subscribedInstruments;
                double parseDouble = Double.parseDouble(ltp);
                double parseDouble2 = Double.parseDouble(change);
                double parseDouble3 = Double.parseDouble(pchang);
                // subscriptionCount runs before put, so it reads the old entry's count. Example:
                // an entry holding count 3 is replaced by one holding 3. A tick for a key that was
                // never subscribed is stored with count 0, and onOpen still replays that key.
                instrumentDao.put(key,
                        new Instrument("", false, false, token, exch, "", "", 0, parseDouble, parseDouble2, parseDouble3,
                        lt2, HydraSocketHelper.subscriptionCount(key), "NORMAL", 0.0, 0.0, "0", yl, yh));


                EventBus publisher = EventBus.getDefault();
                // postSticky keeps the latest event of this class for subscribers that register
                // later; mode travels in the event, so receivers can tell the market-data kinds
                // apart.
                publisher.postSticky(new CompactMarketWatchEvent(mode, token, exch, Double.parseDouble(ltp),
                        Double.parseDouble(change), Double.parseDouble(pchang), lt2, lowDpr,
                        highDpr, cOi, chOi, yl, yh));
                return Unit.INSTANCE;
            }

            // Same handling as the compact branch, with the key built for marketdata.
            if (Intrinsics.areEqual(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("marketdata")))) {
                String token = jSONObject.getString("token");
                String exch = jSONObject.getString("exchange");
                String ltp = jSONObject.getString("ltp");
                String change = jSONObject.getString("change");
                String pchang = jSONObject.getString("pchange");
                long lt2 = jSONObject.getLong("ltt");
                double lowDpr = jSONObject.getDouble("lowDpr");
                double highDpr = jSONObject.getDouble("highDpr");
                double cOi = jSONObject.getDouble("currentOI");
                double chOi = jSONObject.getDouble("changeOI");
                double yh = jSONObject.getDouble("yearlyHigh");
                double yl = jSONObject.getDouble("yearlyLow");

                Object exCode = AppState.exchangeCodes.get(exch);
                Intrinsics.checkNotNull(exCode);
                String key = SubscriptionMessages.INSTANCE.buildSubscribeMessage(((Number) exCode).intValue(),
                        token,
                        "marketdata");

                HashMap<String, Instrument> instrumentDao = HydraSocketHelper.subscribedInstruments;
                double parseDouble = Double.parseDouble(ltp);
                double parseDouble2 = Double.parseDouble(change);
                double parseDouble3 = Double.parseDouble(pchang);
                instrumentDao.put(key,new Instrument("", false, false, token, exch, "", "", 0,
                        parseDouble, parseDouble2, parseDouble3, lt2, HydraSocketHelper.subscriptionCount(key), "NORMAL", 0.0, 0.0,
                        "0", yl, yh));


                EventBus publisher = EventBus.getDefault();
                publisher.postSticky(new CompactMarketWatchEvent(mode, token, exch, Double.parseDouble(ltp),
                        Double.parseDouble(change), Double.parseDouble(pchang), lt2, lowDpr,
                        highDpr, cOi, chOi, yl, yh));
                return Unit.INSTANCE;
            }

            // Spread messages are read without open-interest or yearly fields, so those are stored
            // and posted as 0.0.
            if (Intrinsics.areEqual(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("spreaddata")))) {
                String token = jSONObject.getString("token");
                String exch = jSONObject.getString("exchange");
                String ltp = jSONObject.getString("ltp");
                String change = jSONObject.getString("change");
                String pchang = jSONObject.getString("pchange");
                long lt2 = jSONObject.getLong("ltt");
                double lowDpr = jSONObject.getDouble("lowDpr");
                double highDpr = jSONObject.getDouble("highDpr");

                Object exCode = AppState.exchangeCodes.get(exch);
                Intrinsics.checkNotNull(exCode);
                String key = SubscriptionMessages.INSTANCE.buildSubscribeMessage(((Number) exCode).intValue(),
                        token,
                        "spreaddata");

                HashMap<String, Instrument> instrumentDao = HydraSocketHelper.subscribedInstruments;
                double parseDouble = Double.parseDouble(ltp);
                double parseDouble2 = Double.parseDouble(change);
                double parseDouble3 = Double.parseDouble(pchang);
                instrumentDao.put(key, new Instrument("", false, false, token, exch, "", "", 0,
                        parseDouble, parseDouble2, parseDouble3, lt2, HydraSocketHelper.subscriptionCount(key), "NORMAL", 0.0, 0.0,
                        "0", 0.0, 0.0));


                EventBus publisher = EventBus.getDefault();
                publisher.postSticky(new CompactMarketWatchEvent(mode, token, exch, Double.parseDouble(ltp),
                        Double.parseDouble(change), Double.parseDouble(pchang), lt2, lowDpr,
                        highDpr, 0.0, 0.0, 0.0, 0.0));

                // The whole message is also mapped onto a SnapQuote and stored under the
                // spreaddata key, so spread keys appear in both maps.
                SnapQuote snapQuote = new Gson().fromJson(string, SnapQuote.class);

                HashMap<String, SnapQuote> snapQuoteDao = HydraSocketHelper.subscribedQuotes;
                Object get = AppState.exchangeCodes.get(exch);
                Intrinsics.checkNotNull(get);
                String key2 = SubscriptionMessages.INSTANCE.buildSubscribeMessage(
                        ((Number) get).intValue(), token, "spreaddata");

                snapQuoteDao.put(key2, snapQuote);


                // The event flag is true only in the tbt_full_snapquote branch.
                EventBus.getDefault().postSticky(new SnapQuoteEvent(string, false));
                return Unit.INSTANCE;
            }

            if (Intrinsics.areEqual(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("full_snapquote")))) {
                // Gson maps the entire message; the exchange and the token for the key come from
                // the parsed object rather than from JSON lookups.
                SnapQuote snapQuote = new Gson().fromJson(string, SnapQuote.class);

                HashMap<String, SnapQuote> snapQuoteDao = HydraSocketHelper.subscribedQuotes;
                Object get = AppState.exchangeCodes.get(snapQuote.getExchange());
                Intrinsics.checkNotNull(get);
                String key2 = SubscriptionMessages.INSTANCE.buildSubscribeMessage(
                        ((Number) get).intValue(),
                        snapQuote.getToken(),
                        "full_snapquote");

                snapQuoteDao.put(key2, snapQuote);
                EventBus.getDefault().postSticky(new SnapQuoteEvent(string, false));
                return Unit.INSTANCE;
            }

            if (Intrinsics.areEqual(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("tbt_full_snapquote")))) {
                SnapQuote snapQuote = new Gson().fromJson(string, SnapQuote.class);

                HashMap<String, SnapQuote> snapQuoteDao = HydraSocketHelper.subscribedQuotes;
                Object get = AppState.exchangeCodes.get(snapQuote.getExchange());
                Intrinsics.checkNotNull(get);
                String key2 = SubscriptionMessages.INSTANCE.buildSubscribeMessage(
                        ((Number) get).intValue(),
                        snapQuote.getToken(),
                        "tbt_full_snapquote");

                snapQuoteDao.put(key2, snapQuote);


                EventBus.getDefault().postSticky(new SnapQuoteEvent(string, true));
                return Unit.INSTANCE;
            }

            // Modes "50"/"11" and "51"/"12" store nothing. They forward the order_update or
            // trade_update object as text.
            if (Intrinsics.areEqual(mode, "50") || Intrinsics.areEqual(mode, "11")) {
                // jSONObject.get throws when order_update is missing, which drops the message
                // through the catch.
                EventBus.getDefault().postSticky(new OrderEvent(jSONObject.get("order_update").toString()));
                return Unit.INSTANCE;
            }
            if (Intrinsics.areEqual(mode, "51") || Intrinsics.areEqual(mode, "12")) {
                EventBus.getDefault().postSticky(new TradeEvent(jSONObject.get("trade_update").toString()));
                return Unit.INSTANCE;
            }

        } catch (Exception e3) {
            // Printing is the only reaction; entries already stored or events already posted for
            // this message stay.
            e3.printStackTrace();
        }

        // Reached for a mode that no branch matches, which is ignored, and after a caught failure.
        return Unit.INSTANCE;
    }
}
