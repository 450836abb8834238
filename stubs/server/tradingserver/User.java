// Stand-in for the broker's trading server (stubs/server): one client account and everything kept for it.
package tradingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** Seeded from seed.json ("users"); the rest is filled by the requests. Objects carry the app's JSON field names. */
public class User {
    public String login_id;
    public String password;
    /** Set after a password reset: the next login asks for a new password. */
    public boolean reset_password;
    public boolean blocked;
    public int failed_logins;
    /** "Questions" (answers in twofa) or "PIN" (pin); empty when 2FA is not set and login asks to set it. */
    public String twofa_type = "Questions";
    public String pin = "";
    /** [{question_id, question, answer}] */
    public JsonArray twofa = new JsonArray();
    public String email = "";
    public String pan = "";
    /** Profile as the app reads it (name, email_id, pan_number, ...). */
    public JsonObject profile = new JsonObject();
    /** UserSettings (client_id, default_chart, execution_type, ...). */
    public JsonObject settings = new JsonObject();
    /** Cash available for trading, rupees. */
    public double cash;
    /** Holding objects (isin, exchange, token, trading_symbol, quantity, buy_avg, ...). */
    public List<JsonObject> holdings = new ArrayList<>();
    /** MarketWatch objects {id, login_id, name, instruments:[Instrument]}. */
    public List<JsonObject> marketWatches = new ArrayList<>();
    public List<String> pinned = new ArrayList<>();
    /** Order objects, newest last. */
    public List<JsonObject> orders = new ArrayList<>();
    public List<JsonObject> gtts = new ArrayList<>();
    public List<JsonObject> trades = new ArrayList<>();
    /** Open positions keyed by exchange:token:product (Position objects, kept current by fills). */
    public List<JsonObject> positions = new ArrayList<>();
    public List<JsonObject> baskets = new ArrayList<>();
    public List<JsonObject> alerts = new ArrayList<>();
    public List<JsonObject> notifications = new ArrayList<>();
    public List<JsonObject> adminMessages = new ArrayList<>();
    /** The 2FA token handed out at the password step, checked at the answers step. */
    public String twofa_token = "";
}
