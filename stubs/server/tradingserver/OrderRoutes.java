// Stand-in for the broker's trading server (stubs/server): order, trade, position, holding and margin endpoints.
package tradingserver;

import static tradingserver.Market.integer;
import static tradingserver.Market.num;
import static tradingserver.Market.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

public class OrderRoutes implements Routes {
    @Override
    public MockResponse handle(ApiRequest r, State state) throws ApiError {
        if (r.is("GET", "/api/v1/orders/trigger-range")) return triggerRange(r, state);
        if (r.is("POST", "/api/v1/margin")) return margin(r, state);
        if (r.is("POST", "/api/v1/orders")) {
            JsonObject body = r.object();
            return placed(Market.place(state, r.user(), body, executionType(body, "REGULAR")));
        }
        if (r.is("POST", "/api/v1/orders/kart") && !r.object().has("basket_id")) {
            JsonObject body = r.object();
            String type = executionType(body, "");
            if (!List.of("CO", "BO", "SPD").contains(type)) throw new ApiError(400, "Invalid execution type " + type);
            return placed(Market.place(state, r.user(), body, type));
        }
        if (r.is("PUT", "/api/v1/orders") || r.is("PUT", "/api/v1/orders/kart") || r.is("PUT", "/api/v1/orders/spread")) {
            JsonObject o = Market.modify(state, r.user(), r.object());
            return Routes.success("Order " + o.get("oms_order_id").getAsString() + " modified");
        }
        if (r.is("DELETE", "/api/v1/orders/kart/*")) {
            User u = r.user();
            Market.exitKart(state, u, Market.findOrder(u, r.segment(4)));
            return Routes.success("Order " + r.segment(4) + " exited");
        }
        if (r.is("DELETE", "/api/v1/orders/spread")) {
            User u = r.user();
            String id = r.required("oms_order_id");
            Market.cancel(state, u, Market.findOrder(u, id));
            return Routes.success("Order " + id + " cancelled");
        }
        if (r.is("DELETE", "/api/v1/orders/*")) {
            User u = r.user();
            Market.cancel(state, u, Market.findOrder(u, r.segment(3)));
            return Routes.success("Order " + r.segment(3) + " cancelled");
        }
        if (r.is("GET", "/api/v1/orders/*")) return orders(r.user(), r.segment(3));
        if (r.is("GET", "/api/v1/trades")) {
            JsonObject data = new JsonObject();
            data.add("trades", newestFirst(r.user().trades));
            return Routes.data(data);
        }
        if (r.is("GET", "/api/v1/positions/*")) return positions(r.user(), r.segment(3), state);
        if (r.is("PUT", "/api/v1/positions/convert")) {
            Market.convert(state, r.user(), r.object());
            return Routes.success("Position converted");
        }
        if (r.is("GET", "/api/v1/holdings")) return holdings(r.user(), state);
        if (r.is("POST", "/api/v1/holdings/pledge")) return pledge(r.user(), r);
        if (r.is("POST", "/api/v1/gtt")) {
            User u = r.user();
            JsonObject gtt = r.object();
            JsonObject order = gtt.getAsJsonObject("order");
            if (order == null) throw new ApiError(400, "order is required");
            Instrument i = state.requireInstrument(str(order, "exchange", ""), str(order, "instrument_token", ""));
            if (integer(order, "quantity") <= 0 || num(order, "trigger_price") <= 0) throw new ApiError(400, "Enter a trigger price and a quantity above 0");
            gtt.addProperty("id", String.valueOf(state.nextId()));
            gtt.addProperty("client_id", u.login_id);
            gtt.addProperty("status", "active");
            gtt.addProperty("created_at", String.valueOf(Market.now()));
            gtt.addProperty("updated_at", String.valueOf(Market.now()));
            gtt.addProperty("ltp_at_creation", i.ltp);
            order.addProperty("trading_symbol", i.trading_symbol);
            u.gtts.add(gtt);
            return Routes.success("GTT order placed");
        }
        if (r.is("GET", "/api/v1/gtt")) return gtts(r.user());
        if (r.is("DELETE", "/api/v1/gtt/*")) {
            User u = r.user();
            String id = r.segment(3);
            if (!u.gtts.removeIf(g -> g.get("id").getAsString().equals(id))) throw new ApiError(404, "GTT order " + id + " not found");
            return gtts(u);
        }
        return null;
    }

