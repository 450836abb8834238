/*
 * Builds the JSON text frames sent over the app's update socket: an auth frame carrying the stored
 * login id, plus subscribe and unsubscribe frames for one exchange and token pair in a given mode.
 * Each builder creates a fresh JSONObject with keys "a" (action), "m" (mode) and "v" (values), and
 * returns an empty string instead of throwing if anything fails. A shared instance also holds a
 * lookup from mode names to integer codes.
 */
package app.hydra.socket;

import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.Prefs;

public final class SubscriptionMessages {
    public static final SubscriptionMessages NONE = null;
    public static final SubscriptionMessages INSTANCE = new SubscriptionMessages();
    /**
     * Keys put twice keep only the later value, so "order_updates" maps to 11 and "trade_updates"
     * to 12. The field codes refers to this same map, not a copy.
     */
    public final HashMap<String, Integer> modeCodes = new HashMap<>();
    public final HashMap<String, Integer> codes = modeCodes;

    public SubscriptionMessages() {
        modeCodes.put("marketdata", 1);
        modeCodes.put("compact_marketdata", 2);
        modeCodes.put("spreaddata", 5);
        modeCodes.put("full_snapquote", 4);
        modeCodes.put("tbt_full_snapquote", 14);
        modeCodes.put("order_updates", 50);
        modeCodes.put("trade_updates", 51);
        modeCodes.put("order_updates", 11);
        modeCodes.put("trade_updates", 12);
        modeCodes.put("dpr", 7);
        modeCodes.put("exchange_messages", 10);
    }

    /**
     * The result has the form {"a":"subscribe","m":"updates","v":[loginId,"ANDROID"]}, and loginId
     * is "" when none is stored. The RuntimeException for unset Prefs is thrown inside the try, so
     * the catch turns it into an empty string as well.
     */
    public static String buildAuthMessage() {
        try {
            JSONObject message = new JSONObject()
                    .put("a", "subscribe")
                    .put("m", "updates");
            JSONArray values = new JSONArray();
            SharedPreferences preferences = Prefs.preferences;
            if (preferences == null) {
                throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
            }
            String loginId = preferences.getString("login_id", "");
            return message
                    .put("v", values.put(loginId).put("ANDROID"))
                    .toString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * "v" is an array holding one [exchange, token] pair. For example, (1, "26000", "marketdata")
     * gives {"a":"subscribe","m":"marketdata","v":[[1,"26000"]]}.
     */
    public static String buildSubscribeMessage(int exchange, String token, String mode) {
        try {
            return new JSONObject()
                    .put("a", "subscribe")
                    .put("m", mode)
                    .put("v", new JSONArray().put(new JSONArray().put(exchange).put(token)))
                    .toString();
        } catch (Exception ex) {
            return "";
        }
    }

    public static String buildUnsubscribeMessage(int exchange, String token, String mode) {
        try {
            return new JSONObject()
                    .put("a", "unsubscribe")
                    .put("m", mode)
                    .put("v", new JSONArray().put(new JSONArray().put(exchange).put(token)))
                    .toString();
        } catch (Exception ex) {
            return "";
        }
    }
}
