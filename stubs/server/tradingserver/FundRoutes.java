// Stand-in for the broker's trading server (stubs/server): funds, pay-in/pay-out, and the depository requests of
// e-DIS (T-PIN) and e-pledge.
package tradingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

public class FundRoutes implements Routes {
    static final String DEPOSITORY_VERSION = "1.0";

    @Override
    public MockResponse handle(ApiRequest request, State state) throws ApiError {
        if (request.is("GET", "/api/v1/funds/types")) {
            request.user();
            return Routes.data(state.seed.getAsJsonArray("fund_types"));
        }
        if (request.is("GET", "/api/v1/funds/payment/*")) {
            User u = request.user();
            String direction = request.segment(4);
            if (!direction.equals("in") && !direction.equals("out")) throw new ApiError(404, "No payment type " + direction);
            JsonObject payment = new JsonObject();
            payment.addProperty("payment_url", HttpUrl.get("http://" + request.header("Host") + "/payment/pay" + direction).newBuilder()
                    .addQueryParameter("client_id", u.login_id).addQueryParameter("session", state.newToken()).build().toString());
            return Routes.data(payment);
        }
        if (request.is("GET", "/api/v1/funds/*")) {
            User u = request.user();
            if (!request.segment(3).equals("limits")) throw new ApiError(404, "No fund type " + request.segment(3));
            return Routes.data(limits(state, u, "true".equals(request.query("v2"))));
        }
        if (request.is("POST", "/api/v1/edis/tpin")) return eDis(request);
        if (request.is("POST", "/api/v1/edis/pledge")) return ePledge(request);
        return null;
    }

    /** One column of the account's figures; the last row is what is left to trade with. */
    private static JsonObject limits(State state, User u, boolean v2) {
        JsonObject f = Market.funds(state, u);
        double opening = u.cash;
        for (JsonElement e : state.seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("login_id").getAsString().equals(u.login_id)) opening = s.get("cash").getAsDouble();
        }
        JsonArray headers = new JsonArray();
        headers.add("Particulars");
        headers.add("Amount");
        JsonArray values = new JsonArray();
        values.add(row("Opening Balance", opening));
        values.add(row("Cash", f.get("cash").getAsDouble()));
        values.add(row("Realised P&L", f.get("realized").getAsDouble()));
        values.add(row("Unrealised P&L", f.get("unrealized").getAsDouble()));
        values.add(row("Used Margin", f.get("used").getAsDouble()));
        values.add(row(v2 ? "Available Margin" : "Available", f.get("available").getAsDouble()));
        JsonObject data = new JsonObject();
        data.addProperty("client_id", u.login_id);
        data.add("headers", headers);
        data.add("values", values);
        return data;
    }

    private static JsonArray row(String label, double value) {
        JsonArray r = new JsonArray();
        r.add(label);
        r.add(String.format(Locale.ROOT, "%.2f", value));
        return r;
    }

    /** Builds the depository request that authorises the sale of the chosen holdings. */
    private MockResponse eDis(ApiRequest request) throws ApiError {
        User u = ownAccount(request);
        JsonElement list = request.object().get("instruments");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new ApiError(400, "Please select instrument");
        JsonArray details = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject h = holding(u, item.get("exchange").getAsString(), item.get("instrument_token").getAsString());
            int quantity = item.get("authorized").getAsInt();
            if (quantity < 1 || quantity > h.get("quantity").getAsInt()) {
                throw new ApiError(400, "Invalid quantity for " + h.get("trading_symbol").getAsString());
            }
            JsonObject d = new JsonObject();
            d.addProperty("isin", h.get("isin").getAsString());
            d.addProperty("quantity", quantity);
            details.add(d);
        }
        JsonObject edis = new JsonObject();
        edis.addProperty("dp_id", dpId(u));
        edis.addProperty("request_id", String.valueOf(request.raw.getSequenceNumber()) + System.currentTimeMillis());
        edis.addProperty("version", DEPOSITORY_VERSION);
        edis.addProperty("encrypted_dtls", encode(u, details));
        return Routes.data(edis);
    }

    /** Builds the depository request that pledges the chosen holdings as collateral. */
    private MockResponse ePledge(ApiRequest request) throws ApiError {
        User u = ownAccount(request);
        String boId = request.required("bo_id");
        if (!bo(u).equals(boId)) throw new ApiError(400, "Invalid bo_id " + boId);
        JsonElement list = request.object().get("isin_details");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new ApiError(400, "Please select instrument");
        JsonArray details = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String isin = item.get("isin").getAsString();
            JsonObject h = null;
            for (JsonObject c : u.holdings) {
                if (c.get("isin").getAsString().equals(isin)) h = c;
            }
            if (h == null) throw new ApiError(400, "No holding of " + isin);
            int quantity = Integer.parseInt(item.get("quantity").getAsString());
            if (quantity < 1 || quantity > Market.freeQuantity(h)) throw new ApiError(400, "Invalid quantity for " + h.get("trading_symbol").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("isin", isin);
            d.addProperty("quantity", quantity);
            d.addProperty("value", String.format(Locale.ROOT, "%.2f", quantity * Double.parseDouble(item.get("price").getAsString())));
            details.add(d);
        }
        JsonObject pledge = new JsonObject();
        pledge.addProperty("dpid", dpId(u));
        pledge.addProperty("reqid", String.valueOf(request.raw.getSequenceNumber()) + System.currentTimeMillis());
        pledge.addProperty("version", DEPOSITORY_VERSION);
        pledge.addProperty("pledgedtls", encode(u, details));
        return Routes.data(pledge);
    }

    private static User ownAccount(ApiRequest request) throws ApiError {
        User u = request.user();
        String clientId = request.field("client_id");
        if (clientId != null && !clientId.equalsIgnoreCase(u.login_id)) throw new ApiError(403, "Not your account");
        return u;
    }

    private static JsonObject holding(User u, String exchange, String token) throws ApiError {
        for (JsonObject h : u.holdings) {
            if (h.get("exchange").getAsString().equals(exchange) && h.get("token").getAsString().equals(token)) return h;
        }
        throw new ApiError(400, "No holding of " + exchange + " " + token);
    }

    private static String bo(User u) {
        JsonElement ids = u.profile.get("bo_id");
        return ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0 ? ids.getAsJsonArray().get(0).getAsString() : "";
    }

    /** The depository participant: the first 8 digits of the beneficiary account. */
    private static String dpId(User u) {
        String bo = bo(u);
        return bo.length() >= 8 ? bo.substring(0, 8) : bo;
    }

    /** The details for the depository form, in its transport encoding. */
    private static String encode(User u, JsonArray details) {
        JsonObject o = new JsonObject();
        o.addProperty("bo_id", bo(u));
        o.add("details", details);
        return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
