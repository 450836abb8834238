// Stand-in for the broker's trading server (stubs/server): price alerts, the notifications they raise, and admin
// messages.
package tradingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

/**
 * An alert watches one instrument's last price for a condition (LTP_ABOVE, LTP_BELOW: one value; LTP_BETWEEN,
 * LTP_OUTSIDE: a lower and an upper value). While it is "running", every price that meets it raises an "alert"
 * notification, at most once per wait_time seconds; a "once" alert then stops ("triggered"). Past its expiry an
 * alert is deleted or kept as "expired", as state_after_expiry says.
 */
public class AlertRoutes implements Routes {
    static final Set<String> CONDITIONS = Set.of("LTP_ABOVE", "LTP_BELOW", "LTP_BETWEEN", "LTP_OUTSIDE");

    @Override
    public MockResponse handle(ApiRequest r, State state) throws ApiError {
        if (r.is("GET", "/api/v1/alerts")) {
            User u = r.user();
            expire(u);
            JsonArray list = new JsonArray();
            for (JsonObject a : u.alerts) list.add(view(a, state));
            return Routes.data(list);
        }
        if (r.is("POST", "/api/v1/alerts")) {
            User u = r.user();
            JsonObject alert = new JsonObject();
            alert.addProperty("id", String.valueOf(state.nextId()));
            alert.addProperty("status", "running");
            fill(alert, r.object(), state);
            u.alerts.add(alert);
            watch(state);
            return Routes.success("Alert created");
        }
        if (r.is("PUT", "/api/v1/alerts/*")) {
            JsonObject alert = alert(r.user(), r.segment(3));
            fill(alert, r.object(), state);
            if (!"paused".equals(Market.str(alert, "status", ""))) alert.addProperty("status", "running");
            alert.remove("last_triggered");
            return Routes.success("Alert modified");
        }
        if (r.is("PUT", "/api/v1/alerts/*/status")) {
            JsonObject alert = alert(r.user(), r.segment(3));
            String status = r.required("status");
            if (!status.equals("running") && !status.equals("paused")) throw new ApiError(400, "Invalid status");
            alert.addProperty("status", status);
            return Routes.success(status.equals("running") ? "Alert resumed" : "Alert paused");
        }
        if (r.is("DELETE", "/api/v1/alerts/*")) {
            User u = r.user();
            u.alerts.remove(alert(u, r.segment(3)));
            return Routes.success("Alert deleted");
        }
        if (r.is("GET", "/api/v1/notifications")) {
            JsonArray list = new JsonArray();
            for (JsonObject n : r.user().notifications) list.add(n);
            return Routes.data(list);
        }
        if (r.is("DELETE", "/api/v1/notifications")) {
            r.user().notifications.clear();
            return Routes.success("Notifications cleared");
        }
        if (r.is("PUT", "/api/v1/notifications/seen")) {
            for (JsonObject n : r.user().notifications) n.addProperty("seen", true);
            return Routes.success("");
        }
        if (r.is("GET", "/api/v1/admin/messages")) {
            JsonArray list = new JsonArray();
            for (JsonObject m : r.user().adminMessages) list.add(m);
            return Routes.data(list);
        }
        return null;
    }

    static JsonObject alert(User u, String id) throws ApiError {
        for (JsonObject a : u.alerts) if (Market.str(a, "id", "").equals(id)) return a;
        throw new ApiError(404, "Alert not found");
    }

