package app.util;

import android.net.ConnectivityManager;
import android.net.Network;

import app.common.ToggleListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * onNetworkAvailable runs on every available network and onNetworkUnavailable on every lost one. No count is kept here,
 * so the calls are not paired per network.
 */
public final class ConnectivityListener extends ConnectivityManager.NetworkCallback {
    public final ToggleListener callback;

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        callback.onNetworkAvailable();
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        callback.onNetworkUnavailable();
    }

    public ConnectivityListener(ToggleListener callback) {
        super();
        this.callback = callback;
    }

}
