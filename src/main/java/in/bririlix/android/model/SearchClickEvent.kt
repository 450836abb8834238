/*
 * Event whose only field, clicked, defaults to true, so SearchClickEvent() means clicked.
 */
package `in`.bririlix.android.model

data class SearchClickEvent(val clicked: Boolean = true)
