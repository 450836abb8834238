// Stand-in for the broker's market-feed websocket (/ws/v1/feeds): subscriptions and binary frames.
package tradingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * The feed at ws://host/ws/v1/feeds?login_id=..&device=..&token=..: text messages {"a":"subscribe"|"unsubscribe",
 * "m":mode,"v":[[exchangeCode,"token"]]}, {"a":"subscribe","m":"updates","v":[loginId,device]} for the user's
 * order and trade updates, and the heartbeat {"a":"h",...}. It answers a subscription with a frame at once and
 * again whenever the instrument's price moves; all integers big-endian, prices x100 (x10^7 on exchange code 3).
 */
public class Feed implements State.Listener {
    /** Mode name to the frame mode in byte 0. */
    static final Map<String, Integer> MODES = Map.of("marketdata", 1, "compact_marketdata", 2, "full_snapquote", 4,
            "spreaddata", 5, "tbt_full_snapquote", 14);
    static final int ORDER_UPDATE = 50;
    static final int TRADE_UPDATE = 51;

    private final State state;
    private final List<Connection> connections = new ArrayList<>();

    Feed(State state) {
        this.state = state;
    }

    /** One subscription: mode name, exchange code, token ("near-far" for a spread). */
    record Subscription(String mode, int code, String token) {
    }

    /** A connection: its user and its subscriptions. */
    class Connection extends WebSocketListener {
        final User user;
        final Set<Subscription> subscriptions = new LinkedHashSet<>();
        boolean updates;
        WebSocket socket;

