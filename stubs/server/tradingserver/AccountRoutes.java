// Stand-in for the broker's trading server (stubs/server): account endpoints (app config, login and 2FA, passwords,
// unblock, profile, user settings, device registration, logout).
package tradingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import okhttp3.mockwebserver.MockResponse;

public class AccountRoutes implements Routes {
    /** Failed password or 2FA attempts in a row that block the account. */
    static final int MAX_ATTEMPTS = 3;
    /** Questions answered when 2FA is set, and asked at each login. */
    static final int SET_QUESTIONS = 5;
    static final int ASKED_QUESTIONS = 2;
    /** The question bank offered when 2FA is set: [question_id, question]. */
    static final String[][] QUESTION_BANK = {
            {"1", "What is your favourite colour?"},
            {"2", "In which city were you born?"},
            {"3", "What was the name of your first school?"},
            {"4", "What is your mother's maiden name?"},
            {"5", "What was the name of your first pet?"},
            {"6", "What is your favourite food?"},
            {"7", "What was the make of your first car?"},
            {"8", "In which year did you finish school?"}};
    static final String[] SETTINGS = {"default_chart", "execution_type", "notification_sound", "order_type",
            "product_type", "validity", "show_order_update", "subscription_type"};

    /** Registered devices of each user (device_type, imei_number, endpoint). */
    static final Map<User, List<JsonObject>> DEVICES = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public MockResponse handle(ApiRequest request, State state) throws ApiError {
        if (request.is("GET", "/api/v1/config")) return Routes.json(state.config);
        if (request.is("POST", "/api/v1/user/login")) return login(request, state);
        if (request.is("POST", "/api/v1/user/twofa/verify")) return verifyTwoFa(request, state);
        if (request.is("POST", "/api/v1/user/twofa")) return saveTwoFa(request);
        if (request.is("POST", "/api/v1/user/twofa/force-reset")) return forceResetTwoFa(request, state);
        if (request.is("POST", "/api/v1/user/twofa/reset")) {
            User u = checkedUser(request, state);
            resetTwoFa(u);
            return Routes.success("Your 2FA has been reset. Log in to set it again");
        }
        if (request.is("GET", "/api/v1/user/password/forgot")) {
            account(state, request.query("login_id"));
            return Routes.data(state.seed.getAsJsonArray("forgot_password_questions"));
        }
        if (request.is("POST", "/api/v1/user/password/forgot") || request.is("POST", "/api/v1/user/password/reset")) {
            return forgotPassword(checkedUser(request, state));
        }
        if (request.is("POST", "/api/v1/user/password/renew")) {
            User u = account(state, request.required("login_id"));
            if (u.blocked) throw new ApiError(403, "Your account is blocked. Unblock it to continue");
            changePassword(u, request.required("password"), request.required("new_password"));
            u.reset_password = false;
            return Routes.success("Password changed. Log in with your new password");
        }
        if (request.is("PUT", "/api/v1/user/password")) {
            changePassword(request.user(), request.required("old_password"), request.required("new_password"));
            return Routes.success("Password changed");
        }
        if (request.is("POST", "/api/v1/user/unblock") || request.is("POST", "/api/v1/management/user/unblock")) {
            User u = checkedUser(request, state);
            if (!u.blocked) throw new ApiError(400, "Your account is not blocked");
            u.blocked = false;
            u.failed_logins = 0;
            return Routes.success("Your account has been unblocked");
        }
        if (request.is("GET", "/api/v1/user/profile")) return Routes.data(request.user().profile);
        if (request.is("GET", "/api/v1/user/settings")) return Routes.data(request.user().settings);
        if (request.is("PUT", "/api/v1/user/settings")) return saveSettings(request);
        if (request.is("POST", "/api/v1/user/device")) return registerDevice(request);
        if (request.is("DELETE", "/api/v1/user/session")) {
            request.user();
            state.sessions.remove(request.token());
            return Routes.success("Logged out");
        }
        return null;
    }

