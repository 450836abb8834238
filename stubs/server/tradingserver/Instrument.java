// Stand-in for the broker's trading server (stubs/server): an instrument of its contract master, with its live price.
package tradingserver;

/** Seeded from seed.json; ltp, high, low, volume and ltt move with the price. Prices in rupees. */
public class Instrument {
    public String exchange;
    public String token;
    public String trading_symbol;
    public String symbol;
    public String company;
    public String display_name;
    /** EQ, INDEX, FUTIDX, FUTSTK, OPTIDX, OPTSTK, FUTCUR, FUTCOM. */
    public String instrument_name;
    public String series = "";
    public String isin = "";
    /** Expiry, epoch seconds; 0 for none. */
    public long expiry;
    public double strike;
    /** CE, PE or "". */
    public String option_type = "";
    public String underlying_token = "";
    public int lotsize = 1;
    public double tick_size = 0.05;
    public boolean index;
    public boolean tradable = true;
    public double close;
    public double open;
    public double ltp;
    public double high;
    public double low;
    public double yearly_high;
    public double yearly_low;
    public long volume;
    public long oi;
    public long prev_oi;
    public long ltt;

    public String key() {
        return State.key(exchange, token);
    }

    public double change() {
        return ltp - close;
    }

    public double pchange() {
        return close == 0 ? 0 : Math.round((ltp - close) * 10000 / close) / 100.0;
    }

    /** Circuit limits: 20% around the previous close, on the tick. */
    public double lowDpr() {
        return State.round(close * 0.8, tick_size);
    }

    public double highDpr() {
        return State.round(close * 1.2, tick_size);
    }

    public boolean isDerivative() {
        return expiry != 0;
    }
}
