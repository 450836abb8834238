/*
 * Coroutine body that redraws one row of a RecyclerView, holding the list and the row position it
 * was built with. create copies both captured values into a new instance bound to the given
 * completion. invoke builds that instance and runs invokeSuspend on it at once, so each run starts
 * from its own object.
 */
package app.dashboard;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "in.bririlix.android.ui.activity.main.fragment.dashboard.DashboardViewModel$updateAlertData$1", f = "DashboardViewModel.kt", l = {}, m = "invokeSuspend")
public final class AlertListRefresher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $position;
    public final RecyclerView $recyclerView;

    public AlertListRefresher(RecyclerView recyclerView, int position, Continuation completion) {
        super(2, completion);
        this.$recyclerView = recyclerView;
        this.$position = position;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new AlertListRefresher(this.$recyclerView, this.$position, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((AlertListRefresher) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Redraws the row of the changed alert
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        CoroutineUtils.throwOnFailure(result);
        RecyclerView.Adapter adapter = this.$recyclerView.getAdapter();
        // A list with no adapter attached is left alone and nothing is redrawn.
        if (adapter != null) {
            adapter.notifyItemChanged(this.$position);
        }
        return Unit.INSTANCE;
    }
}
