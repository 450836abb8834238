/*
 * Callback that receives a feed error as text; HydraSocketHelper only logs it.
 */
package app.hydra.socket;

public interface ErrorListener {
    public void onError(String error);
}
