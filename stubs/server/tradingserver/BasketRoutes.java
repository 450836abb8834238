// Stand-in for the broker's trading server (stubs/server): basket endpoints (list, create, rename, delete, orders, execute).
package tradingserver;

import static tradingserver.Market.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

public class BasketRoutes implements Routes {
    @Override
    public MockResponse handle(ApiRequest r, State state) throws ApiError {
        if (r.is("GET", "/api/v1/baskets")) return list(r.user());
        if (r.is("POST", "/api/v1/baskets")) return create(r, state);
        if (r.is("PATCH", "/api/v1/baskets")) {
            User u = r.user();
            JsonObject b = find(u, r.required("basket_id"));
            String name = r.required("name").trim();
            checkName(u, name, b);
            b.addProperty("name", name);
            return Routes.success("Basket renamed");
        }
        if (r.is("DELETE", "/api/v1/baskets/*")) {
            User u = r.user();
            u.baskets.remove(find(u, r.segment(3)));
            return list(u);
        }
        if (r.is("POST", "/api/v1/baskets/orders") || r.is("PUT", "/api/v1/baskets/orders")) return saveOrder(r, state);
        if (r.is("DELETE", "/api/v1/baskets/*/orders/*")) {
            User u = r.user();
            JsonObject b = find(u, r.segment(3));
            JsonArray orders = b.getAsJsonArray("orders");
            orders.remove(findOrder(b, r.segment(5)));
            JsonArray data = new JsonArray();
            for (JsonObject each : u.baskets) data.add(each);
            return message(data, "Order removed from basket");
        }
        if (r.is("POST", "/api/v1/orders/kart") && r.object().has("basket_id")) return execute(r, state);
        return null;
    }

    private static MockResponse message(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        o.add("data", data);
        return Routes.json(o);
    }

    private static MockResponse list(User u) {
        JsonArray a = new JsonArray();
        for (JsonObject b : u.baskets) a.add(b);
        return message(a, "");
    }

    static JsonObject find(User u, String basketId) throws ApiError {
        for (JsonObject b : u.baskets) {
            if (b.get("basket_id").getAsString().equals(basketId)) return b;
        }
        throw new ApiError(404, "Basket " + basketId + " not found");
    }

    private static JsonObject findOrder(JsonObject basket, String orderId) throws ApiError {
        for (JsonElement e : basket.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        throw new ApiError(404, "Order " + orderId + " is not in the basket");
    }

    private static void checkName(User u, String name, JsonObject self) throws ApiError {
        if (name.isEmpty()) throw new ApiError(400, "Please enter a basket name");
        for (JsonObject b : u.baskets) {
            if (b != self && b.get("name").getAsString().equalsIgnoreCase(name)) {
                throw new ApiError(400, "A basket named " + name + " already exists");
            }
        }
    }

    /** Body: CreateBasketRequest {login_id, name, order_type, product_type, type NORMAL / HEDGE}. Answers every basket. */
    private static MockResponse create(ApiRequest r, State state) throws ApiError {
        User u = r.user();
        String name = str(r.object(), "name", "").trim();
        checkName(u, name, null);
        String type = str(r.object(), "type", "NORMAL").toUpperCase(Locale.ROOT);
        if (!type.equals("NORMAL") && !type.equals("HEDGE")) throw new ApiError(400, "Invalid basket type " + type);
        JsonObject b = new JsonObject();
        b.addProperty("basket_id", String.valueOf(state.nextId()));
        b.addProperty("basket_type", type);
        b.addProperty("login_id", u.login_id);
        b.addProperty("name", name);
        b.addProperty("order_type", str(r.object(), "order_type", "ALL"));
        b.addProperty("product_type", str(r.object(), "product_type", "ALL"));
        b.add("orders", new JsonArray());
        u.baskets.add(b);
        return list(u);
    }

    /**
     * Adds (POST) or replaces (PUT, with order_id) an order of a basket. Body {basket_id, name, [order_id],
     * order_info: the order as placed}; checked as an order would be, not placed. Answers the basket.
     */
    private static MockResponse saveOrder(ApiRequest r, State state) throws ApiError {
        User u = r.user();
        JsonObject b = find(u, r.required("basket_id"));
        JsonElement info = r.object().get("order_info");
        if (info == null || !info.isJsonObject()) throw new ApiError(400, "Missing order_info");
        JsonObject body = info.getAsJsonObject();
        String type = OrderRoutes.executionType(body, "REGULAR");
        JsonObject order = Market.newOrder(state, u, body, type);
        Market.validate(state, order);
        order.addProperty("order_status", "");
        String product = order.get("product").getAsString();
        if (!b.get("product_type").getAsString().equals("ALL") && !b.get("product_type").getAsString().equalsIgnoreCase(product)) {
            throw new ApiError(400, "This basket takes " + b.get("product_type").getAsString() + " orders only");
        }
        JsonObject entry = new JsonObject();
        String orderId = r.field("order_id");
        if (r.method.equals("PUT")) {
            if (orderId == null) throw new ApiError(400, "Missing order_id");
            entry = findOrder(b, orderId);
        } else {
            orderId = String.valueOf(state.nextId());
            b.getAsJsonArray("orders").add(entry);
        }
        entry.addProperty("order_id", orderId);
        order.addProperty("oms_order_id", orderId);
        entry.add("order_info", order);
        return message(b, r.method.equals("PUT") ? "Basket order replaced" : "Order added to basket");
    }

    /**
     * Body {basket_id, name, execution_type NML / HDG}: places every order of the basket; a hedge basket places its
     * buys first, so that its sells find their cover.
     */
    private static MockResponse execute(ApiRequest r, State state) throws ApiError {
        User u = r.user();
        JsonObject b = find(u, r.required("basket_id"));
        JsonArray orders = b.getAsJsonArray("orders");
        if (orders.size() == 0) throw new ApiError(400, "The basket has no orders");
        List<JsonObject> infos = new ArrayList<>();
        for (JsonElement e : orders) infos.add(e.getAsJsonObject().getAsJsonObject("order_info"));
        if ("HDG".equalsIgnoreCase(r.field("execution_type")) || b.get("basket_type").getAsString().equals("HEDGE")) {
            infos.sort((x, y) -> x.get("order_side").getAsString().compareTo(y.get("order_side").getAsString()));
        }
        int rejected = 0;
        for (JsonObject info : infos) {
            String type = info.get("execution_type").getAsString();
            JsonObject placed = Market.place(state, u, info, type.equals("AMO") ? "AMO" : type.isEmpty() ? "REGULAR" : type);
            if (placed.get("order_status").getAsString().equals(Market.REJECTED)) rejected++;
        }
        return Routes.success(infos.size() - rejected + " of " + infos.size() + " orders placed");
    }
}
