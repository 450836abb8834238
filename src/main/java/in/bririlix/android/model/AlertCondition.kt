/*
 * Immutable value pairing a condition with its label, color and multi-value flag.
 */
package `in`.bririlix.android.model

data class AlertCondition(val condition: String, val label: String, val color: String, val isMultiValued: Boolean) {

}
