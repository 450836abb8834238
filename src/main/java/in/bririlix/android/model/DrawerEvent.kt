/*
 * Wraps one immutable Int, state, and places no range on it.
 */
package `in`.bririlix.android.model

data class DrawerEvent (val state: Int)
