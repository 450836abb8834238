// Stand-in for the broker's trading server (REST API and market-feed websocket), on OkHttp's MockWebServer.
package tradingserver;

import com.google.gson.Gson;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Start with {@link #start()} (tests, same JVM) or {@link #main} (standalone). Sets the system properties
 * {@code trading.server} and {@code speedtest.url} to itself.
 */
public class TradingServer {
    /** The route groups, asked in turn. Add a group here. */
    static final List<Routes> ROUTES = List.of(
            new MarketRoutes(),
            new OrderRoutes(),
            new BasketRoutes(),
            new AccountRoutes(),
            new AlertRoutes(),
            new FundRoutes());

    public static final String FEED_PATH = "/ws/v1/feeds";
    public static final String SPEEDTEST_PATH = "/speedtest/1M.iso";

    public final State state;
    public final Feed feed;
    private final MockWebServer web = new MockWebServer();
    private Timer ticker;

    public TradingServer(Path seedFile) throws IOException {
        state = new State(seedFile);
        feed = new Feed(state);
        state.listeners.add(feed);
        state.listeners.add(new AlertRoutes.AlertWatcher(state));
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return TradingServer.this.dispatch(request);
            }
        });
    }

    /** Starts on a free port with the seed file stubs/server/seed.json (or the system property trading.seed). */
    public static TradingServer start() throws IOException {
        return start(0);
    }

    public static TradingServer start(int port) throws IOException {
        TradingServer server = new TradingServer(Paths.get(System.getProperty("trading.seed", "stubs/server/seed.json")));
        server.web.start(InetAddress.getByName("127.0.0.1"), port);
        System.setProperty("trading.server", server.url());
        System.setProperty("speedtest.url", server.url() + SPEEDTEST_PATH.substring(1));
        return server;
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public void shutdown() throws IOException {
        stopTicker();
        feed.closeAll();
        web.shutdown();
    }

    /** Sets an instrument's last price: fills the limit orders it crosses and sends it on the feed. */
    public void movePrice(String exchange, String token, double price) {
        synchronized (state) {
            Instrument i = state.instrument(exchange, token);
            if (i == null) throw new IllegalArgumentException("No instrument " + exchange + ":" + token);
            Market.setPrice(state, i, price);
        }
    }

    /** Moves every instrument's price by a small random step each period. */
    public void startTicker(long periodMillis) {
        stopTicker();
        Random random = new Random();
        ticker = new Timer("price-ticker", true);
        ticker.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (state) {
                    for (Instrument i : state.instruments.values()) {
                        double step = i.ltp * 0.002 * random.nextGaussian();
                        double price = State.round(Math.max(i.ltp + step, i.tick_size), i.tick_size);
                        if (price != i.ltp) Market.setPrice(state, i, price);
                    }
                }
            }
        }, periodMillis, periodMillis);
    }

    public void stopTicker() {
        if (ticker != null) ticker.cancel();
        ticker = null;
    }

    MockResponse dispatch(RecordedRequest raw) {
        String path = raw.getRequestUrl().encodedPath();
        if (path.equals(FEED_PATH)) return feed.upgrade(raw);
        // The speed-test library sends an absolute target (GET http://host:port/speedtest/1M.iso), recorded as path "/".
        if (raw.getRequestLine().split(" ")[1].endsWith(SPEEDTEST_PATH)) return new MockResponse().setBody(new Buffer().write(new byte[1 << 20]));
        synchronized (state) {
            try {
                ApiRequest request = new ApiRequest(raw, state);
                for (Routes routes : ROUTES) {
                    MockResponse response = routes.handle(request, state);
                    if (response != null) return response;
                }
                throw new ApiError(404, "Not found: " + raw.getMethod() + " " + path);
            } catch (ApiError e) {
                return Routes.error(e.code, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return Routes.error(500, String.valueOf(e));
            }
        }
    }

    /** Standalone: {@code [port]} (default 8080); prices move every second. */
    public static void main(String[] args) throws Exception {
        TradingServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.startTicker(1000);
        System.out.println("Trading server stand-in at " + server.url() + " (feed " + server.url().replace("http", "ws")
                + FEED_PATH.substring(1) + ")");
        System.out.println("Users: " + new Gson().toJson(server.state.users.keySet()));
        Thread.currentThread().join();
    }
}
