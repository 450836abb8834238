/*
 * Holds an order's fields as a mutable bean, with a plain getter and setter for each field and no
 * checks or derived values. The constructor reads the stored login id from the shared preferences
 * in Prefs.preferences, so those preferences must be set up before any instance is created. It
 * also fills fixed defaults for user_order_id, market_protection_percentage, device,
 * legOrderIndicator and last_activity_reference. Other text fields start empty, quantity starts at
 * 1, and the remaining numeric fields stay at zero until set.
 */
package in.bririlix.android.model;

import android.content.SharedPreferences;

import app.config.Prefs;

public final class OrderRequest {
    /**
     * Numeric fields declared without an initializer start at 0 or 0.0, and isTrailing starts at
     * false, until a setter changes them.
     */
    private int disclosed_quantity;
    private int filled_quantity;
    private boolean isTrailing;
    private double price;
    private int remaining_quantity;
    private double stoploss;
    private double target;
    private double trailing_stoploss;
    private double trigger_price;
    /**
     * Text fields start as empty strings rather than null, so a fresh request holds null in them
     * only if a setter passes null in.
     */
    private String oms_order_id = "";
    private String exchangeOrderId = "";
    private String order = "";
    private String exchange = "";
    private String orderType = "";
    private String instrumentToken = "";
    /**
     * Quantity starts at 1, the only numeric field here with a non-zero initializer, so a request
     * where setQuantity is never called carries a quantity of one.
     */
    private int quantity = 1;
    private String order_side = "";
    private String validity = "";
    private String product = "";
    /**
     * These fields have no initializer; the constructor assigns each of them, along with
     * user_order_id and market_protection_percentage.
     */
    private String client_id;
    private int user_order_id;
    private int market_protection_percentage;
    private String device;
    private String legOrderIndicator;
    private String last_activity_reference;

    public OrderRequest() {
        // The client id is taken from the stored login id.
        SharedPreferences preferences = Prefs.preferences;
        // A null preferences object ends construction with a RuntimeException, so no request
        // exists without having read a client id; nothing in this class catches it.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        } else {
            // getString returns its second argument when no login_id is stored, so a missing login
            // gives client_id the empty string rather than null.
            String value = preferences.getString("login_id", "");
            this.client_id = value;
        }
        // Every new request starts with this same fixed user_order_id; a caller that needs a
        // different one must call setUser_order_id after construction.
        this.user_order_id = 112323;
        // Market protection defaults to 5 and device to ANDROID on every instance; either can be
        // replaced through its setter.
        this.market_protection_percentage = 5;
        this.device = "ANDROID";
        this.legOrderIndicator = "";
        this.last_activity_reference = "";
    }

    public final String getClient_id() {
        return this.client_id;
    }

    public final void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final int getDisclosed_quantity() {
        return this.disclosed_quantity;
    }

    public final void setDisclosed_quantity(int disclosed_quantity) {
        this.disclosed_quantity = disclosed_quantity;
    }

    public final String getExchange() {
        return this.exchange;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public final String getExchangeOrderId() {
        return this.exchangeOrderId;
    }

    public final void setExchangeOrderId(String exchangeOrderId) {
        this.exchangeOrderId = exchangeOrderId;
    }

    public final int getFilled_quantity() {
        return this.filled_quantity;
    }

    public final void setFilled_quantity(int filled_quantity) {
        this.filled_quantity = filled_quantity;
    }

    public final String getInstrumentToken() {
        return this.instrumentToken;
    }

    public final void setInstrumentToken(String instrumentToken) {
        this.instrumentToken = instrumentToken;
    }

    public final String getLast_activity_reference() {
        return this.last_activity_reference;
    }

    public final void setLast_activity_reference(String last_activity_reference) {
        this.last_activity_reference = last_activity_reference;
    }

    public final String getLegOrderIndicator() {
        return this.legOrderIndicator;
    }

    public final void setLegOrderIndicator(String legOrderIndicator) {
        this.legOrderIndicator = legOrderIndicator;
    }

    public final int getMarket_protection_percentage() {
        return this.market_protection_percentage;
    }

    public final void setMarket_protection_percentage(int market_protection_percentage) {
        this.market_protection_percentage = market_protection_percentage;
    }

    public final String getOms_order_id() {
        return this.oms_order_id;
    }

    public final void setOms_order_id(String oms_order_id) {
        this.oms_order_id = oms_order_id;
    }

    public final String getOrder() {
        return this.order;
    }

    public final void setOrder(String order) {
        this.order = order;
    }

    public final String getOrderType() {
        return this.orderType;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public final String getOrder_side() {
        return this.order_side;
    }

    public final void setOrder_side(String order_side) {
        this.order_side = order_side;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final String getProduct() {
        return this.product;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    /**
     * The value is stored as given, including zero or negative numbers; none of the setters in
     * this class check their input.
     */
    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final int getRemaining_quantity() {
        return this.remaining_quantity;
    }

    public final void setRemaining_quantity(int remaining_quantity) {
        this.remaining_quantity = remaining_quantity;
    }

    public final double getStoploss() {
        return this.stoploss;
    }

    public final void setStoploss(double stoploss) {
        this.stoploss = stoploss;
    }

    public final double getTarget() {
        return this.target;
    }

    public final void setTarget(double target) {
        this.target = target;
    }

    /**
     * The getter follows the JavaBeans boolean form, so bean introspection reports the property as
     * trailing even though the field is named isTrailing.
     */
    public final boolean isTrailing() {
        return this.isTrailing;
    }

    public final void setTrailing(boolean isTrailing) {
        this.isTrailing = isTrailing;
    }

    public final double getTrailing_stoploss() {
        return this.trailing_stoploss;
    }

    public final void setTrailing_stoploss(double trailing_stoploss) {
        this.trailing_stoploss = trailing_stoploss;
    }

    public final double getTrigger_price() {
        return this.trigger_price;
    }

    public final void setTrigger_price(double trigger_price) {
        this.trigger_price = trigger_price;
    }

    public final int getUser_order_id() {
        return this.user_order_id;
    }

    public final void setUser_order_id(int user_order_id) {
        this.user_order_id = user_order_id;
    }

    public final String getValidity() {
        return this.validity;
    }

    public final void setValidity(String validity) {
        this.validity = validity;
    }
}
