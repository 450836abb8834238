package app.common;

/**
 * Listener that notifies on a count change
 */
public interface CountListener {

    /**
     * Only the new count is passed; no previous value is supplied.
     */
    void onCountChanged(int count);

}
