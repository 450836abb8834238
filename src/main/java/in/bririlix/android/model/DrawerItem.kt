/*
 * Pairs an immutable text label with an immutable Int icon.
 */
package `in`.bririlix.android.model

data class DrawerItem (val label: String, val icon: Int)
