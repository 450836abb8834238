package app.util;

import android.net.ConnectivityManager;
import android.net.Network;

import app.common.ToggleListener;

/**
 * onStart2 runs on every available network and onStop2 on every lost one. No count is kept here,
 * so the calls are not paired per network.
 */
public final class ConnectivityListener extends ConnectivityManager.NetworkCallback {
    public final ToggleListener callback;

    @Override
    public void onAvailable(Network network) {
        y.o.c.h.e(network, "network");
        super.onAvailable(network);
        callback.onStart2();
    }

    @Override
    public void onLost(Network network) {
        y.o.c.h.e(network, "network");
        super.onLost(network);
        callback.onStop2();
    }

    public ConnectivityListener(ToggleListener callback) {
        super();
        this.callback = callback;
    }

}
