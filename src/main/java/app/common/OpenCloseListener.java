package app.common;

/**
 * Listener used for open/close callbacks
 */
public interface OpenCloseListener {

    /**
     * Invoked when starting to open
     */
    void onOpen();

    /**
     * Invoked when starting to close
     */
    void onClose();

}
