// Stand-in for the broker's trading server (stubs/server): market endpoints (watchlists, search, scrip info,
// option chain, candles, screeners, pinned instruments).
package tradingserver;

import static tradingserver.Market.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;
import okhttp3.mockwebserver.MockResponse;

public class MarketRoutes implements Routes {
    static final int MAX_WATCHLISTS = 5;
    static final DateTimeFormatter CANDLE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
    static final DateTimeFormatter EXPIRY_DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    @Override
    public MockResponse handle(ApiRequest r, State state) throws ApiError {
        if (r.is("GET", "/api/v1/marketwatch")) return watchlists(r.user(), state, "");
        if (r.is("POST", "/api/v1/marketwatch")) {
            User u = r.user();
            String name = checkName(u, r.field("name"), null);
            if (u.marketWatches.size() >= MAX_WATCHLISTS) throw new ApiError(400, "You can have at most " + MAX_WATCHLISTS + " watchlists");
            state.newMarketWatch(u, name);
            return watchlists(u, state, "Watchlist " + name + " created");
        }
        if (r.is("PATCH", "/api/v1/marketwatch/*")) {
            User u = r.user();
            JsonObject mw = watchlist(u, r.segment(3));
            mw.addProperty("name", checkName(u, r.field("name"), mw));
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.addProperty("message", "Watchlist renamed");
            o.add("data", current(mw, state));
            return Routes.json(o);
        }
        if (r.is("PUT", "/api/v1/marketwatch/*/instruments")) return setInstruments(r, state);
        if (r.is("GET", "/api/v1/search")) return search(r, state);
        if (r.is("GET", "/api/v1/scrip/info")) {
            r.user();
            Instrument i = state.requireInstrument(r.query("exchange"), r.query("token"));
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.add("result", scripInfo(i, state));
            return Routes.json(o);
        }
        if (r.is("GET", "/api/v1/optionchain")) return optionChain(r, state);
        if (r.is("GET", "/api/v1/charts/candles")) return candles(r, state);
        if (r.is("GET", "/api/v1/screeners/*")) return screener(r, state);
        if (r.is("POST", "/api/v1/pinned")) {
            User u = r.user();
            Instrument i = state.requireInstrument(r.required("exchange"), r.required("token"));
            String key = State.key(i.exchange, i.token);
            if (u.pinned.contains(key)) throw new ApiError(400, "Instrument already pinned");
            u.pinned.add(key);
            return Routes.success(i.display_name + " pinned");
        }
        if (r.is("GET", "/api/v1/pinned")) {
            JsonArray a = new JsonArray();
            for (String key : r.user().pinned) {
                String[] p = key.split(":");
                Instrument i = state.instrument(p[0], p[1]);
                JsonObject o = new JsonObject();
                o.addProperty("display_name", i.display_name);
                o.addProperty("is_tradable", i.tradable);
                o.addProperty("is_index", i.index);
                o.addProperty("token", i.token);
                o.addProperty("exchange", i.exchange);
                o.addProperty("trading_symbol", i.trading_symbol);
                a.add(o);
            }
            return Routes.data(a);
        }
        return null;
    }

    // ---- watchlists

    static JsonObject watchlist(User u, String id) throws ApiError {
        for (JsonObject mw : u.marketWatches) {
            if (mw.get("id").getAsString().equals(id)) return mw;
        }
        throw new ApiError(404, "Watchlist " + id + " not found");
    }

    private static String checkName(User u, String name, JsonObject self) throws ApiError {
        if (name == null || name.trim().isEmpty()) throw new ApiError(400, "Please enter a watchlist name");
        for (JsonObject mw : u.marketWatches) {
            if (mw != self && mw.get("name").getAsString().equalsIgnoreCase(name.trim())) {
                throw new ApiError(400, "A watchlist named " + name.trim() + " already exists");
            }
        }
        return name.trim();
    }

