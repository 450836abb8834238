/*
 * Pairs a fund type's id with its display title.
 */
package `in`.bririlix.android.model

data class FundType(val id: String, val title: String)
