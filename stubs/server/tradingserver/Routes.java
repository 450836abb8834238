// Stand-in for the broker's trading server (stubs/server): one group of its REST endpoints.
package tradingserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

/**
 * A group of endpoints. The dispatcher asks each group in {@link TradingServer#ROUTES} in turn;
 * a group answers the requests it knows and returns null for the others.
 */
public interface Routes {
    MockResponse handle(ApiRequest request, State state) throws ApiError;

    Gson GSON = new Gson();

    /** HTTP 200 with the object as JSON. */
    static MockResponse json(Object body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json")
                .setBody(body instanceof JsonElement ? body.toString() : GSON.toJson(body));
    }

    /** {"status":"success","message":message}. */
    static MockResponse success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", message);
        return json(o);
    }

    /** {"status":"success","message":"","data":data}. */
    static MockResponse data(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("message", "");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    /** The error body the app's ResponseHandler reads (CommonError): {"status":"error","message":message}. */
    static MockResponse error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(o.toString());
    }
}
