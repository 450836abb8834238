/*
 * Builds a basket-creation request whose login_id is taken from shared preferences when the object
 * is constructed. The other fields default to an empty name, ALL for order_type and product_type,
 * and NORMAL for type.
 */
package in.bririlix.android.model;

import android.content.SharedPreferences;

import app.config.Prefs;

public final class CreateBasketRequest {
    private final String login_id;
    private String name = "";
    private String order_type = "ALL";
    private String product_type = "ALL";
    private String type = "NORMAL";

    public CreateBasketRequest() {
        SharedPreferences preferences = Prefs.preferences;
        // Prefs.preferences is null until Prefs has been built, so constructing this object before
        // then throws a RuntimeException.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        // A missing key gives an empty string. The value is captured once, and because login_id
        // has no setter, later preference changes do not reach an existing request.
        this.login_id = preferences.getString("login_id", "");
    }

    public final String getLogin_id() {
        return this.login_id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOrder_type() {
        return this.order_type;
    }

    public final String getProduct_type() {
        return this.product_type;
    }

    public final String getType() {
        return this.type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public final void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
