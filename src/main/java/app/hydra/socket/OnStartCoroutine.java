package app.hydra.socket;

import p.job.z_2;

import y.k;
import y.o.b.p_2;

/**
 * Run from start to register the helper and open the new feed socket.
 */
@y.m.j.a.e(c = "in.bririlix.android.webSocket.HydraSocketHelper$onStartCommand$1", f = "HydraSocketHelper.kt", l = {}, m = "invokeSuspend")
public final class OnStartCoroutine extends y.m.j.a.h implements p_2<z_2, y.m.d<? super k>, Object> {
    public OnStartCoroutine(y.m.d completion) {
        super(2, completion);
    }

    @Override
    public final y.m.d<k> e(Object value, y.m.d<?> completion) {
        y.m.d<k> vd = (y.m.d<k>) (y.m.d) new OnStartCoroutine(completion);
        return vd;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        return ((OnStartCoroutine) (y.m.d) e(p1, (y.m.d<?>) p2)).g(k.a);
    }

    @Override
    public final Object g(Object p1) {
        if (HydraSocketHelper.socket != null) {
            MarketFeedSocket marketFeedSocket = HydraSocketHelper.socket;
            y.o.c.h.c(marketFeedSocket);
            HydraSocketHelper callback_ = HydraSocketHelper.INSTANCE;
            // Any pending reconnect is cancelled first, so only this connect call opens the
            // socket.
            marketFeedSocket.cancelReconnect();
            // Listeners are added before connect so the first open, message or close reaches the
            // helper.
            marketFeedSocket.openListeners.add(callback_);
            marketFeedSocket.closeListeners.add(callback_);
            marketFeedSocket.messageListeners.add(callback_);
            marketFeedSocket.errorListeners.add(callback_);

            MarketFeedSocket marketSocket = HydraSocketHelper.socket;
            y.o.c.h.c(marketSocket);
            // Read again from the static field, which start has just set to the new socket.
            marketSocket.connect();
        }

        return k.a;
    }
}
