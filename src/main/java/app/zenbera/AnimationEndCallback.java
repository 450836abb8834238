/*
 * Undoes the fragment's busy state: onConfirm launches a new OnAnimationEndContinuation in
 * GlobalScope with the main dispatcher, and that coroutine shows the fragment's reset button and
 * hides its progress bar.
 */
package app.zenbera;

import app.common.ConfirmListener;
import app.common.CoroutineUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AnimationEndCallback implements ConfirmListener {
    public final ZenbeRaFragment fragment;

    public AnimationEndCallback(ZenbeRaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        GlobalScope scope = GlobalScope.INSTANCE;
        CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
        CoroutineUtils.launch(scope, Dispatchers.getMain(), null, new OnAnimationEndContinuation(this, null), 2, null);
    }
}
