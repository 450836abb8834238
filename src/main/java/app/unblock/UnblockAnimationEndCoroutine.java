/*
 * Suspend lambda that UnblockCallback.onConfirm launches on the main dispatcher to put the unblock
 * form back after an attempt. invoke asks create for a fresh instance carrying the same callback,
 * and then runs invokeSuspend on that instance. The body does not suspend: it performs its view
 * changes and returns Unit straight away. Views are looked up through the callback's fragment, so
 * the fragment's view must still exist when this runs.
 */
package app.unblock;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "in.bririlix.android.ui.activity.login.unblockUser.UnblockUserFragment$onClick$1$onAnimationEnd$1", f = "UnblockUserFragment.kt", l = {}, m = "invokeSuspend")
public final class UnblockAnimationEndCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final UnblockCallback callback;

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
    // Each run creates a fresh instance through create() and executes its body with Unit.INSTANCE.
    return ((UnblockAnimationEndCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  public UnblockAnimationEndCoroutine(UnblockCallback unblockCallback, Continuation continuation) {
    super(2, continuation);
    this.callback = unblockCallback;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // The value argument is not used here, since the lambda's only state is the callback.
    Intrinsics.checkNotNullParameter(continuation, "completion");
    return (Continuation<Unit>) (Continuation) new UnblockAnimationEndCoroutine(this.callback, continuation);
  }

  // Shows the unblock button again and hides the progress bar.
  @Override
  public final Object invokeSuspend(Object result) {
    // The resume value goes through throwOnFailure before any view is touched.
    CoroutineUtils.throwOnFailure(result);
    RelativeLayout relativeLayout = (RelativeLayout) this.callback.fragment.findChildView(R.id.unblockUser);
    // findChildView returns null once the fragment's view is gone, and this check then throws
    // instead of dereferencing null.
    Intrinsics.checkNotNullExpressionValue(relativeLayout, "unblockUser");
    relativeLayout.setVisibility(View.VISIBLE);
    ProgressBar progressBar = (ProgressBar) this.callback.fragment.findChildView(R.id.progressBar);
    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
    progressBar.setVisibility(View.GONE);
    return Unit.INSTANCE;
  }
}
