// Stand-in for the broker's market-feed websocket (/ws/v1/feeds): subscriptions and binary frames.
package tradingserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class Feed implements State.Listener {
    private final State state;
    private final List<Connection> connections = new ArrayList<>();

    Feed(State state) {
        this.state = state;
    }

    /** A connection: its user and its subscriptions. */
    class Connection extends WebSocketListener {
        final User user;
        WebSocket socket;

        Connection(User user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            synchronized (connections) {
                connections.add(this);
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
            synchronized (connections) {
                connections.remove(this);
            }
        }
    }

    /** Upgrades a request with a known login_id and its token; else 401. */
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
        synchronized (connections) {
            for (Connection c : connections) c.socket.close(1001, "Server going away");
            connections.clear();
        }
    }

    @Override
    public void priceChanged(Instrument instrument) {
    }

    @Override
    public void orderChanged(User user, JsonObject order) {
    }

    @Override
    public void tradeDone(User user, JsonObject trade) {
    }
}
