/*
 * Carries a toolbar title, a class name and a back-arrow flag, which is off by default.
 */
package `in`.bririlix.android.model

data class ToolbarEvent(
    val title: String,
    val className: String,
    val isBackArrowEnable: Boolean = false
)
