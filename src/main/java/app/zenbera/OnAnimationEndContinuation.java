package app.zenbera;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;

import y.k;
import y.m.d;
import y.m.j.a.e;
import y.m.j.a.h;
import y.o.b.p_2;

@e(
        c = "in.bririlix.android.ui.activity.login.zenbeRa.ZenbeRaFragment$onClick$1$onAnimationEnd$1",
        f = "ZenbeRaFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OnAnimationEndContinuation extends h implements p_2 {
    public final AnimationEndCallback callback;

    @Override
    public final d<k> e(Object value, d<?> completion) {
        y.o.c.h.e(completion, "completion");
        return (d<k>) (d) new OnAnimationEndContinuation(this.callback, completion);
    }

    @Override
    public final Object d(Object value, Object completionObject) {
        k unit = k.a;
        d completion = (d) completionObject;
        y.o.c.h.e(completion, "completion");
        AnimationEndCallback endCallback = this.callback;
        completion.getContext();
        CoroutineUtils.throwOnFailure(unit);
        RelativeLayout resetButton = (RelativeLayout) endCallback.fragment._$_findCachedViewById(R.id.resetTwoFa);
        y.o.c.h.d(resetButton, "resetTwoFa");
        // 0 is VISIBLE and 8 is GONE, the reverse of what onClick set before sending.
        resetButton.setVisibility(0);
        ProgressBar progressBar = (ProgressBar) endCallback.fragment._$_findCachedViewById(R.id.progressBar);
        y.o.c.h.d(progressBar, "progressBar");
        progressBar.setVisibility(8);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        // A failed result is rethrown before any view is touched.
        CoroutineUtils.throwOnFailure(result);
        RelativeLayout resetButton = (RelativeLayout) this.callback.fragment._$_findCachedViewById(R.id.resetTwoFa);
        y.o.c.h.d(resetButton, "resetTwoFa");
        resetButton.setVisibility(0);
        ProgressBar progressBar = (ProgressBar) this.callback.fragment._$_findCachedViewById(R.id.progressBar);
        y.o.c.h.d(progressBar, "progressBar");
        progressBar.setVisibility(8);
        return k.a;
    }

    public OnAnimationEndContinuation(AnimationEndCallback callback, d completion) {
        super(2, completion);
        this.callback = callback;
    }
}
