// Stand-in for the broker's trading server (stubs/server): price alerts (kept, and checked at every price change),
// notifications and admin messages.
package tradingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Iterator;
import okhttp3.mockwebserver.MockResponse;

public class AlertRoutes implements Routes {
    @Override
    public MockResponse handle(ApiRequest request, State state) throws ApiError {
        if (request.is("GET", "/api/v1/alerts")) {
            User u = request.user();
            JsonArray list = new JsonArray();
            for (JsonObject a : u.alerts) {
                Instrument i = state.instrument(a.get("exchange").getAsString(), a.get("token").getAsString());
                if (i != null) quote(a, i);
                list.add(a);
            }
            return Routes.data(list);
        }
        if (request.is("POST", "/api/v1/alerts")) {
            User u = request.user();
            JsonObject alert = new JsonObject();
            alert.addProperty("id", String.valueOf(state.nextId()));
            alert.addProperty("status", "running");
            fill(alert, request, state);
            u.alerts.add(alert);
            return Routes.success("Alert created");
        }
        if (request.is("PUT", "/api/v1/alerts/*")) {
            fill(alert(request.user(), request.segment(3)), request, state);
            return Routes.success("Alert modified");
        }
        if (request.is("PUT", "/api/v1/alerts/*/status")) {
            JsonObject alert = alert(request.user(), request.segment(3));
            String status = request.required("status");
            if (!status.equals("running") && !status.equals("paused")) throw new ApiError(400, "Invalid status " + status);
            alert.addProperty("status", status);
            return Routes.success(status.equals("running") ? "Alert resumed" : "Alert paused");
        }
        if (request.is("DELETE", "/api/v1/alerts/*")) {
            User u = request.user();
            u.alerts.remove(alert(u, request.segment(3)));
            return Routes.success("Alert deleted");
        }
        if (request.is("GET", "/api/v1/notifications")) return Routes.data(request.user().notifications);
        if (request.is("DELETE", "/api/v1/notifications")) {
            request.user().notifications.clear();
            return Routes.success("Notifications cleared");
        }
        if (request.is("PUT", "/api/v1/notifications/seen")) {
            for (JsonObject n : request.user().notifications) n.addProperty("seen", true);
            return Routes.success("");
        }
        if (request.is("GET", "/api/v1/admin/messages")) return Routes.data(request.user().adminMessages);
        return null;
    }

    private static JsonObject alert(User u, String id) throws ApiError {
        for (JsonObject a : u.alerts) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        throw new ApiError(404, "No alert " + id);
    }

