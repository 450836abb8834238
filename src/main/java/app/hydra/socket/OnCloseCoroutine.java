package app.hydra.socket;

import java.util.TimerTask;

import p.job.z_2;

import y.k;
import y.o.b.p_2;

import z.j0;

/**
 * Run from onClose to drop the connection and stop timed work on the current feed socket.
 */
@y.m.j.a.e(c = "in.bririlix.android.webSocket.HydraSocketHelper$onClose$1", f = "HydraSocketHelper.kt", l = {}, m = "invokeSuspend")
public final class OnCloseCoroutine extends y.m.j.a.h implements p_2<z_2, y.m.d<? super k>, Object> {
    public OnCloseCoroutine(y.m.d completion) {
        super(2, completion);
    }

    @Override
    public final y.m.d<k> e(Object value, y.m.d<?> completion) {
        y.m.d<k> vd = (y.m.d<k>) (y.m.d) new OnCloseCoroutine(completion);
        return vd;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        // Each call builds a fresh instance through e and runs its body once.
        return ((OnCloseCoroutine) (y.m.d) e(p1, (y.m.d<?>) p2)).g(k.a);
    }

    @Override
    public final Object g(Object p1) {
        MarketFeedSocket marketFeedSocket = HydraSocketHelper.socket;
        if (marketFeedSocket != null) {
            j0 j0Var = marketFeedSocket.socket;
            if (j0Var != null) {
                y.o.c.h.c(j0Var);
                j0Var.a(1001, "Disconnected by client");
                // The field is cleared so NetworkCheckTask and later closes skip this socket
                // object.
                marketFeedSocket.socket = null;
            }

            TimerTask heartbeatTask = marketFeedSocket.heartbeatTask;
            if (heartbeatTask != null) {
                y.o.c.h.c(heartbeatTask);
                heartbeatTask.cancel();
            }
            // Stops a pending reconnect so a closed feed is not opened again by itself.
            marketFeedSocket.cancelReconnect();
        }

        return k.a;
    }
}
