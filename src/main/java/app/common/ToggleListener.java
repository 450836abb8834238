package app.common;

/**
 * Listener for a network becoming available or lost
 */
public interface ToggleListener {

    /**
     * Called when a network becomes available
     */
    void onNetworkAvailable();

    /**
     * Called when a network is lost
     */
    void onNetworkUnavailable();

}
