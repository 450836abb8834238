/*
 * Callback for a closed feed connection; HydraSocketHelper reacts by tearing the socket down.
 */
package app.hydra.socket;

public interface CloseListener {
    public void onClose();
}