    /** The watchlist with today's prices of its instruments. */
    private static JsonObject current(JsonObject mw, State state) {
        JsonObject o = mw.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement e : mw.getAsJsonArray("instruments")) {
            JsonObject saved = e.getAsJsonObject();
            Instrument i = state.instrument(saved.get("exchange").getAsString(), saved.get("token").getAsString());
            list.add(i != null ? state.watchInstrument(i) : spreadInstrument(saved, state));
        }
        o.add("instruments", list);
        return o;
    }

    private static MockResponse watchlists(User u, State state, String message) {
        JsonArray a = new JsonArray();
        for (JsonObject mw : u.marketWatches) a.add(current(mw, state));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        o.add("data", a);
        return Routes.json(o);
    }

    /**
     * Body {mw_id, instruments: [{exchange, token, ...}]}: the watchlist's instruments become these, in this order
     * (so it adds, removes and reorders); unknown instruments are refused, repeats kept once.
     */
    private static MockResponse setInstruments(ApiRequest r, State state) throws ApiError {
        User u = r.user();
        JsonObject mw = watchlist(u, r.segment(3));
        JsonElement given = r.object().get("instruments");
        if (given == null || !given.isJsonArray()) throw new ApiError(400, "Missing instruments");
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String exchange = str(o, "exchange", "").toUpperCase(Locale.ROOT);
            String token = str(o, "token", "");
            if (!seen.add(State.key(exchange, token))) continue;
            Instrument i = state.instrument(exchange, token);
            if (i != null) {
                list.add(state.watchInstrument(i));
            } else if (token.contains("-")) {
                Market.spreadLeg(state, exchange, token, 0);
                Market.spreadLeg(state, exchange, token, 1);
                JsonObject s = new JsonObject();
                s.addProperty("exchange", exchange);
                s.addProperty("token", token);
                list.add(spreadInstrument(s, state));
            } else {
                throw new ApiError(400, "Invalid instrument " + exchange + " " + token);
            }
        }
        mw.add("instruments", list);
        return watchlists(u, state, "Watchlist updated");
    }

    // ---- search

    /** Every word of the key must start a word of the symbol, name or company; equities first, then by expiry. */
    private static MockResponse search(ApiRequest r, State state) throws ApiError {
        r.user();
        String key = r.query("key") == null ? "" : r.query("key").trim().toUpperCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (!key.isEmpty()) {
            List<Instrument> matches = new ArrayList<>();
            for (Instrument i : state.instruments.values()) {
                if (matches(i, key.split("\\s+"))) matches.add(i);
            }
            matches.sort(Comparator.comparing((Instrument i) -> i.isDerivative())
                    .thenComparing(i -> !i.trading_symbol.startsWith(key))
                    .thenComparingLong(i -> i.expiry)
                    .thenComparingDouble(i -> i.strike)
                    .thenComparing(i -> i.trading_symbol));
            for (Instrument i : matches.subList(0, Math.min(matches.size(), 50))) found.add(searched(i));
            for (Instrument near : matches) {
                for (Instrument far : state.instruments.values()) {
                    if (isSpreadPair(near, far)) found.add(searchedSpread(near, far));
                }
            }
        }
        JsonArray a = new JsonArray();
        found.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("result", a);
        return Routes.json(o);
    }

    private static boolean matches(Instrument i, String[] words) {
        String text = " " + (i.trading_symbol + " " + i.display_name + " " + i.symbol + " " + i.company).toUpperCase(Locale.ROOT);
        for (String w : words) {
            if (!text.contains(" " + w) && !i.trading_symbol.toUpperCase(Locale.ROOT).startsWith(w)) return false;
        }
        return true;
    }

    private static JsonObject searched(Instrument i) {
        JsonObject o = new JsonObject();
        o.addProperty("display_name", i.display_name);
        o.addProperty("token", i.token);
        o.addProperty("exchange", i.exchange);
        o.addProperty("trading_symbol", i.trading_symbol);
        o.addProperty("company", i.company);
        o.addProperty("symbol", i.symbol);
        o.addProperty("expiry", i.expiry);
        o.addProperty("index", i.index);
        o.addProperty("lotsize", i.lotsize);
        o.addProperty("tradable", i.tradable);
        o.addProperty("execution", "NORMAL");
        return o;
    }

    /** Two futures of one underlying, the near before the far, make a calendar spread "near-far". */
    static boolean isSpreadPair(Instrument near, Instrument far) {
        return near.instrument_name.startsWith("FUT") && far.instrument_name.equals(near.instrument_name)
                && near.exchange.equals(far.exchange) && near.symbol.equals(far.symbol) && near.expiry < far.expiry;
    }

    private static JsonObject searchedSpread(Instrument near, Instrument far) {
        JsonObject o = searched(near);
        o.addProperty("display_name", near.symbol + " SPD " + monthOf(near) + "-" + monthOf(far));
        o.addProperty("token", near.token + "-" + far.token);
        o.addProperty("trading_symbol", near.trading_symbol + "-" + far.trading_symbol);
        o.addProperty("execution", "SPREAD");
        return o;
    }

    private static String monthOf(Instrument i) {
        return Instant.ofEpochSecond(i.expiry).atZone(State.ZONE).getMonth().toString().substring(0, 3);
    }

    /** A spread row of a watchlist: its price is far minus near; its description the two expiries. */
    private static JsonObject spreadInstrument(JsonObject saved, State state) {
        String exchange = saved.get("exchange").getAsString();
        String[] legs = saved.get("token").getAsString().split("-");
        Instrument near = state.instrument(exchange, legs[0]);
        Instrument far = state.instrument(exchange, legs[1]);
        JsonObject o = state.watchInstrument(near);
        o.addProperty("display_name", near.symbol + " SPD " + monthOf(near) + "-" + monthOf(far));
        o.addProperty("token", near.token + "-" + far.token);
        o.addProperty("trading_symbol", near.trading_symbol + "-" + far.trading_symbol);
        o.addProperty("description", near.expiry + "-" + far.expiry);
        o.addProperty("execution", "SPREAD");
        double ltp = Market.money(far.ltp - near.ltp);
        double close = Market.money(far.close - near.close);
        o.addProperty("ltp", ltp);
        o.addProperty("change", Market.money(ltp - close));
        o.addProperty("pchange", close == 0 ? 0 : Market.money((ltp - close) * 100 / Math.abs(close)));
        return o;
    }

    // ---- scrip info

    static JsonObject scripInfo(Instrument i, State state) {
        JsonObject o = new JsonObject();
        o.addProperty("exchange", State.EXCHANGE_CODES.get(i.exchange));
        o.addProperty("instrument_token", i.token);
        o.addProperty("underlying_token", i.underlying_token.isEmpty() ? i.token : i.underlying_token);
        o.addProperty("symbol", i.symbol);
        o.addProperty("trading_symbol", i.trading_symbol);
        o.addProperty("display_name", i.display_name);
        o.addProperty("instrument_name", i.instrument_name);
        o.addProperty("instrument_type", i.option_type.isEmpty() ? (i.isDerivative() ? "FUT" : i.instrument_name) : i.option_type);
        o.addProperty("series", i.series);
        o.addProperty("tradable", i.tradable);
        o.addProperty("is_index", i.index);
        for (Instrument other : state.instruments.values()) {
            if (other != i && !i.isin.isEmpty() && other.isin.equals(i.isin)) {
                o.addProperty("alternate_exchange", other.exchange);
                o.addProperty("alternate_token", other.token);
            }
        }
        o.addProperty("board_lot_quantity", i.lotsize);
        o.addProperty("tick_size", i.tick_size);
        o.addProperty("multiplier", (double) Market.multiplier(i));
        o.addProperty("precision", i.exchange.equals("CDS") ? 4 : 2);
        o.addProperty("strike", (int) i.strike);
        o.addProperty("expiry", i.expiry);
        o.addProperty("lower_circuit_limit", i.lowDpr());
        o.addProperty("higher_circuit_limit", i.highDpr());
        o.addProperty("yearly_low_price", i.yearly_low);
        o.addProperty("yearly_high_price", i.yearly_high);
        o.addProperty("open_interest", (double) i.oi);
        o.addProperty("dpr", i.lowDpr() + "-" + i.highDpr());
        o.addProperty("max_order_size", String.valueOf(i.lotsize * 1800));
        o.addProperty("market_type", "NORMAL");
        if (i.isDerivative()) {
            o.addProperty("last_trading_date", Instant.ofEpochSecond(i.expiry).atZone(State.ZONE).format(EXPIRY_DATE));
        }
        return o;
    }

    // ---- option chain

    /**
     * The options on the instrument (the underlying), by expiry: count strikes each side of the one nearest to price,
     * each with its call and put.
     */
    private static MockResponse optionChain(ApiRequest r, State state) throws ApiError {
        r.user();
        Instrument u = state.requireInstrument(r.query("exchange"), r.query("token"));
        int count = r.query("count") == null ? 6 : Integer.parseInt(r.query("count"));
        double price = r.query("price") == null ? u.ltp : Double.parseDouble(r.query("price"));
        Map<Long, TreeMap<Double, Instrument[]>> byExpiry = new TreeMap<>();
        for (Instrument i : state.instruments.values()) {
            if (!i.option_type.isEmpty() && i.underlying_token.equals(u.token) && i.symbol.equals(u.symbol)) {
                Instrument[] pair = byExpiry.computeIfAbsent(i.expiry, k -> new TreeMap<>()).computeIfAbsent(i.strike, k -> new Instrument[2]);
                pair[i.option_type.equals("CE") ? 0 : 1] = i;
            }
        }
        if (byExpiry.isEmpty()) throw new ApiError(404, "No options on " + u.display_name);
        JsonArray result = new JsonArray();
        for (Map.Entry<Long, TreeMap<Double, Instrument[]>> e : byExpiry.entrySet()) {
            List<Double> strikes = new ArrayList<>(e.getValue().keySet());
            int atm = 0;
            for (int k = 1; k < strikes.size(); k++) {
                if (Math.abs(strikes.get(k) - price) < Math.abs(strikes.get(atm) - price)) atm = k;
            }
            JsonArray rows = new JsonArray();
            for (int k = Math.max(0, atm - count); k <= Math.min(strikes.size() - 1, atm + count); k++) {
                Instrument[] pair = e.getValue().get(strikes.get(k));
                if (pair[0] == null || pair[1] == null) continue;
                JsonObject s = new JsonObject();
                s.add("call_option", option(pair[0]));
                s.add("put_option", option(pair[1]));
                s.addProperty("strike_price", (long) (double) strikes.get(k));
                rows.add(s);
            }
            JsonObject chain = new JsonObject();
            chain.addProperty("expiry_date", Instant.ofEpochSecond(e.getKey()).atZone(State.ZONE).format(EXPIRY_DATE));
            chain.add("strikes", rows);
            result.add(chain);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", result);
        return Routes.json(o);
    }

    private static JsonObject option(Instrument i) {
        JsonObject o = new JsonObject();
        o.addProperty("token", i.token);
        o.addProperty("exchange", i.exchange);
        o.addProperty("company", i.company);
        o.addProperty("symbol", i.symbol);
        o.addProperty("trading_symbol", i.trading_symbol);
        o.addProperty("display_name", i.display_name);
        o.addProperty("close_price", String.valueOf(i.close));
        o.addProperty("ltp", i.ltp);
        o.addProperty("openInterest", (double) i.oi);
        o.addProperty("changeOpenInterest", (double) (i.oi - i.prev_oi));
        return o;
    }

    // ---- candles

    /**
     * Candles [time, open, high, low, close, volume] (strings) between from and to (epoch seconds): interval "1"
     * daily, "3" weekly; type "live" gives one-minute candles instead. Past days follow a fixed random walk per
     * instrument that ends at the previous close; today runs from the open to the last price.
     */
    private static MockResponse candles(ApiRequest r, State state) throws ApiError {
        r.user();
        Instrument i = state.requireInstrument(r.query("exchange"), r.query("token"));
        long from = Long.parseLong(r.query("from"));
        long to = Long.parseLong(r.query("to"));
        String interval = r.query("interval");
        if (!"1".equals(interval) && !"3".equals(interval)) throw new ApiError(400, "Invalid interval " + interval);
        LocalDate today = LocalDate.now(State.ZONE);
        LocalDate first = Instant.ofEpochSecond(from).atZone(State.ZONE).toLocalDate();
        LocalDate last = Instant.ofEpochSecond(to).atZone(State.ZONE).toLocalDate();
        List<double[]> days = dailyHistory(i, today, first);
        JsonArray candles = new JsonArray();
        if ("live".equals(r.query("type"))) {
            for (double[] d : days) {
                LocalDate date = LocalDate.ofEpochDay((long) d[0]);
                if (date.isBefore(first) || date.isAfter(last)) continue;
                minuteCandles(i, date, d, date.equals(today) ? Math.min(to, Market.now()) : to, candles);
            }
        } else {
            double[] week = null;
            for (double[] d : days) {
                LocalDate date = LocalDate.ofEpochDay((long) d[0]);
                if (date.isBefore(first) || date.isAfter(last)) continue;
                if (interval.equals("1")) {
                    candles.add(candle(date.atTime(9, 15).atZone(State.ZONE), d[1], d[2], d[3], d[4], (long) d[5]));
                } else if (week != null && date.getDayOfWeek() != DayOfWeek.MONDAY) {
                    week[2] = Math.max(week[2], d[2]);
                    week[3] = Math.min(week[3], d[3]);
                    week[4] = d[4];
                    week[5] += d[5];
                } else {
                    if (week != null) addCandle(candles, week);
                    week = d.clone();
                }
            }
            if (week != null) addCandle(candles, week);
        }
        JsonObject data = new JsonObject();
        data.add("candles", candles);
        return Routes.data(data);
    }

    private static void addCandle(JsonArray candles, double[] d) {
        candles.add(candle(LocalDate.ofEpochDay((long) d[0]).atTime(9, 15).atZone(State.ZONE), d[1], d[2], d[3], d[4], (long) d[5]));
    }

    private static JsonArray candle(ZonedDateTime time, double open, double high, double low, double close, long volume) {
        JsonArray c = new JsonArray();
        c.add(time.format(CANDLE_TIME));
        c.add(String.valueOf(Market.money(open)));
        c.add(String.valueOf(Market.money(high)));
        c.add(String.valueOf(Market.money(low)));
        c.add(String.valueOf(Market.money(close)));
        c.add(String.valueOf(volume));
        return c;
    }

    /** Weekdays from first to today, oldest first: {epochDay, open, high, low, close, volume}; today from live prices. */
    static List<double[]> dailyHistory(Instrument i, LocalDate today, LocalDate first) {
        List<double[]> days = new ArrayList<>();
        Random random = new Random(i.key().hashCode());
        double close = i.close;
        LocalDate d = today.minusDays(1);
        while (!d.isBefore(first)) {
            if (d.getDayOfWeek().getValue() <= 5) {
                double open = close * (1 + random.nextGaussian() * 0.008);
                double high = Math.max(open, close) * (1 + Math.abs(random.nextGaussian()) * 0.005);
                double low = Math.min(open, close) * (1 - Math.abs(random.nextGaussian()) * 0.005);
                days.add(0, new double[] {d.toEpochDay(), open, high, low, close, i.volume * (0.6 + random.nextDouble() * 0.8)});
                close = open * (1 + random.nextGaussian() * 0.008);
            }
            d = d.minusDays(1);
        }
        if (today.getDayOfWeek().getValue() <= 5) {
            days.add(new double[] {today.toEpochDay(), i.open, i.high, i.low, i.ltp, i.volume});
        }
        return days;
    }

    /** One-minute candles of a session (09:15 to 15:30, until the given time): a bridge from its open to its close. */
    private static void minuteCandles(Instrument i, LocalDate date, double[] day, long until, JsonArray out) {
        ZonedDateTime start = date.atTime(9, 15).atZone(State.ZONE);
        int minutes = (int) Math.min(375, (until - start.toEpochSecond()) / 60);
        if (minutes <= 0) return;
        Random random = new Random(i.key().hashCode() * 31L + date.toEpochDay());
        double price = day[1];
        for (int m = 0; m < minutes; m++) {
            double target = day[1] + (day[4] - day[1]) * (m + 1) / minutes;
            double next = m == minutes - 1 ? day[4] : target + random.nextGaussian() * day[4] * 0.0008;
            next = Math.max(day[3], Math.min(day[2], next));
            out.add(candle(start.plusMinutes(m), price, Math.max(price, next), Math.min(price, next), next, (long) (day[5] / 375)));
            price = next;
        }
    }

    // ---- screeners

    /**
     * The screeners, by end point: gainers, losers, most_active_volume, volume_shockers, high_circuit, low_circuit,
     * roi, yearly_high, yearly_low, near_yearly_high, near_yearly_low, near_high_circuit, near_low_circuit. They rank
     * the tradable NSE / BSE equities. Gainers and losers over the time_frame day (against the previous close), week
     * or month (against the close that long ago); roi over period days (default 5).
     */
    private static MockResponse screener(ApiRequest r, State state) throws ApiError {
        r.user();
        String name = r.segment(3);
        String frame = r.query("time_frame") == null ? "day" : r.query("time_frame").toLowerCase(Locale.ROOT);
        int back = frame.equals("week") ? 7 : frame.equals("month") ? 30 : frame.equals("day") ? 0 : -1;
        if (back < 0) throw new ApiError(400, "Invalid time frame " + frame);
        LocalDate today = LocalDate.now(State.ZONE);
        List<Instrument> stocks = new ArrayList<>();
        for (Instrument i : state.instruments.values()) {
            if (i.tradable && !i.isDerivative() && (i.exchange.equals("NSE") || i.exchange.equals("BSE"))) stocks.add(i);
        }
        JsonObject data = new JsonObject();
        switch (name) {
            case "gainers":
            case "losers": {
                boolean gainers = name.equals("gainers");
                Map<Instrument, Double> reference = new java.util.HashMap<>();
                for (Instrument i : stocks) {
                    reference.put(i, back == 0 ? i.close : dailyHistory(i, today, today.minusDays(back)).get(0)[4]);
                }
                JsonArray a = new JsonArray();
                for (Instrument i : ranked(stocks, i -> (gainers ? -1 : 1) * (i.ltp - reference.get(i)) / reference.get(i))) {
                    double ref = Market.money(reference.get(i));
                    if (gainers ? i.ltp <= ref : i.ltp >= ref) continue;
                    JsonObject o = row(i, "symbol", "instrument_token", "tradedQuantity");
                    o.addProperty("close_price", ref);
                    a.add(o);
                }
                data.add(name, a);
                return Routes.data(data);
            }
            case "most_active_volume": {
                JsonArray a = new JsonArray();
                for (Instrument i : ranked(stocks, i -> -i.volume * i.ltp)) {
                    JsonObject o = row(i, "symbol", "instrument_token", "tradedQuantity");
                    o.addProperty("previousPrice", i.close);
                    a.add(o);
                }
                data.add("most_active_volume", a);
                return Routes.data(data);
            }
            case "volume_shockers": {
                JsonArray a = new JsonArray();
                for (Instrument i : stocks) {
                    double avg = averageVolume(i, today);
                    JsonObject o = row(i, "trading_symbol", "instrument_token", "volume");
                    o.addProperty("close_price", i.close);
                    o.addProperty("volume_avg", Math.round(avg));
                    o.addProperty("volume_change", Market.money(avg == 0 ? 0 : (i.volume - avg) * 100 / avg));
                    if (i.volume > avg) a.add(o);
                }
                data.add("volume_shockers", a);
                return Routes.data(data);
            }
            case "roi": {
                int period = r.query("period") == null ? 5 : Integer.parseInt(r.query("period"));
                JsonArray a = new JsonArray();
                for (Instrument i : stocks) {
                    List<double[]> days = dailyHistory(i, today, today.minusDays(period));
                    double start = days.get(0)[1];
                    JsonObject o = row(i, "trading_symbol", "instrument_token", "volume");
                    o.addProperty("close_price", i.close);
                    o.addProperty("return_percent", Market.money((i.ltp - start) * 100 / start));
                    o.addProperty("change", Market.money(i.ltp - start));
                    a.add(o);
                }
                data.add("roi", a);
                return Routes.data(data);
            }
            default:
                return Routes.data(limits(name, stocks));
        }
    }

    private static JsonArray limits(String name, List<Instrument> stocks) throws ApiError {
        JsonArray a = new JsonArray();
        for (Instrument i : stocks) {
            JsonObject o = row(i, "trading_symbol", "token", "volume");
            o.addProperty("close_price", i.close);
            boolean take;
            switch (name) {
                case "high_circuit":
                    o.addProperty("high_circuit_limit", i.highDpr());
                    take = i.ltp >= i.highDpr();
                    break;
                case "low_circuit":
                    o.addProperty("low_circuit_limit", i.lowDpr());
                    take = i.ltp <= i.lowDpr();
                    break;
                case "yearly_high":
                    o.addProperty("yearly_high", Math.max(i.yearly_high, i.high));
                    o.addProperty("prev_yearly_high", i.yearly_high);
                    take = i.high >= i.yearly_high;
                    break;
                case "yearly_low":
                    o.addProperty("yearly_low", Math.min(i.yearly_low, i.low));
                    o.addProperty("prev_yearly_low", i.yearly_low);
                    take = i.low <= i.yearly_low;
                    break;
                case "near_yearly_high":
                    o.addProperty("yearly_high", i.yearly_high);
                    o.addProperty("near_yearly_high", i.ltp);
                    take = i.ltp >= i.yearly_high * 0.9;
                    break;
                case "near_yearly_low":
                    o.addProperty("yearly_low", i.yearly_low);
                    o.addProperty("near_yearly_low", i.ltp);
                    take = i.ltp <= i.yearly_low * 1.1;
                    break;
                case "near_high_circuit":
                    o.addProperty("high_circuit_limit", i.highDpr());
                    o.addProperty("near_high_circuit_limit", i.ltp);
                    take = i.ltp >= i.highDpr() * 0.95;
                    break;
                case "near_low_circuit":
                    o.addProperty("low_circuit_limit", i.lowDpr());
                    o.addProperty("near_low_circuit_limit", i.ltp);
                    take = i.ltp <= i.lowDpr() * 1.05;
                    break;
                default:
                    throw new ApiError(404, "No screener " + name);
            }
            if (take) a.add(o);
        }
        return a;
    }

    private static List<Instrument> ranked(List<Instrument> stocks, ToDoubleFunction<Instrument> key) {
        List<Instrument> list = new ArrayList<>(stocks);
        list.sort(Comparator.comparingDouble(key));
        return list;
    }

    private static JsonObject row(Instrument i, String symbolKey, String tokenKey, String volumeKey) {
        JsonObject o = new JsonObject();
        o.addProperty(symbolKey, i.trading_symbol);
        o.addProperty("exchange", i.exchange);
        o.addProperty(tokenKey, Long.parseLong(i.token));
        o.addProperty(volumeKey, i.volume);
        o.addProperty("ltp", i.ltp);
        o.addProperty("turnover_value", Market.money(i.volume * i.ltp));
        return o;
    }

    private static double averageVolume(Instrument i, LocalDate today) {
        List<double[]> days = dailyHistory(i, today, today.minusDays(14));
        double sum = 0;
        int n = 0;
        for (double[] d : days) {
            if (d[0] != today.toEpochDay()) {
                sum += d[5];
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }
}
