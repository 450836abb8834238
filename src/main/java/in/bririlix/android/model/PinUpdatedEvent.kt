/*
 * Event carrying an updated flag, which is true when no argument is given.
 */
package `in`.bririlix.android.model

data class PinUpdatedEvent(val updated: Boolean=true)
