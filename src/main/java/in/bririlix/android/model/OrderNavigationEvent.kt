/*
 * Carries an integer position as an event, and equality compares only that position.
 */
package `in`.bririlix.android.model

data class OrderNavigationEvent(val position: Int)