    /** Checks and copies the alert fields of a create or modify body. */
    static void fill(JsonObject alert, JsonObject body, State state) throws ApiError {
        Instrument i = state.requireInstrument(Market.str(body, "exchange", ""), Market.str(body, "instrument_token", ""));
        String condition = Market.str(body, "condition", "");
        if (!CONDITIONS.contains(condition)) throw new ApiError(400, "Invalid alert condition");
        JsonArray values = body.has("user_set_values") && body.get("user_set_values").isJsonArray()
                ? body.getAsJsonArray("user_set_values") : new JsonArray();
        boolean range = condition.equals("LTP_BETWEEN") || condition.equals("LTP_OUTSIDE");
        if (values.size() != (range ? 2 : 1)) throw new ApiError(400, range ? "Enter the lower and upper price" : "Enter the price");
        for (JsonElement v : values) if (v.getAsDouble() <= 0) throw new ApiError(400, "Price must be greater than zero");
        if (range && values.get(0).getAsDouble() >= values.get(1).getAsDouble())
            throw new ApiError(400, "The lower price must be below the upper price");
        String frequency = Market.str(body, "frequency", "");
        if (!frequency.equals("once") && !frequency.equals("recurring")) throw new ApiError(400, "Invalid frequency");
        long waitTime;
        try {
            waitTime = Long.parseLong(Market.str(body, "wait_time", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid interval");
        }
        if (waitTime < 0 || (frequency.equals("recurring") && waitTime == 0)) throw new ApiError(400, "Invalid interval");
        long expiry = body.has("expiry") ? body.get("expiry").getAsLong() : 0;
        if (expiry <= Market.now()) throw new ApiError(400, "Expiry must be in the future");
        alert.addProperty("exchange", i.exchange);
        alert.addProperty("token", i.token);
        alert.addProperty("condition_type", condition);
        alert.add("user_set_values", values.deepCopy());
        alert.addProperty("frequency", frequency);
        alert.addProperty("wait_time", String.valueOf(waitTime));
        alert.addProperty("expiry", expiry);
        alert.addProperty("state_after_expiry", Market.str(body, "state_after_expiry", "deleted"));
        alert.addProperty("user_message", Market.str(body, "user_message", ""));
    }

    /** The alert as the app's Alert model reads it, with the instrument's current price. */
    static JsonObject view(JsonObject a, State state) {
        Instrument i = state.instrument(Market.str(a, "exchange", ""), Market.str(a, "token", ""));
        JsonObject o = a.deepCopy();
        o.remove("last_triggered");
        o.addProperty("instrument_code", i.token);
        o.addProperty("trading_symbol", i.trading_symbol);
        o.addProperty("new_value", i.ltp);
        o.addProperty("lot_size", i.lotsize);
        o.addProperty("is_index", i.index);
        o.addProperty("change", State.round(i.ltp - i.close, 0.01));
        o.addProperty("pchange", i.close == 0 ? 0 : State.round((i.ltp - i.close) * 100 / i.close, 0.01));
        return o;
    }

    static boolean met(JsonObject a, double ltp) {
        JsonArray v = a.getAsJsonArray("user_set_values");
        switch (Market.str(a, "condition_type", "")) {
            case "LTP_ABOVE": return ltp > v.get(0).getAsDouble();
            case "LTP_BELOW": return ltp < v.get(0).getAsDouble();
            case "LTP_BETWEEN": return ltp >= v.get(0).getAsDouble() && ltp <= v.get(1).getAsDouble();
            case "LTP_OUTSIDE": return ltp < v.get(0).getAsDouble() || ltp > v.get(1).getAsDouble();
            default: return false;
        }
    }

    /** Deletes or marks the alerts whose expiry has passed. */
    static void expire(User u) {
        long now = Market.now();
        for (JsonObject a : new ArrayList<>(u.alerts)) {
            if (a.get("expiry").getAsLong() > now) continue;
            if ("deleted".equals(Market.str(a, "state_after_expiry", "deleted"))) u.alerts.remove(a);
            else a.addProperty("status", "expired");
        }
    }

    /** Starts checking the alerts on every price change, once per server state. */
    static void watch(State state) {
        for (State.Listener l : state.listeners) if (l instanceof Trigger) return;
        state.listeners.add(new Trigger(state));
    }

    static class Trigger implements State.Listener {
        final State state;

        Trigger(State state) {
            this.state = state;
        }

        @Override
        public void priceChanged(Instrument i) {
            long now = Market.now();
            for (User u : state.users.values()) {
                expire(u);
                for (JsonObject a : u.alerts) {
                    if (!"running".equals(Market.str(a, "status", "")) || !i.exchange.equals(Market.str(a, "exchange", ""))
                            || !i.token.equals(Market.str(a, "token", "")) || !met(a, i.ltp)) continue;
                    long wait = Long.parseLong(Market.str(a, "wait_time", "0"));
                    if (a.has("last_triggered") && now - a.get("last_triggered").getAsLong() < wait) continue;
                    a.addProperty("last_triggered", now);
                    if ("once".equals(Market.str(a, "frequency", ""))) a.addProperty("status", "triggered");
                    u.notifications.add(0, notification(u, a, i, now));
                }
            }
        }

        JsonObject notification(User u, JsonObject a, Instrument i, long now) {
            JsonObject data = new JsonObject();
            data.addProperty("alert_id", Market.str(a, "id", ""));
            data.addProperty("condition", Market.str(a, "condition_type", ""));
            data.addProperty("exchange", i.exchange);
            data.addProperty("expiry", a.get("expiry").getAsLong());
            data.addProperty("frequency", Market.str(a, "frequency", ""));
            data.addProperty("instrument_code", i.token);
            data.addProperty("lot_size", i.lotsize);
            data.addProperty("new_value", i.ltp);
            data.addProperty("state_after_expiry", Market.str(a, "state_after_expiry", ""));
            data.addProperty("status", Market.str(a, "status", ""));
            data.addProperty("trading_symbol", i.trading_symbol);
            data.addProperty("user_message", Market.str(a, "user_message", ""));
            data.add("user_set_values", a.getAsJsonArray("user_set_values").deepCopy());
            data.addProperty("wait_time", Market.str(a, "wait_time", "0"));
            data.addProperty("is_index", i.index);
            JsonObject n = new JsonObject();
            n.addProperty("type", "alert");
            n.addProperty("trading_symbol", i.trading_symbol);
            n.addProperty("seen", false);
            n.addProperty("id", String.valueOf(state.nextId()));
            n.addProperty("generated_at", now);
            n.addProperty("client_id", u.login_id);
            n.add("data", data);
            return n;
        }

        @Override
        public void orderChanged(User user, JsonObject order) {}

        @Override
        public void tradeDone(User user, JsonObject trade) {}
    }
}
