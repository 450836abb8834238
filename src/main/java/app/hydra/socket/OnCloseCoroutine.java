/*
 * Tears down the feed connection after the socket reports a close: it closes the underlying
 * WebSocket with the going-away code 1001 and clears it, cancels the heartbeat task and cancels
 * any pending reconnect. onClose launches it on the IO dispatcher. The MarketFeedSocket object and
 * the subscription maps are kept, so a later open can replay them.
 */
package app.hydra.socket;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.WebSocket;

@DebugMetadata(c = "in.bririlix.android.webSocket.HydraSocketHelper$onClose$1", f = "HydraSocketHelper.kt", l = {}, m = "invokeSuspend")
public final class OnCloseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public OnCloseCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create ignores value and returns a new instance, because this coroutine carries no
        // captured data.
        Continuation<Unit> vd = (Continuation<Unit>) (Continuation) new OnCloseCoroutine(completion);
        return vd;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Each call builds a fresh instance through create and runs its body once.
        return ((OnCloseCoroutine) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // The field is null when start has never run, and then nothing is done.
        MarketFeedSocket marketFeedSocket = HydraSocketHelper.socket;
        if (marketFeedSocket != null) {
            WebSocket j0Var = marketFeedSocket.socket;
            if (j0Var != null) {
                Intrinsics.checkNotNull(j0Var);
                j0Var.close(1001, "Disconnected by client");
                // Cleared so that later checks of socket see no open connection.
                marketFeedSocket.socket = null;
            }

            TimerTask heartbeatTask = marketFeedSocket.heartbeatTask;
            if (heartbeatTask != null) {
                Intrinsics.checkNotNull(heartbeatTask);
                heartbeatTask.cancel();
            }
            marketFeedSocket.cancelReconnect();
        }

        return Unit.INSTANCE;
    }
}
