/*
 * Holds a single immutable search string, which is the only field compared for equality.
 */
package `in`.bririlix.android.model

data class SearchPortfolio(
    val search: String
)
