package ui.login

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import `in`.bririlix.android.model.KeyboardEvent
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Watches the visible height of the window: a change larger than threshold pixels means the soft
 * keyboard opened (height shrank) or closed (height grew), and a KeyboardEvent is posted.
 */
class KeyboardLayoutListener(
    private val decorView: View,
    private val rect: Rect,
    private val lastHeight: Ref.IntRef,
    private val threshold: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        decorView.getWindowVisibleDisplayFrame(rect)
        val height = rect.height()
        if (lastHeight.element != 0) {
            if (lastHeight.element - height > threshold) {
                EventBus.getDefault().post(KeyboardEvent(true))
            } else if (height - lastHeight.element > threshold) {
                EventBus.getDefault().post(KeyboardEvent(false))
            }
        }
        lastHeight.element = height
    }
}
