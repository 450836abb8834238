/*
 * Describes a menu entry: a title, an optional web link, and flags for how it opens.
 */
package `in`.bririlix.android.model

data class SubMenu(
    var title: String,
    var isWebLink: Boolean = false,
    var openOutside: Boolean = false,
    var webLink: String?
)
