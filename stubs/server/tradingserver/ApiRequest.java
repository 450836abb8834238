// Stand-in for the broker's trading server (stubs/server): one incoming REST request, as the routes read it.
package tradingserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiRequest {
    public final String method;
    public final String path;
    /** The path split at "/", without empty parts: "/api/v1/orders/5" gives [api, v1, orders, 5]. */
    public final List<String> segments;
    public final HttpUrl url;
    public final RecordedRequest raw;
    public final String body;
    private final State state;
    private JsonElement json;

    ApiRequest(RecordedRequest raw, State state) {
        this.raw = raw;
        this.state = state;
        this.method = raw.getMethod();
        this.url = raw.getRequestUrl();
        this.path = url.encodedPath();
        this.segments = new ArrayList<>();
        for (String s : url.pathSegments()) {
            if (!s.isEmpty()) segments.add(s);
        }
        this.body = raw.getBody().readUtf8();
    }

    /** True when the method matches and the path matches the pattern, where "*" matches any one segment. */
    public boolean is(String method, String pattern) {
        if (!this.method.equals(method)) return false;
        List<String> parts = new ArrayList<>();
        for (String s : pattern.split("/")) {
            if (!s.isEmpty()) parts.add(s);
        }
        if (parts.size() != segments.size()) return false;
        for (int i = 0; i < parts.size(); i++) {
            if (!parts.get(i).equals("*") && !parts.get(i).equals(segments.get(i))) return false;
        }
        return true;
    }

    /** The path segment at index i (see {@link #segments}). */
    public String segment(int i) {
        return segments.get(i);
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    public String header(String name) {
        return raw.getHeader(name);
    }

    /** The body as JSON (an empty object when there is no body); a form body is read as an object of strings. */
    public JsonElement json() throws ApiError {
        if (json == null) {
            String type = header("Content-Type");
            if (body.isEmpty()) {
                json = new JsonObject();
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                HttpUrl form = HttpUrl.get("http://x/?" + body);
                for (String name : form.queryParameterNames()) o.addProperty(name, form.queryParameter(name));
                json = o;
            } else {
                try {
                    json = JsonParser.parseString(body);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "Invalid request body");
                }
            }
        }
        return json;
    }

    public JsonObject object() throws ApiError {
        JsonElement e = json();
        if (!e.isJsonObject()) throw new ApiError(400, "Invalid request body");
        return e.getAsJsonObject();
    }

    /** A string field of the body object, or null. */
    public String field(String name) throws ApiError {
        JsonElement e = object().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A string field of the body object that must be present and not blank. */
    public String required(String name) throws ApiError {
        String v = field(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(400, "Missing " + name);
        return v;
    }

    /** The session token: header "Authorization" (with or without "Bearer "), else header or query "token". */
    public String token() {
        String t = header("Authorization");
        if (t == null) t = header("token");
        if (t == null) t = query("token");
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        return t;
    }

    /** The logged-in user of this request's token; 401 when the token is missing or unknown. */
    public User user() throws ApiError {
        User u = state.userByToken(token());
        if (u == null) throw new ApiError(401, "Session expired, please log in again");
        return u;
    }

    @Override
    public String toString() {
        return method + " " + path + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery()) + " " + Arrays.toString(new String[] {body});
    }
}