    /** Checks the password and tells the next step: set 2FA, change the password, answer 2FA, or done. */
    private MockResponse login(ApiRequest request, State state) throws ApiError {
        String loginId = request.required("login_id").trim().toUpperCase();
        String password = request.required("password");
        User u = state.users.get(loginId);
        if (u == null) throw new ApiError(400, "Invalid login id or password");
        if (u.blocked) throw new ApiError(403, "Your account is blocked. Unblock it to continue");
        if (!u.password.equals(password)) throw failedAttempt(u, "Invalid login id or password");
        u.failed_logins = 0;
        JsonObject data = loginData(u);
        if (u.reset_password) {
            data.addProperty("reset_password", true);
        } else if (u.twofa_type.isEmpty()) {
            data.addProperty("reset_two_fa", true);
            data.addProperty("auth_token", state.login(u));
            JsonArray bank = new JsonArray();
            for (String[] q : QUESTION_BANK) bank.add(question(Integer.parseInt(q[0]), q[1]));
            data.add("twofa", twoFa("GENERAL_QUESTIONS", bank, ""));
        } else {
            data.addProperty("twofa_enabled", true);
            data.add("twofa", challenge(u));
        }
        return Routes.data(data);
    }

    /** The questions of this login: a PIN, or some of the user's questions; the token names them. */
    private JsonObject challenge(User u) {
        JsonArray questions = new JsonArray();
        StringBuilder ids = new StringBuilder();
        if (u.twofa_type.equals("PIN")) {
            questions.add(question(0, "Enter your PIN"));
            ids.append(0);
        } else {
            List<JsonObject> stored = new ArrayList<>();
            for (JsonElement e : u.twofa) stored.add(e.getAsJsonObject());
            Collections.shuffle(stored, RANDOM);
            for (JsonObject q : stored.subList(0, Math.min(ASKED_QUESTIONS, stored.size()))) {
                int id = q.get("question_id").getAsInt();
                questions.add(question(id, q.get("question").getAsString()));
                ids.append(ids.length() == 0 ? "" : "-").append(id);
            }
        }
        u.twofa_token = Long.toHexString(RANDOM.nextLong()) + "." + ids;
        return twoFa(u.twofa_type.equals("PIN") ? "PIN" : "GENERAL_QUESTIONS", questions, u.twofa_token);
    }

    private MockResponse verifyTwoFa(ApiRequest request, State state) throws ApiError {
        User u = account(state, request.required("login_id"));
        if (u.blocked) throw new ApiError(403, "Your account is blocked. Unblock it to continue");
        String token = request.field("twofa_token");
        if (u.twofa_token.isEmpty() || !u.twofa_token.equals(token)) {
            throw new ApiError(400, "Your 2FA session has expired. Please log in again");
        }
        JsonElement given = request.object().get("twofa");
        for (String id : token.substring(token.indexOf('.') + 1).split("-")) {
            String answer = given != null && given.isJsonArray() ? answerOf(given.getAsJsonArray(), id) : null;
            if (answer == null || !answer.trim().equalsIgnoreCase(storedAnswer(u, id))) {
                throw failedAttempt(u, "Incorrect answers");
            }
        }
        u.failed_logins = 0;
        u.twofa_token = "";
        JsonObject data = loginData(u);
        data.addProperty("twofa_enabled", true);
        data.addProperty("auth_token", state.login(u));
        return Routes.data(data);
    }

