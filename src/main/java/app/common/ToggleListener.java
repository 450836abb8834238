package app.common;

/**
 * Listener used for toggling
 */
public interface ToggleListener {

    /**
     * Called when starting the toggle
     */
    void onStart2();

    /**
     * Called when stopping the toggle
     */
    void onStop2();

}
