/*
 * Carries a single integer, changedItem; data class equality and hashing depend on it alone.
 */
package `in`.bririlix.android.model

data class RefreshHoldings(val changedItem: Int)
