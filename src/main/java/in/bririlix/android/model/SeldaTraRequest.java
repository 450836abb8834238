package in.bririlix.android.model;

public final class SeldaTraRequest {
    private String action_type = "single_order";
    private String expiry_time = "";
    /**
     * Built along with the request and never replaced. Creating a SeldaTraRequest therefore reads
     * login_id from Prefs and throws if Prefs is not set up.
     */
    private final SeldaTraRequestData order = new SeldaTraRequestData();
    /**
     * Stays null until set.
     */
    private String id;

    public final String getAction_type() {
        return this.action_type;
    }

    public final String getExpiry_time() {
        return this.expiry_time;
    }

    public final String getId() {
        return this.id;
    }

    public final SeldaTraRequestData getOrder() {
        return this.order;
    }

    public final void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public final void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
