// Stand-in for the broker's trading server (stubs/server): its in-memory state, seeded from seed.json.
package tradingserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server knows. Requests, the price ticker and tests all go through this object while holding its
 * lock (the dispatcher synchronizes on it).
 */
public class State {
    public static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    /** Exchange name to the code in byte 1 of feed frames (and in subscribe messages); CDS (code 3) has 7 decimals. */
    public static final Map<String, Integer> EXCHANGE_CODES = new LinkedHashMap<>();

    static {
        EXCHANGE_CODES.put("NSE", 1);
        EXCHANGE_CODES.put("NFO", 2);
        EXCHANGE_CODES.put("CDS", 3);
        EXCHANGE_CODES.put("MCX", 4);
        EXCHANGE_CODES.put("BSE", 6);
    }

    public final Gson gson = new Gson();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Session token to login id. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** Keyed by {@link #key(String, String)}. */
    public final Map<String, Instrument> instruments = new LinkedHashMap<>();
    /** AppConfigResponse as served. */
    public JsonObject config;
    /** The whole seed file, for routes that want other parts of it. */
    public JsonObject seed;
    /** Told about price and order changes (the feed). */
    public final List<Listener> listeners = new ArrayList<>();
    private long sequence = 1000;

    public interface Listener {
        void priceChanged(Instrument instrument);

        void orderChanged(User user, JsonObject order);

        void tradeDone(User user, JsonObject trade);
    }

    public State(Path seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("instruments")) {
            Instrument i = gson.fromJson(e, Instrument.class);
            JsonObject o = e.getAsJsonObject();
            if (o.has("expiry_month")) i.expiry = expiry(o.get("expiry_month").getAsInt());
            initPrices(i, now);
            instruments.put(i.key(), i);
            if (o.has("option_step")) addOptions(i, o.get("option_step").getAsDouble(), o.get("option_count").getAsInt(),
                    o.get("option_token").getAsInt(), o.get("option_lot").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = gson.fromJson(o, User.class);
            u.holdings = new ArrayList<>();
            u.marketWatches = new ArrayList<>();
            u.adminMessages = new ArrayList<>();
            for (JsonElement h : o.getAsJsonArray("seed_holdings")) {
                JsonObject s = h.getAsJsonObject();
                addHolding(u, instrument(s.get("exchange").getAsString(), s.get("token").getAsString()),
                        s.get("quantity").getAsInt(), s.get("buy_avg").getAsDouble());
            }
            for (JsonElement w : o.getAsJsonArray("seed_watches")) {
                JsonObject s = w.getAsJsonObject();
                JsonObject mw = newMarketWatch(u, s.get("name").getAsString());
                for (JsonElement k : s.getAsJsonArray("instruments")) {
                    String[] p = k.getAsString().split(":");
                    mw.getAsJsonArray("instruments").add(watchInstrument(instrument(p[0], p[1])));
                }
            }
            if (o.has("seed_admin_messages")) {
                for (JsonElement m : o.getAsJsonArray("seed_admin_messages")) {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("id", nextId());
                    msg.addProperty("type", "admin");
                    msg.addProperty("seen", false);
                    msg.addProperty("client_id", u.login_id);
                    msg.addProperty("generated_at", now);
                    msg.add("data", m);
                    u.adminMessages.add(msg);
                }
            }
            users.put(u.login_id, u);
        }
    }

    public static String key(String exchange, String token) {
        return exchange.toUpperCase() + ":" + token;
    }

    public static double round(double price, double tick) {
        double r = Math.round(price / tick) * tick;
        return Math.round(r * 10000) / 10000.0;
    }

    public synchronized long nextId() {
        return ++sequence;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public User userByToken(String token) {
        if (token == null) return null;
        String id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    /** Opens a session for the user and returns its token. */
    public String login(User user) {
        String token = newToken();
        sessions.put(token, user.login_id);
        return token;
    }

    public Instrument instrument(String exchange, String token) {
        return instruments.get(key(exchange, token));
    }

    public Instrument requireInstrument(String exchange, String token) throws ApiError {
        Instrument i = exchange == null || token == null ? null : instrument(exchange, token);
        if (i == null) throw new ApiError(400, "Invalid instrument " + exchange + " " + token);
        return i;
    }

    /** The instrument as the app's Instrument model (market watch rows, pinned instruments). */
    public JsonObject watchInstrument(Instrument i) {
        JsonObject o = new JsonObject();
        o.addProperty("display_name", i.display_name);
        o.addProperty("tradable", i.tradable);
        o.addProperty("index", i.index);
        o.addProperty("token", i.token);
        o.addProperty("exchange", i.exchange);
        o.addProperty("trading_symbol", i.trading_symbol);
        o.addProperty("description", description(i));
        o.addProperty("lotsize", i.lotsize);
        o.addProperty("ltp", i.ltp);
        o.addProperty("change", Math.round(i.change() * 100) / 100.0);
        o.addProperty("pchange", i.pchange());
        o.addProperty("ltt", i.ltt);
        o.addProperty("execution", "NORMAL");
        o.addProperty("highDpr", i.highDpr());
        o.addProperty("lowDpr", i.lowDpr());
        o.addProperty("expiry", String.valueOf(i.expiry));
        o.addProperty("yearlyLow", i.yearly_low);
        o.addProperty("yearlyHigh", i.yearly_high);
        return o;
    }

    /** NSE/BSE rows show the company; derivative rows carry their expiry as epoch seconds. */
    public static String description(Instrument i) {
        if (i.exchange.equals("NSE") || i.exchange.equals("BSE")) return i.company;
        return String.valueOf(i.expiry);
    }

    public JsonObject newMarketWatch(User u, String name) {
        JsonObject mw = new JsonObject();
        mw.addProperty("id", nextId());
        mw.addProperty("login_id", u.login_id);
        mw.addProperty("name", name);
        mw.add("instruments", new JsonArray());
        u.marketWatches.add(mw);
        return mw;
    }

    public void addHolding(User u, Instrument i, int quantity, double buyAvg) {
        for (JsonObject h : u.holdings) {
            if (h.get("isin").getAsString().equals(i.isin)) {
                int q = h.get("quantity").getAsInt();
                double avg = (h.get("buy_avg").getAsDouble() * q + buyAvg * quantity) / (q + quantity);
                h.addProperty("quantity", q + quantity);
                h.addProperty("buy_avg", Math.round(avg * 100) / 100.0);
                return;
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("isin", i.isin);
        h.addProperty("exchange", i.exchange);
        h.addProperty("token", i.token);
        h.addProperty("trading_symbol", i.trading_symbol);
        h.addProperty("symbol", i.symbol);
        h.addProperty("quantity", quantity);
        h.addProperty("buy_avg", buyAvg);
        h.addProperty("used_quantity", 0);
        u.holdings.add(h);
    }

    /** Last Thursday of the month, months ahead of this one, at 15:30 IST, in epoch seconds. */
    static long expiry(int monthsAhead) {
        LocalDate d = LocalDate.now(ZONE).plusMonths(monthsAhead).with(TemporalAdjusters.lastInMonth(DayOfWeek.THURSDAY));
        if (monthsAhead == 0 && d.isBefore(LocalDate.now(ZONE))) {
            d = LocalDate.now(ZONE).plusMonths(1).with(TemporalAdjusters.lastInMonth(DayOfWeek.THURSDAY));
        }
        return d.atTime(15, 30).atZone(ZONE).toEpochSecond();
    }

    private static void initPrices(Instrument i, long now) {
        if (i.ltp == 0) i.ltp = i.close;
        if (i.open == 0) i.open = i.close;
        i.high = Math.max(i.open, i.ltp);
        i.low = Math.min(i.open, i.ltp);
        if (i.yearly_high == 0) i.yearly_high = round(i.close * 1.3, i.tick_size);
        if (i.yearly_low == 0) i.yearly_low = round(i.close * 0.7, i.tick_size);
        i.ltt = now;
    }

    /** The option series of an underlying: count strikes each side of its close, step apart, for the near expiry. */
    private void addOptions(Instrument u, double step, int count, int firstToken, int lot) {
        long expiry = expiry(0);
        String month = java.time.Instant.ofEpochSecond(expiry).atZone(ZONE).getMonth().toString().substring(0, 3);
        double atm = Math.round(u.close / step) * step;
        int token = firstToken;
        long now = System.currentTimeMillis() / 1000;
        for (int k = -count; k <= count; k++) {
            double strike = atm + k * step;
            for (String type : new String[] {"CE", "PE"}) {
                Instrument o = new Instrument();
                o.exchange = "NFO";
                o.token = String.valueOf(token++);
                o.symbol = u.symbol;
                o.company = u.company;
                o.instrument_name = u.index ? "OPTIDX" : "OPTSTK";
                o.expiry = expiry;
                o.strike = strike;
                o.option_type = type;
                o.underlying_token = u.token;
                o.lotsize = lot;
                o.trading_symbol = u.symbol + month + (long) strike + type;
                o.display_name = u.symbol + " " + month + " " + (long) strike + " " + type;
                double intrinsic = type.equals("CE") ? u.close - strike : strike - u.close;
                o.close = round(Math.max(intrinsic, 0) + u.close * 0.01 + step * 0.2, o.tick_size);
                o.oi = 100000L * (count + 1 - Math.abs(k));
                o.prev_oi = o.oi;
                initPrices(o, now);
                instruments.put(o.key(), o);
            }
        }
    }
}
