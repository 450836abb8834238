package app.hydra.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.common.CoroutineUtils;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.WebSocket;

/*
 * ****************************************************
 *  @file NetworkCheckTask.java
 *
 *  DESCRIPTION
 *  #################
 *   This Timer Task checks if the user has an active network connection, either Wifi or Mobile Data.
 *   While the socket is connected it sends the socket request when a network is up and closes
 *   the socket when none is; otherwise it connects the socket again.
 *  ****************************************************/
public final class NetworkCheckTask extends TimerTask {
    /**
     * Read and written by this task, OnCloseCoroutine and the helper, which all clear the socket
     * field of this same object.
     */
    public final MarketFeedSocket socket;

    public NetworkCheckTask(MarketFeedSocket socket) {
        this.socket = socket;
    }

    /**
     * Each run either sends a request on a live network, drops the socket when no network is up,
     * or reconnects when the socket reports not connected.
     */
    @Override
    public void run() {
        if (socket.isConnected()) {
            try {
                Context context = socket.context;
                // Any exception here is swallowed below, because an uncaught exception in a
                // TimerTask ends its Timer and would stop all later checks.
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Intrinsics.checkNotNull(cm);
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();

                boolean internet_connection_wifi = false, internet_connection_mobile = false;
                // Only the WIFI and MOBILE types count; any other network type leaves both flags
                // false and takes the close branch.
                for (NetworkInfo ni : netInfo) {
                    if (CoroutineUtils.equals(ni.getTypeName(), "WIFI", true)) {
                        if (ni.isConnected()) {
                            internet_connection_wifi = true;
                        }
                    }
                    if (CoroutineUtils.equals(ni.getTypeName(), "MOBILE", true)) {
                        if (ni.isConnected()) {
                            internet_connection_mobile = true;
                        }
                    }
                }

                boolean result = internet_connection_wifi || internet_connection_mobile;

                if (result) {
                    String emptyRequest = socket.emptyRequest;
                    Intrinsics.checkNotNull(emptyRequest);
                    socket.send(emptyRequest);
                } else {
                    // The field is set to null after the call so a later run with no network skips
                    // this branch.
                    if (socket.socket != null) {
                        WebSocket j0Var = socket.socket;
                        Intrinsics.checkNotNull(j0Var);
                        j0Var.close(1001, "Disconnected by client");
                        socket.socket = null;
                    }
                }
            } catch (Exception e) {
                // ignore exception
            }
        }
        else{
            socket.connect();
        }
    }
}