        Connection(User user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            synchronized (state) {
                connections.add(this);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            synchronized (state) {
                try {
                    JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                    String action = m.get("a").getAsString();
                    String mode = m.get("m").getAsString();
                    JsonArray values = m.getAsJsonArray("v");
                    if (action.equals("subscribe") && mode.equals("updates")) {
                        updates = values.size() > 0 && values.get(0).getAsString().equals(user.login_id);
                    } else if ((action.equals("subscribe") || action.equals("unsubscribe")) && MODES.containsKey(mode)) {
                        for (JsonElement v : values) {
                            Subscription s = new Subscription(mode, v.getAsJsonArray().get(0).getAsInt(), v.getAsJsonArray().get(1).getAsString());
                            if (action.equals("unsubscribe")) {
                                subscriptions.remove(s);
                            } else if (frame(s) != null) {
                                subscriptions.add(s);
                                send(frame(s));
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    // Not a message of the feed's protocol: ignored, as the feed does.
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            remove();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            remove();
        }

        void remove() {
            synchronized (state) {
                connections.remove(this);
            }
        }

        void send(byte[] frame) {
            socket.send(ByteString.of(frame));
        }
    }

    /** Upgrades a request whose token is a session of its login_id; else 401. */
    MockResponse upgrade(RecordedRequest request) {
        String loginId = request.getRequestUrl().queryParameter("login_id");
        User user;
        synchronized (state) {
            user = state.userByToken(request.getRequestUrl().queryParameter("token"));
        }
        if (user == null || !user.login_id.equals(loginId)) return Routes.error(401, "Invalid session");
        return new MockResponse().withWebSocketUpgrade(new Connection(user));
    }

    void closeAll() {
        synchronized (state) {
            for (Connection c : connections) c.socket.close(1001, "Server going away");
            connections.clear();
        }
    }

    /** The number of open connections (of a user, or of all when null). */
    public int connections(String loginId) {
        synchronized (state) {
            return (int) connections.stream().filter(c -> loginId == null || c.user.login_id.equals(loginId)).count();
        }
    }

    @Override
    public void priceChanged(Instrument instrument) {
        Integer code = State.EXCHANGE_CODES.get(instrument.exchange);
        for (Connection c : connections) {
            for (Subscription s : c.subscriptions) {
                if (s.code() == code && List.of(s.token().split("-")).contains(instrument.token)) c.send(frame(s));
            }
        }
    }

    @Override
    public void orderChanged(User user, JsonObject order) {
        update(user, ORDER_UPDATE, order);
    }

    @Override
    public void tradeDone(User user, JsonObject trade) {
        update(user, TRADE_UPDATE, trade);
    }

    /** Byte 0 the mode, bytes 1-4 unused, then the JSON object in UTF-8. */
    private void update(User user, int mode, JsonObject object) {
        byte[] json = object.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(5 + json.length);
        b.put((byte) mode).putInt(0).put(json);
        for (Connection c : connections) {
            if (c.updates && c.user == user) c.send(b.array());
        }
    }

    // ---- frames

    private String exchange(int code) {
        for (Map.Entry<String, Integer> e : State.EXCHANGE_CODES.entrySet()) {
            if (e.getValue() == code) return e.getKey();
        }
        return null;
    }

    /** The frame of a subscription as things are now; null for an unknown exchange, instrument or mode. */
    byte[] frame(Subscription s) {
        String exchange = exchange(s.code());
        if (exchange == null) return null;
        String[] tokens = s.token().split("-");
        List<Instrument> legs = new ArrayList<>();
        for (String t : tokens) {
            Instrument i = state.instrument(exchange, t);
            if (i == null) return null;
            legs.add(i);
        }
        if (s.mode().equals("spreaddata")) return legs.size() == 2 ? spread(s.code(), legs.get(0), legs.get(1)) : null;
        if (legs.size() != 1) return null;
        Instrument i = legs.get(0);
        switch (s.mode()) {
            case "compact_marketdata":
                return compact(s.code(), i);
            case "marketdata":
                return marketData(s.code(), i);
            case "full_snapquote":
                return snapQuote(s.code(), i, 5);
            default:
                return snapQuote(s.code(), i, 20);
        }
    }

    private static int price(int code, double rupees) {
        return (int) Math.round(rupees * (code == 3 ? 1e7 : 1e2));
    }

    private static ByteBuffer start(int size, int mode, int code, Instrument i) {
        ByteBuffer b = ByteBuffer.allocate(size);
        b.put((byte) mode).put((byte) code).putInt(Integer.parseInt(i.token));
        return b;
    }

    /** Mode 2, 34 bytes: token, last price, close, last trade time, low and high circuit (x100), OI, previous OI. */
    private static byte[] compact(int code, Instrument i) {
        ByteBuffer b = start(34, 2, code, i);
        b.putInt(price(code, i.ltp)).putInt(price(code, i.close)).putInt((int) i.ltt)
                .putInt((int) Math.round(i.lowDpr() * 100)).putInt((int) Math.round(i.highDpr() * 100))
                .putInt((int) i.oi).putInt((int) i.prev_oi);
        return b.array();
    }

    /** Mode 1, 94 bytes: token, last price, time; 14-73 volume, OHLC, OI; close, 52-week high and low, circuits (x100). */
    private static byte[] marketData(int code, Instrument i) {
        ByteBuffer b = start(94, 1, code, i);
        b.putInt(price(code, i.ltp)).putInt((int) i.ltt);
        b.putInt((int) i.volume).putInt(price(code, i.open)).putInt(price(code, i.high)).putInt(price(code, i.low))
                .putInt((int) i.oi);
        b.position(74);
        b.putInt(price(code, i.close)).putInt((int) Math.round(i.yearly_high * 100)).putInt((int) Math.round(i.yearly_low * 100))
                .putInt((int) Math.round(i.lowDpr() * 100)).putInt((int) Math.round(i.highDpr() * 100));
        return b.array();
    }

    /** Order book depth around the last price: level k at k ticks away, quantities from the day's volume. */
    private static int depthQuantity(Instrument i, int level, boolean bid) {
        long base = Math.max(i.lotsize, i.volume / 5000 / i.lotsize * i.lotsize);
        return (int) Math.min(Integer.MAX_VALUE, base * (level + 1) + (bid ? 0 : i.lotsize));
    }

    /** Mode 4 (5 levels, 166 bytes) or 14 (20 levels, 550 bytes). */
    private static byte[] snapQuote(int code, Instrument i, int levels) {
        ByteBuffer b = start(levels == 5 ? 166 : 550, levels == 5 ? 4 : 14, code, i);
        if (levels == 20) b.position(30);
        long totalBid = 0;
        long totalAsk = 0;
        for (int k = 0; k < levels; k++) b.putInt(k + 1);
        for (int k = 0; k < levels; k++) b.putInt(price(code, State.round(i.ltp - (k + 1) * i.tick_size, i.tick_size)));
        for (int k = 0; k < levels; k++) {
            b.putInt(depthQuantity(i, k, true));
            totalBid += depthQuantity(i, k, true);
        }
        for (int k = 0; k < levels; k++) b.putInt(k + 1);
        for (int k = 0; k < levels; k++) b.putInt(price(code, State.round(i.ltp + (k + 1) * i.tick_size, i.tick_size)));
        for (int k = 0; k < levels; k++) {
            b.putInt(depthQuantity(i, k, false));
            totalAsk += depthQuantity(i, k, false);
        }
        b.putInt(price(code, (i.open + i.high + i.low + i.ltp) / 4)).putInt(price(code, i.open)).putInt(price(code, i.high))
                .putInt(price(code, i.low)).putInt(price(code, i.close)).putLong(totalBid).putLong(totalAsk).putInt((int) i.volume);
        return b.array();
    }

    /** Mode 5, 202 bytes: the spread far minus near, its depth, day range, time, circuits and close. */
    private static byte[] spread(int code, Instrument near, Instrument far) {
        ByteBuffer b = start(202, 5, code, near);
        b.putInt(Integer.parseInt(far.token)).putInt(0);
        double ltp = far.ltp - near.ltp;
        double close = far.close - near.close;
        double tick = near.tick_size;
        long volume = Math.min(near.volume, far.volume);
        int[] bidQ = new int[5];
        int[] askQ = new int[5];
        int totalBid = 0;
        int totalAsk = 0;
        for (int k = 0; k < 5; k++) {
            bidQ[k] = depthQuantity(near, k, true);
            askQ[k] = depthQuantity(near, k, false);
            totalBid += bidQ[k];
            totalAsk += askQ[k];
        }
        b.putInt(totalBid).putInt(totalAsk);
        for (int k = 0; k < 5; k++) b.putInt(k + 1);
        for (int k = 0; k < 5; k++) b.putInt(price(code, ltp - (k + 1) * tick));
        for (int k = 0; k < 5; k++) b.putInt(bidQ[k]);
        for (int k = 0; k < 5; k++) b.putInt(k + 1);
        for (int k = 0; k < 5; k++) b.putInt(price(code, ltp + (k + 1) * tick));
        for (int k = 0; k < 5; k++) b.putInt(askQ[k]);
        b.putInt((int) volume).putLong(totalBid).putLong(totalAsk).putLong(price(code, ltp));
        double open = far.open - near.open;
        b.putInt(price(code, open)).putInt(price(code, Math.max(open, ltp))).putInt(price(code, Math.min(open, ltp)))
                .putInt(price(code, ltp)).putInt((int) Math.max(near.ltt, far.ltt))
                .putInt((int) Math.round((close - Math.abs(close) * 0.2) * 100)).putInt((int) Math.round((close + Math.abs(close) * 0.2) * 100))
                .putInt(price(code, close));
        return b.array();
    }
}
