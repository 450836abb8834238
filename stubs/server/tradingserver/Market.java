// Stand-in for the broker's trading server (stubs/server): prices and the order engine.
package tradingserver;

/** Everything here runs with the state's lock held. */
public final class Market {
    private Market() {
    }

    /** A trade on the exchange at this price: last price, day range, volume and time move, then the feed hears. */
    public static void setPrice(State state, Instrument i, double price) {
        i.ltp = price;
        i.high = Math.max(i.high, price);
        i.low = Math.min(i.low, price);
        i.volume += Math.max(1, i.lotsize);
        i.ltt = System.currentTimeMillis() / 1000;
        for (State.Listener l : state.listeners) l.priceChanged(i);
    }
}