    /** The user's GTT records, active, triggered or rejected. */
    private static MockResponse gtts(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject g : u.gtts) a.add(g);
        return Routes.data(a);
    }

    /** execution_type of the body (REGULAR, AMO, CO, BO, SPD), AMO also when "amo" is true. */
    static String executionType(JsonObject body, String otherwise) {
        String type = str(body, "execution_type", otherwise).toUpperCase(Locale.ROOT);
        return type.equals("REGULAR") && "true".equals(str(body, "amo", "")) ? "AMO" : type;
    }

    private static MockResponse placed(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", order.get("order_status").getAsString().equals(Market.REJECTED)
                ? "Order " + order.get("oms_order_id").getAsString() + " rejected: " + order.get("rejection_reason").getAsString()
                : "Order " + order.get("oms_order_id").getAsString() + " placed");
        JsonObject data = new JsonObject();
        data.addProperty("oms_order_id", order.get("oms_order_id").getAsString());
        o.add("data", data);
        return Routes.json(o);
    }

    private static JsonArray newestFirst(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (int k = list.size() - 1; k >= 0; k--) a.add(list.get(k));
        return a;
    }

    /** "pending": open and trigger-pending orders; "completed": the others. */
    private static MockResponse orders(User u, String type) throws ApiError {
        if (!type.equals("pending") && !type.equals("completed")) throw new ApiError(400, "Invalid order list " + type);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : u.orders) {
            if (Market.isPending(o) == type.equals("pending")) list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("orders", newestFirst(list));
        return Routes.data(data);
    }

    /** "live": positions traded today; "historical": every position, carried forward ones too. */
    private static MockResponse positions(User u, String type, State state) throws ApiError {
        if (!type.equals("live") && !type.equals("historical")) throw new ApiError(400, "Invalid position type " + type);
        JsonArray a = new JsonArray();
        for (JsonObject p : u.positions) {
            Market.refresh(state, p);
            boolean today = p.get("buy_quantity").getAsInt() + p.get("sell_quantity").getAsInt() > 0;
            boolean open = p.get("net_quantity").getAsInt() != 0;
            if (type.equals("live") ? today : today || open) a.add(p);
        }
        return Routes.data(a);
    }

    /** PLEDGE moves free quantity of a holding into its pledged quantity; UNPLEDGE moves it back. */
    private static MockResponse pledge(User u, ApiRequest r) throws ApiError {
        String token = r.required("token");
        String exchange = r.required("exchange");
        int qty = Integer.parseInt(r.required("quantity"));
        boolean pledging = "PLEDGE".equals(r.required("transaction_type"));
        for (JsonObject h : u.holdings) {
            if (!h.get("token").getAsString().equals(token) || !h.get("exchange").getAsString().equals(exchange)) continue;
            int pledged = Market.pledgedQuantity(h);
            if (qty <= 0 || qty > (pledging ? Market.freeQuantity(h) : pledged)) throw new ApiError(400, "Invalid quantity");
            h.addProperty("pledge_quantity", pledging ? pledged + qty : pledged - qty);
            return Routes.success(pledging ? "Pledge request placed" : "Unpledge request placed");
        }
        throw new ApiError(400, "No such holding");
    }

    private static MockResponse holdings(User u, State state) {
        JsonArray a = new JsonArray();
        for (JsonObject h : u.holdings) {
            Instrument i = state.instrument(h.get("exchange").getAsString(), h.get("token").getAsString());
            int free = Market.freeQuantity(h);
            double avg = h.get("buy_avg").getAsDouble();
            JsonObject o = h.deepCopy();
            o.addProperty("branch_code", "");
            o.addProperty("buy_avg", i.close);
            o.addProperty("buy_avg_mtm", i.close);
            o.addProperty("actual_buy_avg", avg);
            o.addProperty("ltp", i.ltp);
            o.addProperty("previous_close", i.close);
            o.addProperty("t0_price", 0.0);
            o.addProperty("t0_quantity", 0);
            o.addProperty("t1_price", 0.0);
            o.addProperty("t1_quantity", 0);
            o.addProperty("t2_price", 0.0);
            o.addProperty("t2_quantity", 0);
            o.addProperty("calculateMtm", 0.0);
            o.addProperty("calculatedPnL", 0.0);
            o.addProperty("calculatedPChangeForMTM", 0.0);
            o.addProperty("calculatedPChangeForPnL", 0.0);
            o.addProperty("display_qty", free);
            o.addProperty("free_quantity", free);
            o.addProperty("pending_quantity", 0);
            o.addProperty("pledge_quantity", Market.pledgedQuantity(h));
            o.addProperty("today_pledge_quantity", 0);
            o.addProperty("today_unpledge_quantity", 0);
            o.addProperty("pledge_allow", true);
            a.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("holdings", a);
        return Routes.data(data);
    }

    /** Cover-order stop-loss range: up to 3% below the last price for a buy, above it for a sell. */
    private static MockResponse triggerRange(ApiRequest r, State state) throws ApiError {
        r.user();
        Instrument i = state.requireInstrument(r.query("exchange"), r.query("token"));
        boolean buy = "BUY".equalsIgnoreCase(r.query("order_side"));
        double low = State.round(buy ? i.ltp * 0.97 : i.ltp, i.tick_size);
        double high = State.round(buy ? i.ltp : i.ltp * 1.03, i.tick_size);
        JsonObject data = new JsonObject();
        data.addProperty("trigger_percent", "3");
        data.addProperty("trigger_range", String.format(Locale.ROOT, "%.2f - %.2f", low, high));
        return Routes.data(data);
    }

    /**
     * The margin of each order of the body ([{exchange, token, side, quantity, price, product "0" NRML / "1" CNC /
     * "2" MIS, ...}]) and of all together. Without a product, CNC for equity and NRML for derivatives.
     */
    private static MockResponse margin(ApiRequest r, State state) throws ApiError {
        r.user();
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new ApiError(400, "Invalid request body");
        JsonObject combined = Market.emptyMargin();
        JsonArray each = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Instrument i = state.requireInstrument(str(o, "exchange", "").toUpperCase(Locale.ROOT), str(o, "token", null));
            String code = str(o, "product", "");
            String product = code.equals("0") ? "NRML" : code.equals("1") ? "CNC" : code.equals("2") ? "MIS"
                    : i.isDerivative() ? "NRML" : "CNC";
            double price = num(o, "price") > 0 ? num(o, "price") : i.ltp;
            JsonObject m = Market.margin(i, product, str(o, "side", "BUY").toUpperCase(Locale.ROOT),
                    (int) num(o, "quantity"), price);
            each.add(m);
            Market.addMargin(combined, m);
        }
        JsonObject result = new JsonObject();
        result.add("combined_margin", combined);
        result.add("individual_margin_values", each);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", result);
        return Routes.json(o);
    }
}