    private static String answerOf(JsonArray answers, String questionId) {
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("question_id") && a.get("question_id").getAsString().equals(questionId) && a.has("answer")
                    && !a.get("answer").isJsonNull()) {
                return a.get("answer").getAsString();
            }
        }
        return null;
    }

    private static String storedAnswer(User u, String questionId) {
        if (u.twofa_type.equals("PIN")) return u.pin;
        for (JsonElement e : u.twofa) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("question_id").getAsString().equals(questionId)) return q.get("answer").getAsString();
        }
        return null;
    }

    /** Sets the 2FA of the logged-in user: a PIN, or answers to questions of the bank. */
    private MockResponse saveTwoFa(ApiRequest request) throws ApiError {
        User u = request.user();
        if (!u.login_id.equalsIgnoreCase(request.required("login_id"))) throw new ApiError(403, "Not your account");
        String type = request.required("twofa_type");
        if (type.equals("PIN")) {
            String pin = request.required("pin");
            if (!pin.matches("\\d{4,6}")) throw new ApiError(400, "The PIN must have 4 to 6 digits");
            u.pin = pin;
            u.twofa = new JsonArray();
        } else {
            JsonElement given = request.object().get("twofa");
            JsonArray answers = new JsonArray();
            List<String> ids = new ArrayList<>();
            if (given != null && given.isJsonArray()) {
                for (JsonElement e : given.getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    String id = a.has("question_id") ? a.get("question_id").getAsString() : "";
                    String answer = a.has("answer") && !a.get("answer").isJsonNull() ? a.get("answer").getAsString().trim() : "";
                    String text = bankQuestion(id);
                    if (text == null) throw new ApiError(400, "Unknown question " + id);
                    if (answer.isEmpty()) throw new ApiError(400, "Please answer all the questions");
                    if (ids.contains(id)) continue;
                    ids.add(id);
                    JsonObject q = question(Integer.parseInt(id), text);
                    q.addProperty("answer", answer);
                    answers.add(q);
                }
            }
            if (answers.size() < SET_QUESTIONS) throw new ApiError(400, "Please answer any " + SET_QUESTIONS + " questions");
            u.twofa = answers;
            u.pin = "";
            type = "Questions";
        }
        u.twofa_type = type;
        return Routes.success("2FA has been set");
    }

    private static String bankQuestion(String id) {
        for (String[] q : QUESTION_BANK) {
            if (q[0].equals(id)) return q[1];
        }
        return null;
    }

    /** Without a PAN, a reset request for the back office; with the account's PAN, the reset itself. */
    private MockResponse forceResetTwoFa(ApiRequest request, State state) throws ApiError {
        User u = account(state, request.query("login_id"));
        String pan = request.query("pan");
        if (pan == null || pan.trim().isEmpty()) {
            JsonObject message = new JsonObject();
            message.addProperty("title", "2FA reset requested");
            message.addProperty("platform", "ANDROID");
            message.addProperty("message", "A 2FA reset was requested for " + u.login_id
                    + ". It will be reset once the request has been verified.");
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(state.nextId()));
            entry.addProperty("type", "admin");
            entry.addProperty("seen", false);
            entry.addProperty("client_id", u.login_id);
            entry.addProperty("generated_at", System.currentTimeMillis() / 1000);
            entry.add("data", message);
            u.adminMessages.add(entry);
            return Routes.success("Your request to reset 2FA has been sent. We will mail " + masked(u.email)
                    + " once it is done");
        }
        if (!pan.trim().equalsIgnoreCase(u.pan)) throw new ApiError(400, "The details do not match our records");
        resetTwoFa(u);
        return Routes.success("Your 2FA has been reset. Log in to set it again");
    }

    private static void resetTwoFa(User u) {
        u.twofa_type = "";
        u.twofa = new JsonArray();
        u.pin = "";
        u.twofa_token = "";
    }

    /** A temporary password, mailed to the user (printed here), to be changed at the next login. */
    private MockResponse forgotPassword(User u) {
        StringBuilder temp = new StringBuilder("Tmp");
        for (int i = 0; i < 6; i++) temp.append(RANDOM.nextInt(10));
        u.password = temp.toString();
        u.reset_password = true;
        System.out.println("[trading server] mail to " + u.email + ": temporary password for " + u.login_id + " is " + temp);
        return Routes.success("A temporary password has been sent to " + masked(u.email));
    }

    private static void changePassword(User u, String current, String next) throws ApiError {
        if (!u.password.equals(current)) throw new ApiError(400, "The current password is wrong");
        if (next.equals(current)) throw new ApiError(400, "The new password must differ from the current one");
        if (next.length() < 8 || !next.matches(".*[A-Za-z].*") || !next.matches(".*\\d.*")) {
            throw new ApiError(400, "The password must have at least 8 characters, with letters and digits");
        }
        u.password = next;
    }

    private MockResponse saveSettings(ApiRequest request) throws ApiError {
        User u = request.user();
        JsonObject body = request.object();
        for (String key : SETTINGS) {
            JsonElement v = body.get(key);
            if (v != null && !v.isJsonNull()) u.settings.add(key, v);
        }
        u.settings.addProperty("client_id", u.login_id);
        return Routes.success("Settings saved");
    }

    private MockResponse registerDevice(ApiRequest request) throws ApiError {
        User u = request.user();
        JsonObject device = new JsonObject();
        device.addProperty("device_type", request.required("device_type"));
        device.addProperty("imei_number", request.required("imei_number"));
        String endpoint = request.field("endpoint");
        device.addProperty("endpoint", endpoint == null ? "" : endpoint);
        List<JsonObject> devices = DEVICES.computeIfAbsent(u, k -> new ArrayList<>());
        devices.removeIf(d -> d.get("imei_number").equals(device.get("imei_number")));
        devices.add(device);
        return Routes.success("Device registered");
    }

    /** The user of a login id; 400 when there is none. */
    static User account(State state, String loginId) throws ApiError {
        User u = loginId == null ? null : state.users.get(loginId.trim().toUpperCase());
        if (u == null) throw new ApiError(400, "Invalid client id");
        return u;
    }

    /** The user of the body's login_id, once its email and PAN (whichever the body gives, at least one) match. */
    private static User checkedUser(ApiRequest request, State state) throws ApiError {
        User u = account(state, request.required("login_id"));
        String email = null;
        String pan = null;
        for (Map.Entry<String, JsonElement> e : request.object().entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            if (e.getKey().equalsIgnoreCase("email")) email = e.getValue().getAsString();
            if (e.getKey().equalsIgnoreCase("pan")) pan = e.getValue().getAsString();
        }
        if (email == null && pan == null) throw new ApiError(400, "Missing email and pan");
        if ((email != null && !email.trim().equalsIgnoreCase(u.email)) || (pan != null && !pan.trim().equalsIgnoreCase(u.pan))) {
            throw new ApiError(400, "The details do not match our records");
        }
        return u;
    }

    private static ApiError failedAttempt(User u, String message) {
        u.failed_logins++;
        if (u.failed_logins >= MAX_ATTEMPTS) {
            u.blocked = true;
            u.twofa_token = "";
            return new ApiError(403, "Your account is blocked after " + MAX_ATTEMPTS + " failed attempts. Unblock it to continue");
        }
        return new ApiError(400, message + ". " + (MAX_ATTEMPTS - u.failed_logins) + " attempt(s) left");
    }

    private static JsonObject loginData(User u) {
        JsonObject data = new JsonObject();
        data.addProperty("login_id", u.login_id);
        data.addProperty("alert", "");
        data.addProperty("auth_token", "");
        data.addProperty("reset_password", false);
        data.addProperty("reset_two_fa", false);
        data.addProperty("twofa_enabled", false);
        data.add("twofa", twoFa("", new JsonArray(), ""));
        return data;
    }

    private static JsonObject twoFa(String type, JsonArray questions, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("questions", questions);
        o.addProperty("twofa_token", token);
        return o;
    }

    private static JsonObject question(int id, String text) {
        JsonObject q = new JsonObject();
        q.addProperty("question_id", id);
        q.addProperty("question", text);
        return q;
    }

    static String masked(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "****" + email.substring(at);
    }
}
