package app.zenbera;

import app.common.ConfirmListener;
import app.common.CoroutineUtils;

import p.a.a.k;
import p.job.j0;
import p.job.t0;
import p.job.x_2;

/**
 * Passed to the reset request. onConfirm restores the reset button and hides the progress bar in a
 * new coroutine.
 */
public final class AnimationEndCallback implements ConfirmListener {
    public final ZenbeRaFragment fragment;

    public AnimationEndCallback(ZenbeRaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        t0 scope = t0.e;
        x_2 mainDispatcher = j0.a;
        CoroutineUtils.launch(scope, k.b, null, new OnAnimationEndContinuation(this, null), 2, null);
    }
}
