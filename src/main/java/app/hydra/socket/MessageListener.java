/*
 * Callback that receives each feed message as text; HydraSocketHelper parses it in
 * OnMessageCoroutine.
 */
package app.hydra.socket;

public interface MessageListener {
    public void onMessage(String message);
}
