/*
 * Holds exchange, instrument token, side, quantity, validity, product and newProduct as a mutable
 * bean, each with a plain getter and setter. An instance initializer sets device to ANDROID and
 * copies the stored login id from Prefs.preferences into client_id, so those preferences must be
 * ready before construction.
 */
package in.bririlix.android.model;

import android.content.SharedPreferences;

import app.config.Prefs;

public final class PositionConvertRequest {
    private String exchange = "";

    public final String getExchange() {
        return this.exchange;
    }

    public final void setExchange(String exchange) {
        this.exchange = exchange;
    }

    private String instrumentToken = "";

    public final String getInstrumentToken() {
        return this.instrumentToken;
    }

    public final void setInstrumentToken(String instrumentToken) {
        this.instrumentToken = instrumentToken;
    }

    private String order_side = "";

    public final String getOrder_side() {
        return this.order_side;
    }

    public final void setOrder_side(String order_side) {
        this.order_side = order_side;
    }

    /**
     * quantity has no initializer and starts at 0, unlike OrderRequest, where a new request starts
     * at 1.
     */
    private int quantity;

    public final int getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private String validity = "";

    public final String getValidity() {
        return this.validity;
    }

    public final void setValidity(String validity) {
        this.validity = validity;
    }

    private String product = "";

    public final String getProduct() {
        return this.product;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    private String newProduct = "";

    public final String getNewProduct() {
        return this.newProduct;
    }

    public final void setNewProduct(String newProduct) {
        this.newProduct = newProduct;
    }

    private String device;

    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    private String client_id;

    public final String getClient_id() {
        return this.client_id;
    }

    public final void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    // The client id is taken from the stored login id.
    {
        // This block runs on every construction through the implicit constructor, after the field
        // initializers declared above it, so none of those initializers can overwrite device or
        // client_id.
        device = "ANDROID";
        SharedPreferences preferences = Prefs.preferences;
        // If no preferences are set, construction throws a RuntimeException and no object is
        // returned; a missing login_id instead yields an empty client_id.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        } else {
            String value = preferences.getString("login_id", "");
            this.client_id = value;
        }
    }
}
