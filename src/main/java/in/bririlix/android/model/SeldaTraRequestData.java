/*
 * Holds the order fields of a trade request: client_id is read from shared preferences at
 * construction, and every other field starts with a default and is changed through setters. The
 * defaults describe a BUY LIMIT order for one unit, with product CNC, device ANDROID, market
 * protection 5 and user_order_id "10002". Prices, trigger prices and the SL quantity start at
 * zero. None of the setters validate, so zero or negative quantities and prices are stored as
 * given.
 */
package in.bririlix.android.model;

import android.content.SharedPreferences;

import app.config.Prefs;

public final class SeldaTraRequestData {
    /**
     * Final with no setter, so the login_id present when the object is built is kept even if the
     * preference changes later.
     */
    private final String client_id;
    private String device = "ANDROID";
    private String exchange = "";
    private String instrument_token = "";
    /**
     * Stored as an int, so a fractional percentage cannot be held here.
     */
    private int market_protection_percentage = 5;
    private String order_side = "BUY";
    private String order_type = "LIMIT";
    private double price;
    private String product = "CNC";
    private int quantity = 1;
    private double sl_order_price;
    private int sl_order_quantity;
    private double sl_trigger_price;
    private double trigger_price;
    /**
     * Every new instance gets this same string until setUser_order_id replaces it.
     */
    private String user_order_id = "10002";

    public SeldaTraRequestData() {
        SharedPreferences preferences = Prefs.preferences;
        // Throws when Prefs has not been built yet. Because SeldaTraRequest creates one of these
        // in its field initialiser, the same failure surfaces when building a SeldaTraRequest.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        // A missing login_id key yields an empty client_id rather than null.
        this.client_id = preferences.getString("login_id", "");
    }

    public final String getClient_id() {
        return this.client_id;
    }

    public final String getDevice() {
        return this.device;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final String getInstrument_token() {
        return this.instrument_token;
    }

    public final int getMarket_protection_percentage() {
        return this.market_protection_percentage;
    }

    public final String getOrder_side() {
        return this.order_side;
    }

    public final String getOrder_type() {
        return this.order_type;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getProduct() {
        return this.product;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final double getSl_order_price() {
        return this.sl_order_price;
    }

    public final int getSl_order_quantity() {
        return this.sl_order_quantity;
    }

    public final double getSl_trigger_price() {
        return this.sl_trigger_price;
    }

    public final double getTrigger_price() {
        return this.trigger_price;
    }

    public final String getUser_order_id() {
        return this.user_order_id;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final void setInstrument_token(String instrument_token) {
        this.instrument_token = instrument_token;
    }

    public final void setMarket_protection_percentage(int market_protection_percentage) {
        this.market_protection_percentage = market_protection_percentage;
    }

    public final void setOrder_side(String order_side) {
        this.order_side = order_side;
    }

    public final void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    /**
     * Accepts any int, including 0 or negative values. The default of 1 differs from
     * sl_order_quantity, which starts at 0.
     */
    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setSl_order_price(double sl_order_price) {
        this.sl_order_price = sl_order_price;
    }

    public final void setSl_order_quantity(int sl_order_quantity) {
        this.sl_order_quantity = sl_order_quantity;
    }

    public final void setSl_trigger_price(double sl_trigger_price) {
        this.sl_trigger_price = sl_trigger_price;
    }

    public final void setTrigger_price(double trigger_price) {
        this.trigger_price = trigger_price;
    }

    public final void setUser_order_id(String user_order_id) {
        this.user_order_id = user_order_id;
    }
}
