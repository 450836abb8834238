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

import org.json.JSONObject;

import p.job.z_2;

import y.k;
import y.o.b.p_2;

/**
 * Parses one feed message, stores it under its subscribe key and posts an event.
 */
@y.m.j.a.e(c = "in.bririlix.android.webSocket.HydraSocketHelper$onMessage$1", f = "HydraSocketHelper.kt", l = {}, m = "invokeSuspend")
public final class OnMessageCoroutine extends y.m.j.a.h implements p_2<z_2, y.m.d<? super k>, Object> {
    public OnMessageCoroutine(String string, y.m.d completion) {
        super(2, completion);
        this.s = string;
    }

    public final String s;

    @Override
    public final y.m.d<k> e(Object value, y.m.d<?> completion) {
        y.m.d<k> vd = (y.m.d<k>) (y.m.d) new OnMessageCoroutine(s, completion);
        return vd;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        return ((OnMessageCoroutine) (y.m.d) e(p1, (y.m.d<?>) p2)).g(k.a);
    }

    // Any parse error, missing field or unknown exchange throws into the catch below, so one bad
    // message is only logged. A mode that matches no branch is ignored.
    @Override
    public final Object g(Object p1) {
        try {
            String string = s;
            JSONObject jSONObject = new JSONObject(string);
            // The mode is compared as a string with the number stored in modeCodes for each feed
            // kind.
            String mode = jSONObject.getString("mode");

            if (y.o.c.h.a(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("compact_marketdata")))) {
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

                // The exchange name must be in AppState.exchangeCodes, since its code is part of
                // the key.
                Object exCode = AppState.exchangeCodes.get(exch);
                y.o.c.h.c(exCode);
                // The key is rebuilt from exchange code, token and kind, so it must equal the text
                // passed to subscribe for this put to replace that entry rather than add a new
                // one.
                String key = SubscriptionMessages.INSTANCE.buildSubscribeMessage(((Number) exCode).intValue(),
                        token,
                        "compact_marketdata");

                // An incoming tick replaces the placeholder Instrument stored by subscribe.
                HashMap<String, Instrument> instrumentDao = HydraSocketHelper.subscribedInstruments;
                double parseDouble = Double.parseDouble(ltp);
                double parseDouble2 = Double.parseDouble(change);
                double parseDouble3 = Double.parseDouble(pchang);
                instrumentDao.put(key,
                        new Instrument("", false, false, token, exch, "", null, 0, parseDouble, parseDouble2, parseDouble3,
                        lt2, 0, null, 0.0, 0.0, null, yl, yl, 127174, null));


                // Event listeners receive the raw doubles, not the stored Instrument.
                b0.b.a.c publisher = b0.b.a.c.b();
                publisher.i(new CompactMarketWatchEvent(mode, token, exch, Double.parseDouble(ltp),
                        Double.parseDouble(change), Double.parseDouble(pchang), lt2, lowDpr,
                        highDpr, cOi, chOi, yl, yh));
                return k.a;
            }

            if (y.o.c.h.a(mode,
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
                y.o.c.h.c(exCode);
                String key = SubscriptionMessages.INSTANCE.buildSubscribeMessage(((Number) exCode).intValue(),
                        token,
                        "marketdata");

                HashMap<String, Instrument> instrumentDao = HydraSocketHelper.subscribedInstruments;
                double parseDouble = Double.parseDouble(ltp);
                double parseDouble2 = Double.parseDouble(change);
                double parseDouble3 = Double.parseDouble(pchang);
                instrumentDao.put(key,new Instrument("", false, false, token, exch, "", null, 0,
                        parseDouble, parseDouble2, parseDouble3, lt2, 0,null, 0.0, 0.0,
                        null, yl, yl, 127174, null));


                b0.b.a.c publisher = b0.b.a.c.b();
                publisher.i(new CompactMarketWatchEvent(mode, token, exch, Double.parseDouble(ltp),
                        Double.parseDouble(change), Double.parseDouble(pchang), lt2, lowDpr,
                        highDpr, cOi, chOi, yl, yh));
                return k.a;
            }

            // A spread message updates both maps and posts two events: a market watch event and a
            // snapquote event.
            if (y.o.c.h.a(mode,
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
                y.o.c.h.c(exCode);
                String key = SubscriptionMessages.INSTANCE.buildSubscribeMessage(((Number) exCode).intValue(),
                        token,
                        "spreaddata");

                HashMap<String, Instrument> instrumentDao = HydraSocketHelper.subscribedInstruments;
                double parseDouble = Double.parseDouble(ltp);
                double parseDouble2 = Double.parseDouble(change);
                double parseDouble3 = Double.parseDouble(pchang);
                instrumentDao.put(key, new Instrument("", false, false, token, exch, "", null, 0,
                        parseDouble, parseDouble2, parseDouble3, lt2, 0, null, 0.0, 0.0,
                        null, 0.0, 0.0, 520390, null));


                b0.b.a.c publisher = b0.b.a.c.b();
                publisher.i(new CompactMarketWatchEvent(mode, token, exch, Double.parseDouble(ltp),
                        Double.parseDouble(change), Double.parseDouble(pchang), lt2, lowDpr,
                        highDpr, 0.0, 0.0, 0.0, 0.0, 7680, null));

                // The whole message is also mapped onto SnapQuote by field name.
                SnapQuote snapQuote = new Gson().fromJson(string, SnapQuote.class);

                HashMap<String, SnapQuote> snapQuoteDao = HydraSocketHelper.subscribedQuotes;
                Object get = AppState.exchangeCodes.get(exch);
                y.o.c.h.c(get);
                String key2 = SubscriptionMessages.INSTANCE.buildSubscribeMessage(
                        ((Number) get).intValue(), token, "spreaddata");

                snapQuoteDao.put(key2, snapQuote);


                // The second argument is false here and for full_snapquote, and true only for
                // tbt_full_snapquote.
                b0.b.a.c.b().i(new SnapQuoteEvent(string, false));
                return k.a;
            }

            if (y.o.c.h.a(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("full_snapquote")))) {
                SnapQuote snapQuote = new Gson().fromJson(string, SnapQuote.class);

                HashMap<String, SnapQuote> snapQuoteDao = HydraSocketHelper.subscribedQuotes;
                // Exchange and token come from the parsed SnapQuote, so both fields must be
                // present in the message.
                Object get = AppState.exchangeCodes.get(snapQuote.getExchange());
                y.o.c.h.c(get);
                String key2 = SubscriptionMessages.INSTANCE.buildSubscribeMessage(
                        ((Number) get).intValue(),
                        snapQuote.getToken(),
                        "full_snapquote");

                snapQuoteDao.put(key2, snapQuote);
                b0.b.a.c.b().i(new SnapQuoteEvent(string, false));
                return k.a;
            }

            if (y.o.c.h.a(mode,
                    String.valueOf(SubscriptionMessages.INSTANCE.modeCodes.get("tbt_full_snapquote")))) {
                SnapQuote snapQuote = new Gson().fromJson(string, SnapQuote.class);

                HashMap<String, SnapQuote> snapQuoteDao = HydraSocketHelper.subscribedQuotes;
                Object get = AppState.exchangeCodes.get(snapQuote.getExchange());
                y.o.c.h.c(get);
                String key2 = SubscriptionMessages.INSTANCE.buildSubscribeMessage(
                        ((Number) get).intValue(),
                        snapQuote.getToken(),
                        "tbt_full_snapquote");

                snapQuoteDao.put(key2, snapQuote);


                b0.b.a.c.b().i(new SnapQuoteEvent(string, true));
                return k.a;
            }

            // Modes "50" and "51" store nothing. They forward the order_update or trade_update
            // object as text.
            if (y.o.c.h.a(mode, "50")) {
                b0.b.a.c.b().i(new OrderEvent(jSONObject.get("order_update").toString()));
                return k.a;
            }
            if (y.o.c.h.a(mode, "51")) {
                b0.b.a.c.b().i(new TradeEvent(jSONObject.get("trade_update").toString()));
                return k.a;
            }

        } catch (Exception e3) {
            e3.printStackTrace();
        }

        return k.a;
    }
}
