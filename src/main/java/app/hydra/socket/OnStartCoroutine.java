/*
 * Wires the singleton into the socket that start just created and opens it. Any pending reconnect
 * is cancelled, HydraSocketHelper.INSTANCE is added to the open, close, message and error listener
 * lists, and connect is called. Listeners are added before connect, so the first onOpen, which
 * sends authentication and replays subscriptions, is not missed.
 */
package app.hydra.socket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;


@DebugMetadata(c = "in.bririlix.android.webSocket.HydraSocketHelper$onStartCommand$1", f = "HydraSocketHelper.kt", l = {}, m = "invokeSuspend")
public final class OnStartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public OnStartCoroutine(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Continuation<Unit> vd = (Continuation<Unit>) (Continuation) new OnStartCoroutine(completion);
        return vd;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((OnStartCoroutine) (Continuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // Reads the static field when the coroutine runs, so it acts on whichever socket is
        // current at that moment.
        if (HydraSocketHelper.socket != null) {
            MarketFeedSocket marketFeedSocket = HydraSocketHelper.socket;
            Intrinsics.checkNotNull(marketFeedSocket);
            HydraSocketHelper callback_ = HydraSocketHelper.INSTANCE;
            // Cancels any scheduled reconnect before this explicit connect.
            marketFeedSocket.cancelReconnect();
            marketFeedSocket.openListeners.add(callback_);
            marketFeedSocket.closeListeners.add(callback_);
            marketFeedSocket.messageListeners.add(callback_);
            marketFeedSocket.errorListeners.add(callback_);

            MarketFeedSocket marketSocket = HydraSocketHelper.socket;
            Intrinsics.checkNotNull(marketSocket);
            marketSocket.connect();
        }

        return Unit.INSTANCE;
    }
}
