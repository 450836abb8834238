// Stand-in for the broker's trading server (stubs/server): market endpoints (watchlists, search, scrip info, charts).
package tradingserver;

import okhttp3.mockwebserver.MockResponse;

public class MarketRoutes implements Routes {
    @Override
    public MockResponse handle(ApiRequest request, State state) throws ApiError {
        return null;
    }
}
