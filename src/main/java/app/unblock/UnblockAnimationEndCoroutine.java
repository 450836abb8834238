package app.unblock;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;

import p.job.z_2;

import y.k;
import y.m.d;
import y.m.j.a.e;
import y.m.j.a.h;
import y.o.b.p_2;

@e(c = "in.bririlix.android.ui.activity.login.unblockUser.UnblockUserFragment$onClick$1$onAnimationEnd$1", f = "UnblockUserFragment.kt", l = {}, m = "invokeSuspend")
public final class UnblockAnimationEndCoroutine extends h implements p_2<z_2, d<? super k>, Object> {
  public final UnblockCallback callback;

  @Override
  public final Object d(z_2 scope, d<? super k> continuation) {
    // Each run creates a fresh instance through e() and executes its body with k.a.
    return ((UnblockAnimationEndCoroutine) (d) e(scope, continuation)).g(k.a);
  }

  public UnblockAnimationEndCoroutine(UnblockCallback unblockCallback, d continuation) {
    super(2, continuation);
    this.callback = unblockCallback;
  }

  @Override
  public final d<k> e(Object value, d<?> continuation) {
    y.o.c.h.e(continuation, "completion");
    // Every start gets a new instance that shares the same callback.
    return (d<k>) (d) new UnblockAnimationEndCoroutine(this.callback, continuation);
  }

  // Shows the unblock button again and hides the progress bar.
  @Override
  public final Object g(Object result) {
    // A failed result is rethrown before any view is touched.
    CoroutineUtils.throwOnFailure(result);
    RelativeLayout relativeLayout = (RelativeLayout) this.callback.fragment.findChildView(R.id.unblockUser);
    y.o.c.h.d(relativeLayout, "unblockUser");
    // This undoes the visibility change made when the unblock button was tapped. The view access
    // must run on the thread that owns the fragment's views.
    relativeLayout.setVisibility(View.VISIBLE);
    ProgressBar progressBar = (ProgressBar) this.callback.fragment.findChildView(R.id.progressBar);
    y.o.c.h.d(progressBar, "progressBar");
    progressBar.setVisibility(View.GONE);
    return k.a;
  }
}
