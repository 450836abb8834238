/*
 * Describes a nestable entry whose submenu is a nullable list of further Drawer nodes.
 */
package `in`.bririlix.android.model

data class Drawer (
     var title: String,
     var submenu: List<Drawer>?,
     var isWebLink: Boolean = false,
     var openOutside: Boolean = false,
     var webLink: String?,
     var icon: String?){
}