    /** Checks the create/modify body and writes it into the alert, as the app's Alert reads it. */
    private static void fill(JsonObject alert, ApiRequest request, State state) throws ApiError {
        Instrument i = state.requireInstrument(request.required("exchange"), request.required("instrument_token"));
        String condition = request.required("condition");
        JsonElement values = request.object().get("user_set_values");
        if (values == null || !values.isJsonArray() || values.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "Missing user_set_values");
        }
        JsonArray v = values.getAsJsonArray();
        switch (condition) {
            case "LTP_ABOVE":
            case "LTP_BELOW":
                if (v.get(0).getAsDouble() <= 0) throw new ApiError(400, "Enter a price above 0");
                break;
            case "LTP_BETWEEN":
            case "LTP_OUTSIDE":
                if (v.size() < 2 || v.get(0).getAsDouble() <= 0 || v.get(0).getAsDouble() >= v.get(1).getAsDouble()) {
                    throw new ApiError(400, "Enter a lower and a higher price");
                }
                break;
            default:
                throw new ApiError(400, "Invalid condition " + condition);
        }
        String frequency = request.required("frequency");
        if (!frequency.equals("once") && !frequency.equals("recurring")) throw new ApiError(400, "Invalid frequency " + frequency);
        long waitTime;
        long expiry;
        try {
            waitTime = Long.parseLong(request.required("wait_time"));
            expiry = Long.parseLong(request.required("expiry"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid wait_time or expiry");
        }
        if (waitTime < 0) throw new ApiError(400, "Invalid wait_time");
        if (expiry <= System.currentTimeMillis() / 1000) throw new ApiError(400, "The expiry must be in the future");
        String after = request.field("state_after_expiry");
        String message = request.field("user_message");
        alert.addProperty("exchange", i.exchange);
        alert.addProperty("token", i.token);
        alert.addProperty("instrument_code", i.token);
        alert.addProperty("trading_symbol", i.trading_symbol);
        alert.addProperty("lot_size", i.lotsize);
        alert.addProperty("is_index", i.index);
        alert.addProperty("condition_type", condition);
        alert.add("user_set_values", v.deepCopy());
        alert.addProperty("frequency", frequency);
        alert.addProperty("wait_time", String.valueOf(waitTime));
        alert.addProperty("expiry", expiry);
        alert.addProperty("state_after_expiry", after == null || after.isEmpty() ? "deleted" : after);
        alert.addProperty("user_message", message == null ? "" : message);
        alert.addProperty("triggered_at", 0L);
        quote(alert, i);
    }

    private static void quote(JsonObject alert, Instrument i) {
        alert.addProperty("new_value", i.ltp);
        alert.addProperty("change", Math.round(i.change() * 100) / 100.0);
        alert.addProperty("pchange", i.pchange());
    }

    static boolean met(String condition, JsonArray values, double ltp) {
        double a = values.get(0).getAsDouble();
        double b = values.size() > 1 ? values.get(1).getAsDouble() : a;
        switch (condition) {
            case "LTP_ABOVE":
                return ltp >= a;
            case "LTP_BELOW":
                return ltp <= a;
            case "LTP_BETWEEN":
                return ltp >= a && ltp <= b;
            case "LTP_OUTSIDE":
                return ltp < a || ltp > b;
            default:
                return false;
        }
    }

    /**
     * At each price change: drops the instrument's expired alerts, and for each running alert whose condition holds
     * (and whose wait time since it last fired has passed) adds a notification; a "once" alert goes after firing.
     */
    static class AlertWatcher implements State.Listener {
        private final State state;

        AlertWatcher(State state) {
            this.state = state;
        }

        @Override
        public void priceChanged(Instrument i) {
            long now = System.currentTimeMillis() / 1000;
            for (User u : state.users.values()) {
                for (Iterator<JsonObject> it = u.alerts.iterator(); it.hasNext(); ) {
                    JsonObject a = it.next();
                    if (!a.get("exchange").getAsString().equals(i.exchange) || !a.get("token").getAsString().equals(i.token)) continue;
                    if (now >= a.get("expiry").getAsLong()) {
                        if (a.get("state_after_expiry").getAsString().equals("deleted")) it.remove();
                        else a.addProperty("status", "expired");
                        continue;
                    }
                    if (!a.get("status").getAsString().equals("running")) continue;
                    if (now - a.get("triggered_at").getAsLong() < Long.parseLong(a.get("wait_time").getAsString())) continue;
                    if (!met(a.get("condition_type").getAsString(), a.getAsJsonArray("user_set_values"), i.ltp)) continue;
                    a.addProperty("triggered_at", now);
                    quote(a, i);
                    u.notifications.add(0, notification(u, a, now));
                    if (a.get("frequency").getAsString().equals("once")) it.remove();
                }
            }
        }

        private JsonObject notification(User u, JsonObject a, long now) {
            JsonObject data = new JsonObject();
            data.addProperty("alert_id", a.get("id").getAsString());
            data.addProperty("condition", a.get("condition_type").getAsString());
            data.addProperty("exchange", a.get("exchange").getAsString());
            data.addProperty("instrument_code", a.get("instrument_code").getAsString());
            data.addProperty("trading_symbol", a.get("trading_symbol").getAsString());
            data.addProperty("new_value", a.get("new_value").getAsDouble());
            data.addProperty("lot_size", a.get("lot_size").getAsInt());
            data.addProperty("is_index", a.get("is_index").getAsBoolean());
            data.add("user_set_values", a.get("user_set_values").deepCopy());
            data.addProperty("frequency", a.get("frequency").getAsString());
            data.addProperty("wait_time", a.get("wait_time").getAsString());
            data.addProperty("expiry", a.get("expiry").getAsLong());
            data.addProperty("state_after_expiry", a.get("state_after_expiry").getAsString());
            data.addProperty("status", "triggered");
            data.addProperty("user_message", a.get("user_message").getAsString());
            JsonObject n = new JsonObject();
            n.addProperty("id", String.valueOf(state.nextId()));
            n.addProperty("type", "alert");
            n.addProperty("trading_symbol", a.get("trading_symbol").getAsString());
            n.addProperty("seen", false);
            n.addProperty("generated_at", now);
            n.addProperty("client_id", u.login_id);
            n.add("data", data);
            return n;
        }

        @Override
        public void orderChanged(User user, JsonObject order) {
        }

        @Override
        public void tradeDone(User user, JsonObject trade) {
        }
    }
}
