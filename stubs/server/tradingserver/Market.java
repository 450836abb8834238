// Stand-in for the broker's trading server (stubs/server): prices and the order engine (orders, trades, positions, margin).
package tradingserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Everything here runs with the state's lock held. Order statuses: open, trigger_pending (pending), complete,
 * cancelled, rejected. A market order fills at the last price; a limit order fills at once when the last price is
 * at or better than its price, else waits and fills at its price when the price crosses it; SL / SL-M orders wait
 * for their trigger. CO and BO entries, once filled, get their stop-loss (and target) legs.
 */
public final class Market {
    public static final String OPEN = "open";
    public static final String TRIGGER_PENDING = "trigger_pending";
    public static final String COMPLETE = "complete";
    public static final String CANCELLED = "cancelled";
    public static final String REJECTED = "rejected";

    private Market() {
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- JSON fields, numbers or numeric strings alike

    public static String str(JsonObject o, String key, String otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsString();
    }

    public static double num(JsonObject o, String key) throws ApiError {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            throw new ApiError(400, "Invalid " + key);
        }
    }

    public static int integer(JsonObject o, String key) throws ApiError {
        return (int) Math.round(num(o, key));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- prices

    /** A trade on the exchange at this price: last price, day range, volume and time move, then orders and the feed. */
    public static void setPrice(State state, Instrument i, double price) {
        i.ltp = price;
        i.high = Math.max(i.high, price);
        i.low = Math.min(i.low, price);
        i.volume += Math.max(1, i.lotsize);
        i.ltt = now();
        for (State.Listener l : state.listeners) l.priceChanged(i);
        for (User u : state.users.values()) {
            for (JsonObject order : new ArrayList<>(u.orders)) {
                if (isPending(order) && str(order, "exchange", "").equals(i.exchange)
                        && legTokens(order).contains(i.token)) {
                    execute(state, u, order, false);
                }
            }
            for (JsonObject gtt : u.gtts) {
                JsonObject order = gtt.getAsJsonObject("order");
                if (gtt.get("status").getAsString().equals("active") && str(order, "exchange", "").equals(i.exchange)
                        && str(order, "instrument_token", "").equals(i.token)) {
                    triggerGtt(state, u, gtt, price);
                }
            }
        }
    }

    /** A GTT places its order once the last price reaches its trigger from the side it was set on. */
    private static void triggerGtt(State state, User u, JsonObject gtt, double price) {
        JsonObject order = gtt.getAsJsonObject("order");
        try {
            double trigger = num(order, "trigger_price");
            double from = gtt.get("ltp_at_creation").getAsDouble();
            if (from < trigger ? price < trigger : price > trigger) return;
            gtt.addProperty("updated_at", String.valueOf(now()));
            JsonObject placed = place(state, u, order, "REGULAR");
            gtt.addProperty("status", "triggered");
            gtt.addProperty("oms_order_id", placed.get("oms_order_id").getAsString());
        } catch (ApiError e) {
            gtt.addProperty("status", "rejected");
            gtt.addProperty("rejection_reason", e.getMessage());
        }
    }

    /** Quantity is in lots on MCX, in units elsewhere. */
    public static int multiplier(Instrument i) {
        return i.exchange.equals("MCX") ? i.lotsize : 1;
    }

    // ---- orders

    public static boolean isPending(JsonObject order) {
        String s = order.get("order_status").getAsString();
        return s.equals(OPEN) || s.equals(TRIGGER_PENDING);
    }

    public static JsonObject findOrder(User u, String omsOrderId) throws ApiError {
        for (JsonObject o : u.orders) {
            if (o.get("oms_order_id").getAsString().equals(omsOrderId)) return o;
        }
        throw new ApiError(404, "Order " + omsOrderId + " not found");
    }

    private static List<String> legTokens(JsonObject order) {
        return List.of(str(order, "instrument_token", "").split("-"));
    }

    /** An order as the app's Order model, from a place body; not yet in the book. */
    public static JsonObject newOrder(State state, User u, JsonObject body, String executionType) throws ApiError {
        String exchange = str(body, "exchange", "").toUpperCase(Locale.ROOT);
        String token = str(body, "instrument_token", "");
        boolean spread = executionType.equals("SPD");
        Instrument i = spread ? spreadLeg(state, exchange, token, 0) : state.requireInstrument(exchange, token);
        if (!i.tradable) throw new ApiError(400, i.display_name + " is not tradable");
        if (spread) spreadLeg(state, exchange, token, 1);
        long id = state.nextId();
        JsonObject o = new JsonObject();
        o.addProperty("rejection_reason", "");
        o.addProperty("login_id", u.login_id);
        o.addProperty("exchange", exchange);
        o.addProperty("filled_quantity", 0);
        o.addProperty("mode", "NEW");
        o.addProperty("validity", str(body, "validity", "DAY").toUpperCase(Locale.ROOT));
        o.addProperty("order_side", str(body, "order_side", "").toUpperCase(Locale.ROOT));
        o.addProperty("market_protection_percentage", num(body, "market_protection_percentage"));
        o.addProperty("instrument_token", token);
        o.addProperty("order_entry_time", now());
        o.addProperty("amo", executionType.equals("AMO") || "true".equals(str(body, "amo", "")));
        o.addProperty("trigger_price", num(body, "trigger_price"));
        o.addProperty("disclosed_quantity", integer(body, "disclosed_quantity"));
        o.addProperty("average_price", 0.0);
        o.addProperty("remaining_quantity", integer(body, "quantity"));
        o.addProperty("oms_order_id", String.valueOf(id));
        o.addProperty("order_status", OPEN);
        o.addProperty("user_order_id", str(body, "user_order_id", ""));
        o.addProperty("average_trade_price", 0.0);
        o.addProperty("lot_size", i.lotsize);
        o.addProperty("trading_symbol", spread ? spreadSymbol(state, exchange, token) : i.trading_symbol);
        o.addProperty("exchange_order_id", "");
        o.addProperty("trade_price", 0.0);
        o.addProperty("deposit", 0.0);
        o.addProperty("quantity", integer(body, "quantity"));
        o.addProperty("pro_cli", "CLIENT");
        o.addProperty("order_type", str(body, "order_type", "").replace("-", "").toUpperCase(Locale.ROOT));
        o.addProperty("price", num(body, "price"));
        o.addProperty("product", str(body, "product", "").toUpperCase(Locale.ROOT));
        o.addProperty("execution_type", executionType);
        if (spread) o.addProperty("spread_token", token);
        o.addProperty("exchange_time", 0L);
        o.addProperty("is_trailing", num(body, "trailing_stop_loss") > 0);
        o.addProperty("stop_loss_value", num(body, "stop_loss_value"));
        o.addProperty("trailing_stop_loss", num(body, "trailing_stop_loss"));
        o.addProperty("square_off_value", num(body, "square_off_value"));
        o.addProperty("display_time", 0L);
        o.addProperty("leg_order_indicator", executionType.equals("CO") || executionType.equals("BO") ? "ENTRY" : "");
        o.addProperty("nnf_id", "111111111111100");
        o.addProperty("last_activity_reference", String.valueOf(id));
        return o;
    }

    /** Checks what the exchange would refuse: an error answer, no order. */
    static void validate(State state, JsonObject o) throws ApiError {
        String side = o.get("order_side").getAsString();
        String type = o.get("order_type").getAsString();
        String product = o.get("product").getAsString();
        int quantity = o.get("quantity").getAsInt();
        double price = o.get("price").getAsDouble();
        double trigger = o.get("trigger_price").getAsDouble();
        if (!side.equals("BUY") && !side.equals("SELL")) throw new ApiError(400, "Invalid order side " + side);
        if (!List.of("LIMIT", "MARKET", "SL", "SLM").contains(type)) throw new ApiError(400, "Invalid order type " + type);
        if (!List.of("CNC", "MIS", "NRML", "CO", "BO").contains(product)) throw new ApiError(400, "Invalid product " + product);
        if (!List.of("DAY", "IOC").contains(o.get("validity").getAsString())) throw new ApiError(400, "Invalid validity");
        Instrument i = orderInstrument(state, o);
        if (product.equals("CNC") && i.isDerivative()) throw new ApiError(400, "CNC is for equity only");
        if (product.equals("NRML") && !i.isDerivative()) throw new ApiError(400, "NRML is for derivatives only");
        if (quantity <= 0) throw new ApiError(400, "Quantity should be greater than 0");
        if (!i.exchange.equals("MCX") && quantity % i.lotsize != 0) {
            throw new ApiError(400, "Quantity should be a multiple of " + i.lotsize);
        }
        int disclosed = o.get("disclosed_quantity").getAsInt();
        if (disclosed < 0 || disclosed > quantity) throw new ApiError(400, "Invalid disclosed quantity");
        if (o.get("execution_type").getAsString().equals("SPD")) return;
        if (type.equals("LIMIT") || type.equals("SL")) {
            if (price <= 0) throw new ApiError(400, "Price should be greater than 0");
            checkPrice(i, price, "Price");
        }
        if (type.equals("SL") || type.equals("SLM")) {
            if (trigger <= 0) throw new ApiError(400, "Trigger price should be greater than 0");
            checkPrice(i, trigger, "Trigger price");
            if (type.equals("SL") && (side.equals("BUY") ? trigger > price : trigger < price)) {
                throw new ApiError(400, "Trigger price should be " + (side.equals("BUY") ? "at most" : "at least") + " the price");
            }
            if (side.equals("BUY") ? trigger <= i.ltp : trigger >= i.ltp) {
                throw new ApiError(400, "Trigger price for a stop-loss " + side.toLowerCase(Locale.ROOT) + " order should be "
                        + (side.equals("BUY") ? "above" : "below") + " the last price " + i.ltp);
            }
        }
    }

    private static void checkPrice(Instrument i, double price, String what) throws ApiError {
        double ticks = price / i.tick_size;
        if (Math.abs(ticks - Math.rint(ticks)) > 1e-6) throw new ApiError(400, what + " should be a multiple of " + i.tick_size);
        if (price < i.lowDpr() || price > i.highDpr()) {
            throw new ApiError(400, what + " should be between " + i.lowDpr() + " and " + i.highDpr());
        }
    }

    /** Validates, books and (when it can) executes an order; the risk check may reject it. Returns the order. */
    public static JsonObject place(State state, User u, JsonObject body, String executionType) throws ApiError {
        JsonObject o = newOrder(state, u, body, executionType);
        validate(state, o);
        Instrument i = orderInstrument(state, o);
        o.addProperty("exchange_order_id", String.valueOf(1100000000L + o.get("oms_order_id").getAsLong()));
        String reason = riskCheck(state, u, o, i);
        u.orders.add(o);
        if (reason != null) {
            o.addProperty("order_status", REJECTED);
            o.addProperty("rejection_reason", reason);
            changed(state, u, o);
            return o;
        }
        if (o.get("order_type").getAsString().startsWith("SL")) o.addProperty("order_status", TRIGGER_PENDING);
        changed(state, u, o);
        execute(state, u, o, true);
        return o;
    }

    /** Null when the account can take the order, else the reason it is rejected. */
    static String riskCheck(State state, User u, JsonObject o, Instrument i) {
        if (o.get("product").getAsString().equals("CNC") && o.get("order_side").getAsString().equals("SELL")) {
            int sellable = sellableQuantity(state, u, i) - pendingCncSells(u, i);
            if (o.get("quantity").getAsInt() > sellable) {
                return "Insufficient holdings: " + Math.max(sellable, 0) + " of " + i.trading_symbol + " can be sold";
            }
            return null;
        }
        double required = orderMargin(state, o);
        double available = funds(state, u).get("available").getAsDouble();
        if (required > available) {
            return String.format(Locale.ROOT, "Insufficient funds: required margin %.2f, available %.2f", required, available);
        }
        return null;
    }

    /** Applies a modify body to a pending order: quantity, price, trigger, type, validity, disclosed quantity. */
    public static JsonObject modify(State state, User u, JsonObject body) throws ApiError {
        JsonObject o = findOrder(u, str(body, "oms_order_id", ""));
        if (!isPending(o)) throw new ApiError(400, "Order " + o.get("oms_order_id").getAsString() + " is " + o.get("order_status").getAsString() + " and cannot be modified");
        JsonObject copy = o.deepCopy();
        for (String key : new String[] {"quantity", "disclosed_quantity"}) {
            if (body.has(key)) copy.addProperty(key, integer(body, key));
        }
        for (String key : new String[] {"price", "trigger_price"}) {
            if (body.has(key)) copy.addProperty(key, num(body, key));
        }
        if (body.has("order_type")) copy.addProperty("order_type", str(body, "order_type", "").replace("-", "").toUpperCase(Locale.ROOT));
        if (body.has("validity")) copy.addProperty("validity", str(body, "validity", "DAY").toUpperCase(Locale.ROOT));
        if (body.has("stop_loss_value")) copy.addProperty("stop_loss_value", num(body, "stop_loss_value"));
        if (body.has("square_off_value")) copy.addProperty("square_off_value", num(body, "square_off_value"));
        if (body.has("trailing_stop_loss")) copy.addProperty("trailing_stop_loss", num(body, "trailing_stop_loss"));
        if (o.get("order_status").getAsString().equals(OPEN) && copy.get("order_type").getAsString().startsWith("SL")
                && !copy.get("order_type").getAsString().equals(o.get("order_type").getAsString())) {
            copy.addProperty("order_status", TRIGGER_PENDING);
        }
        if (!copy.get("leg_order_indicator").getAsString().equals("SL")) validate(state, copy);
        copy.addProperty("remaining_quantity", copy.get("quantity").getAsInt() - copy.get("filled_quantity").getAsInt());
        copy.addProperty("mode", "MODIFY");
        copy.addProperty("last_activity_reference", String.valueOf(state.nextId()));
        for (String key : copy.keySet()) o.add(key, copy.get(key));
        changed(state, u, o);
        execute(state, u, o, true);
        return o;
    }

    public static void cancel(State state, User u, JsonObject o) throws ApiError {
        if (!isPending(o)) throw new ApiError(400, "Order " + o.get("oms_order_id").getAsString() + " is " + o.get("order_status").getAsString() + " and cannot be cancelled");
        o.addProperty("order_status", CANCELLED);
        o.addProperty("mode", "CANCEL");
        o.addProperty("exchange_time", now());
        changed(state, u, o);
    }

    /**
     * Cancel or exit a CO / BO: a pending entry is cancelled; once the entry has filled, its pending legs are
     * cancelled and the position it opened is closed at the market.
     */
    public static void exitKart(State state, User u, JsonObject o) throws ApiError {
        String parent = str(o, "parent_order_id", o.get("oms_order_id").getAsString());
        JsonObject entry = findOrder(u, parent);
        if (isPending(entry)) {
            cancel(state, u, entry);
            return;
        }
        boolean exited = false;
        for (JsonObject leg : new ArrayList<>(u.orders)) {
            if (parent.equals(str(leg, "parent_order_id", "")) && isPending(leg)) {
                leg.addProperty("order_type", "MARKET");
                leg.addProperty("mode", "MODIFY");
                leg.addProperty("order_status", OPEN);
                changed(state, u, leg);
                execute(state, u, leg, true);
                exited = true;
                break;
            }
        }
        if (!exited) throw new ApiError(400, "Order " + parent + " has no open position to exit");
    }

    /** Triggers and fills the order as far as the last price allows. onEntry: the order has just been placed or modified. */
    static void execute(State state, User u, JsonObject o, boolean onEntry) {
        if (!isPending(o)) return;
        boolean buy = o.get("order_side").getAsString().equals("BUY");
        String type = o.get("order_type").getAsString();
        double ltp = orderPrice(state, o);
        if (o.get("order_status").getAsString().equals(TRIGGER_PENDING)) {
            double trigger = o.get("trigger_price").getAsDouble();
            if (buy ? ltp < trigger : ltp > trigger) return;
            o.addProperty("order_status", OPEN);
            changed(state, u, o);
            onEntry = true;
        }
        double price = o.get("price").getAsDouble();
        if (type.equals("MARKET") || type.equals("SLM")) {
            fill(state, u, o, ltp);
        } else if (buy ? ltp <= price : ltp >= price) {
            fill(state, u, o, onEntry ? ltp : price);
        } else if (o.get("validity").getAsString().equals("IOC")) {
            o.addProperty("order_status", CANCELLED);
            o.addProperty("rejection_reason", "IOC order not matched");
            o.addProperty("exchange_time", now());
            changed(state, u, o);
        }
    }

    /** The whole remaining quantity trades at this price: a trade, the position, cash, and the CO / BO legs. */
    static void fill(State state, User u, JsonObject o, double price) {
        int quantity = o.get("remaining_quantity").getAsInt();
        long time = now();
        o.addProperty("filled_quantity", o.get("quantity").getAsInt());
        o.addProperty("remaining_quantity", 0);
        o.addProperty("average_price", price);
        o.addProperty("average_trade_price", price);
        o.addProperty("trade_price", price);
        o.addProperty("order_status", COMPLETE);
        o.addProperty("exchange_time", time);
        changed(state, u, o);
        boolean spread = o.get("execution_type").getAsString().equals("SPD");
        String exchange = o.get("exchange").getAsString();
        String side = o.get("order_side").getAsString();
        if (spread) {
            // Buying the spread buys the far leg and sells the near one, at their last prices.
            Instrument near = state.instrument(exchange, legTokens(o).get(0));
            Instrument far = state.instrument(exchange, legTokens(o).get(1));
            trade(state, u, o, far, side, quantity, far.ltp, time);
            trade(state, u, o, near, side.equals("BUY") ? "SELL" : "BUY", quantity, near.ltp, time);
        } else {
            trade(state, u, o, orderInstrument(state, o), side, quantity, price, time);
        }
        String leg = o.get("leg_order_indicator").getAsString();
        if (leg.equals("ENTRY")) {
            addLegs(state, u, o, price);
        } else if (!leg.isEmpty()) {
            for (JsonObject sibling : u.orders) {
                if (sibling != o && isPending(sibling) && str(sibling, "parent_order_id", "").equals(str(o, "parent_order_id", "-"))) {
                    sibling.addProperty("order_status", CANCELLED);
                    sibling.addProperty("exchange_time", time);
                    changed(state, u, sibling);
                }
            }
        }
    }

    private static void trade(State state, User u, JsonObject o, Instrument i, String side, int quantity, double price, long time) {
        JsonObject t = new JsonObject();
        t.addProperty("book_type", "RL");
        t.addProperty("broker_id", str(u.profile, "broker_id", ""));
        t.addProperty("client_id", u.login_id);
        t.addProperty("disclosed_vol", o.get("disclosed_quantity").getAsInt());
        t.addProperty("disclosed_vol_remaining", 0);
        t.addProperty("exchange", i.exchange);
        t.addProperty("exchange_order_id", o.get("exchange_order_id").getAsString());
        t.addProperty("exchange_time", time);
        t.addProperty("filled_quantity", quantity);
        t.addProperty("instrument_token", i.token);
        t.addProperty("login_id", u.login_id);
        t.addProperty("oms_order_id", o.get("oms_order_id").getAsString());
        t.addProperty("order_entry_time", o.get("order_entry_time").getAsLong());
        t.addProperty("order_price", o.get("price").getAsDouble());
        t.addProperty("order_side", side);
        t.addProperty("order_type", o.get("order_type").getAsString());
        t.addProperty("original_vol", o.get("quantity").getAsInt());
        t.addProperty("pan", u.pan);
        t.addProperty("pro_cli", "CLIENT");
        t.addProperty("product", o.get("product").getAsString());
        t.addProperty("trade_number", String.valueOf(5000000L + state.nextId()));
        t.addProperty("trade_price", price);
        t.addProperty("trade_quantity", quantity);
        t.addProperty("trade_time", time);
        t.addProperty("trading_symbol", i.trading_symbol);
        u.trades.add(t);
        String product = o.get("product").getAsString();
        addToPosition(u, i, positionProduct(product), side, quantity, price);
        double value = quantity * price * multiplier(i);
        if (product.equals("CNC")) {
            u.cash += side.equals("BUY") ? -value : value;
            if (side.equals("SELL")) useHoldings(state, u, i, quantity);
        }
        for (State.Listener l : state.listeners) l.tradeDone(u, t);
    }

    /** CO and BO orders are intraday: their positions are MIS. */
    static String positionProduct(String product) {
        return product.equals("CO") || product.equals("BO") ? "MIS" : product;
    }

    /** CO: a stop-loss-market leg; BO: a target limit leg and a stop-loss-market leg. */
    private static void addLegs(State state, User u, JsonObject entry, double price) {
        boolean buy = entry.get("order_side").getAsString().equals("BUY");
        Instrument i = orderInstrument(state, entry);
        String execution = entry.get("execution_type").getAsString();
        double stopLoss = entry.get("stop_loss_value").getAsDouble();
        double stop = execution.equals("CO") && entry.get("trigger_price").getAsDouble() > 0
                ? entry.get("trigger_price").getAsDouble()
                : State.round(buy ? price - stopLoss : price + stopLoss, i.tick_size);
        entry.addProperty("parent_order_id", entry.get("oms_order_id").getAsString());
        if (stop > 0 && stop != price) addLeg(state, u, entry, "SL", "SLM", 0, stop);
        double target = entry.get("square_off_value").getAsDouble();
        if (execution.equals("BO") && target > 0) {
            addLeg(state, u, entry, "TARGET", "LIMIT", State.round(buy ? price + target : price - target, i.tick_size), 0);
        }
    }

    private static void addLeg(State state, User u, JsonObject entry, String indicator, String type, double price, double trigger) {
        JsonObject leg = entry.deepCopy();
        long id = state.nextId();
        leg.addProperty("oms_order_id", String.valueOf(id));
        leg.addProperty("exchange_order_id", String.valueOf(1100000000L + id));
        leg.addProperty("order_side", entry.get("order_side").getAsString().equals("BUY") ? "SELL" : "BUY");
        leg.addProperty("order_type", type);
        leg.addProperty("price", price);
        leg.addProperty("trigger_price", trigger);
        leg.addProperty("filled_quantity", 0);
        leg.addProperty("remaining_quantity", entry.get("quantity").getAsInt());
        leg.addProperty("average_price", 0.0);
        leg.addProperty("average_trade_price", 0.0);
        leg.addProperty("trade_price", 0.0);
        leg.addProperty("order_entry_time", now());
        leg.addProperty("exchange_time", 0L);
        leg.addProperty("leg_order_indicator", indicator);
        leg.addProperty("order_status", trigger > 0 ? TRIGGER_PENDING : OPEN);
        u.orders.add(leg);
        changed(state, u, leg);
        execute(state, u, leg, true);
    }

    private static void changed(State state, User u, JsonObject order) {
        for (State.Listener l : state.listeners) l.orderChanged(u, order);
    }

    // ---- instruments of orders; spread instruments are "near-far" token pairs

    static Instrument orderInstrument(State state, JsonObject o) {
        return state.instrument(o.get("exchange").getAsString(), legTokens(o).get(0));
    }

    /** The order's current market price: the last price, or for a spread far minus near. */
    static double orderPrice(State state, JsonObject o) {
        if (o.get("execution_type").getAsString().equals("SPD")) {
            List<String> legs = legTokens(o);
            String exchange = o.get("exchange").getAsString();
            return money(state.instrument(exchange, legs.get(1)).ltp - state.instrument(exchange, legs.get(0)).ltp);
        }
        return orderInstrument(state, o).ltp;
    }

    static Instrument spreadLeg(State state, String exchange, String token, int leg) throws ApiError {
        String[] legs = token.split("-");
        if (legs.length != 2) throw new ApiError(400, "Invalid spread token " + token);
        return state.requireInstrument(exchange, legs[leg]);
    }

    static String spreadSymbol(State state, String exchange, String token) throws ApiError {
        return spreadLeg(state, exchange, token, 0).trading_symbol + "-" + spreadLeg(state, exchange, token, 1).trading_symbol;
    }

    // ---- positions

    public static JsonObject findPosition(User u, String exchange, String token, String product) {
        for (JsonObject p : u.positions) {
            if (p.get("exchange").getAsString().equals(exchange) && p.get("instrument_token").getAsString().equals(token)
                    && p.get("product").getAsString().equals(product)) {
                return p;
            }
        }
        return null;
    }

    static JsonObject newPosition(User u, Instrument i, String product) {
        JsonObject p = new JsonObject();
        p.addProperty("exchange", i.exchange);
        p.addProperty("instrument_token", i.token);
        p.addProperty("prod_type", product);
        p.addProperty("product", product);
        p.addProperty("segment", segment(i));
        p.addProperty("symbol", i.symbol);
        p.addProperty("trading_symbol", i.trading_symbol);
        p.addProperty("client_id", u.login_id);
        p.addProperty("multiplier", (double) multiplier(i));
        for (String k : new String[] {"buy_amount", "sell_amount", "cf_buy_amount", "cf_sell_amount",
                "actual_cf_buy_amount", "actual_cf_sell_amount"}) {
            p.addProperty(k, 0.0);
        }
        for (String k : new String[] {"buy_quantity", "sell_quantity", "cf_buy_quantity", "cf_sell_quantity"}) {
            p.addProperty(k, 0);
        }
        u.positions.add(p);
        return p;
    }

    static String segment(Instrument i) {
        switch (i.exchange) {
            case "NSE":
            case "BSE":
                return "Capital";
            case "CDS":
                return "Currency";
            case "MCX":
                return "Commodity";
            default:
                return "FutOpt";
        }
    }

    /** Adds a fill to today's buys or sells of the position. Amounts are price × quantity × multiplier. */
    static void addToPosition(User u, Instrument i, String product, String side, int quantity, double price) {
        JsonObject p = findPosition(u, i.exchange, i.token, product);
        if (p == null) p = newPosition(u, i, product);
        String k = side.equals("BUY") ? "buy" : "sell";
        p.addProperty(k + "_quantity", p.get(k + "_quantity").getAsInt() + quantity);
        p.addProperty(k + "_amount", money(p.get(k + "_amount").getAsDouble() + quantity * price * multiplier(i)));
    }

    /** The position with its derived fields (net, averages, realised P&L, last price) brought up to date. */
    public static JsonObject refresh(State state, JsonObject p) {
        Instrument i = state.instrument(p.get("exchange").getAsString(), p.get("instrument_token").getAsString());
        double m = p.get("multiplier").getAsDouble();
        int buyQ = p.get("cf_buy_quantity").getAsInt() + p.get("buy_quantity").getAsInt();
        int sellQ = p.get("cf_sell_quantity").getAsInt() + p.get("sell_quantity").getAsInt();
        double buyA = p.get("cf_buy_amount").getAsDouble() + p.get("buy_amount").getAsDouble();
        double sellA = p.get("cf_sell_amount").getAsDouble() + p.get("sell_amount").getAsDouble();
        double avgBuy = buyQ == 0 ? 0 : buyA / (buyQ * m);
        double avgSell = sellQ == 0 ? 0 : sellA / (sellQ * m);
        int net = buyQ - sellQ;
        p.addProperty("net_quantity", net);
        p.addProperty("net_amount", money(sellA - buyA));
        p.addProperty("average_buy_price", money(avgBuy));
        p.addProperty("average_sell_price", money(avgSell));
        p.addProperty("actual_average_buy_price", money(avgBuy));
        p.addProperty("actual_average_sell_price", money(avgSell));
        p.addProperty("average_price", money(net > 0 ? avgBuy : net < 0 ? avgSell : 0));
        p.addProperty("realized_mtm", String.valueOf(money(Math.min(buyQ, sellQ) * (avgSell - avgBuy) * m)));
        p.addProperty("ltp", i.ltp);
        p.addProperty("close_price", i.close);
        p.addProperty("previous_close", i.close);
        return p;
    }

    /** Converts quantity of a position's side (BUY: its long, SELL: its short) from one product to another. */
    public static void convert(State state, User u, JsonObject body) throws ApiError {
        String exchange = str(body, "exchange", "").toUpperCase(Locale.ROOT);
        Instrument i = state.requireInstrument(exchange, str(body, "instrument_token", null));
        String from = str(body, "product", "").toUpperCase(Locale.ROOT);
        String to = str(body, "new_product", "").toUpperCase(Locale.ROOT);
        int quantity = integer(body, "quantity");
        boolean buy = str(body, "order_side", "").equalsIgnoreCase("BUY");
        if (from.equals(to)) throw new ApiError(400, "The position is already " + to);
        if (!List.of("CNC", "MIS", "NRML").contains(to) || (to.equals("CNC") && i.isDerivative())
                || (to.equals("NRML") && !i.isDerivative())) {
            throw new ApiError(400, "Cannot convert to " + to);
        }
        JsonObject p = findPosition(u, exchange, i.token, from);
        if (p == null) throw new ApiError(400, "No " + from + " position in " + i.trading_symbol);
        int net = refresh(state, p).get("net_quantity").getAsInt();
        if (quantity <= 0 || (buy ? net : -net) < quantity) {
            throw new ApiError(400, "Quantity to convert should be between 1 and " + Math.max(0, buy ? net : -net));
        }
        String k = buy ? "buy" : "sell";
        int q = p.get(k + "_quantity").getAsInt();
        double a = p.get(k + "_amount").getAsDouble();
        double part = q == 0 ? 0 : a * quantity / q;
        p.addProperty(k + "_quantity", q - quantity);
        p.addProperty(k + "_amount", money(a - part));
        JsonObject target = findPosition(u, exchange, i.token, to);
        if (target == null) target = newPosition(u, i, to);
        target.addProperty(k + "_quantity", target.get(k + "_quantity").getAsInt() + quantity);
        target.addProperty(k + "_amount", money(target.get(k + "_amount").getAsDouble() + part));
        double value = part;
        if (to.equals("CNC")) u.cash += buy ? -value : value;
        if (from.equals("CNC")) u.cash += buy ? value : -value;
    }

    // ---- holdings

    /** The quantity of a holding that is pledged (none before its first pledge). */
    static int pledgedQuantity(JsonObject h) {
        return h.has("pledge_quantity") ? h.get("pledge_quantity").getAsInt() : 0;
    }

    /** The quantity of a holding that is neither used by a sale nor pledged. */
    static int freeQuantity(JsonObject h) {
        return h.get("quantity").getAsInt() - h.get("used_quantity").getAsInt() - pledgedQuantity(h);
    }

    static int sellableQuantity(State state, User u, Instrument i) {
        int q = 0;
        for (JsonObject h : u.holdings) {
            if (h.get("isin").getAsString().equals(i.isin)) q += h.get("quantity").getAsInt() - h.get("used_quantity").getAsInt();
        }
        for (JsonObject p : u.positions) {
            Instrument pi = state.instrument(p.get("exchange").getAsString(), p.get("instrument_token").getAsString());
            if (p.get("product").getAsString().equals("CNC") && pi.isin.equals(i.isin)) {
                q += Math.max(0, refresh(state, p).get("net_quantity").getAsInt());
            }
        }
        return q;
    }

    private static int pendingCncSells(User u, Instrument i) {
        int q = 0;
        for (JsonObject o : u.orders) {
            if (isPending(o) && o.get("product").getAsString().equals("CNC") && o.get("order_side").getAsString().equals("SELL")
                    && o.get("trading_symbol").getAsString().equals(i.trading_symbol)) {
                q += o.get("remaining_quantity").getAsInt();
            }
        }
        return q;
    }

    /** A CNC sale takes from the holdings of the same ISIN first (their used quantity). */
    private static void useHoldings(State state, User u, Instrument i, int quantity) {
        for (JsonObject h : u.holdings) {
            if (quantity > 0 && h.get("isin").getAsString().equals(i.isin)) {
                int free = h.get("quantity").getAsInt() - h.get("used_quantity").getAsInt();
                int used = Math.min(free, quantity);
                h.addProperty("used_quantity", h.get("used_quantity").getAsInt() + used);
                quantity -= used;
            }
        }
    }

    // ---- margin and funds

    /** The margin an order of this size blocks, by segment and product (MIS a fifth of NRML/CNC). */
    public static JsonObject margin(Instrument i, String product, String side, int quantity, double price) {
        double value = Math.abs(quantity) * price * multiplier(i);
        boolean option = !i.option_type.isEmpty();
        boolean intraday = product.equals("MIS") || product.equals("CO") || product.equals("BO");
        JsonObject m = emptyMargin();
        if (!i.isDerivative()) {
            if (intraday) {
                m.addProperty("var_margin", money(value * 0.2));
            } else if (side.equals("BUY")) {
                m.addProperty("delivery_margin", money(value));
            }
        } else if (option && side.equals("BUY")) {
            m.addProperty("premium_margin", money(value));
        } else {
            double base = option ? Math.abs(quantity) * i.strike * multiplier(i) : value;
            double span = base * (intraday ? 0.05 : 0.12);
            double exposure = base * (intraday ? 0.01 : 0.03);
            m.addProperty("span", money(span));
            m.addProperty("exposure_margin", money(exposure));
            m.addProperty("max_span", money(span));
            m.addProperty("net_span", money(span));
            m.addProperty(option ? "option_sell_quantity" : side.equals("BUY") ? "future_buy_quantity" : "future_sell_quantity", Math.abs(quantity));
        }
        if (option && side.equals("BUY") && i.isDerivative()) m.addProperty("option_buy_quantity", Math.abs(quantity));
        return m;
    }

    public static JsonObject emptyMargin() {
        JsonObject m = new JsonObject();
        for (String k : new String[] {"delivery_margin", "span", "somtier_margin", "span_spread_margin", "var_margin",
                "exposure_margin", "premium_margin", "extreme_loss_margin", "additional_margin", "max_span", "net_span",
                "som_rate", "spread_rate"}) {
            m.addProperty(k, 0.0);
        }
        for (String k : new String[] {"future_buy_quantity", "future_sell_quantity", "option_sell_quantity", "option_buy_quantity"}) {
            m.addProperty(k, 0);
        }
        return m;
    }

    /** Adds margin b into a, field by field. */
    public static void addMargin(JsonObject a, JsonObject b) {
        for (String k : b.keySet()) {
            if (k.endsWith("_quantity")) a.addProperty(k, a.get(k).getAsInt() + b.get(k).getAsInt());
            else a.addProperty(k, money(a.get(k).getAsDouble() + b.get(k).getAsDouble()));
        }
    }

    public static double total(JsonObject m) {
        return money(m.get("delivery_margin").getAsDouble() + m.get("span").getAsDouble() + m.get("var_margin").getAsDouble()
                + m.get("exposure_margin").getAsDouble() + m.get("premium_margin").getAsDouble()
                + m.get("additional_margin").getAsDouble());
    }

    static double orderMargin(State state, JsonObject o) {
        Instrument i = orderInstrument(state, o);
        double price = o.get("price").getAsDouble() > 0 ? o.get("price").getAsDouble() : orderPrice(state, o);
        if (o.get("execution_type").getAsString().equals("SPD")) price = i.ltp;
        if (!str(o, "leg_order_indicator", "").isEmpty() && !o.get("leg_order_indicator").getAsString().equals("ENTRY")) return 0;
        return total(margin(i, o.get("product").getAsString(), o.get("order_side").getAsString(),
                o.get("remaining_quantity").getAsInt(), price));
    }

    /**
     * The account: cash (moved by CNC buys and sales), realised P&L of the other products, unrealised P&L of open
     * positions, the margin held by open positions and pending orders, and what is left to trade with.
     */
    public static JsonObject funds(State state, User u) {
        double realized = 0;
        double unrealized = 0;
        double used = 0;
        for (JsonObject p : u.positions) {
            refresh(state, p);
            Instrument i = state.instrument(p.get("exchange").getAsString(), p.get("instrument_token").getAsString());
            int net = p.get("net_quantity").getAsInt();
            String product = p.get("product").getAsString();
            if (!product.equals("CNC")) {
                realized += Double.parseDouble(p.get("realized_mtm").getAsString());
                if (net != 0) {
                    unrealized += net * (i.ltp - p.get("average_price").getAsDouble()) * multiplier(i);
                    used += total(margin(i, product, net > 0 ? "BUY" : "SELL", Math.abs(net), i.ltp));
                }
            }
        }
        for (JsonObject o : u.orders) {
            if (isPending(o)) used += orderMargin(state, o);
        }
        JsonObject f = new JsonObject();
        f.addProperty("cash", money(u.cash));
        f.addProperty("realized", money(realized));
        f.addProperty("unrealized", money(unrealized));
        f.addProperty("used", money(used));
        f.addProperty("available", money(u.cash + realized + Math.min(unrealized, 0) - used));
        return f;
    }
}
