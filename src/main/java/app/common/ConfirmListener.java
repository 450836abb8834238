package app.common;

/**
 * Implement this listener to know when the user confirms an action
 */
public interface ConfirmListener {

    /**
     * When the user has confirmed/approved an action
     */
    void onConfirm();

}
