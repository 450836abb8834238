package app.config

import android.text.style.ClickableSpan
import android.view.View
import app.dashboard.LinkClickListener

/**
 * Clickable span over the linked word; a tap goes to the word's listener.
 */
class LinkSpan(private val link: Pair<String, LinkClickListener>) : ClickableSpan() {
    override fun onClick(view: View) {
        link.second.onClick(view)
    }
}
