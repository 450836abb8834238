/*
 * Callback for an opened feed connection; HydraSocketHelper authenticates and replays
 * subscriptions.
 */
package app.hydra.socket;

public interface OpenListener {
    public void onOpen();
}
