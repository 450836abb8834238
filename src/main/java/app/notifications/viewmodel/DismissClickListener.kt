package app.notifications.viewmodel

import android.view.View

/**
 * Takes taps on an alert row so they do nothing: only its Buy and Sell buttons act.
 */
object DismissClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
