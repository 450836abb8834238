/*
 * Carries one boolean flag; two instances are equal when isRefresh matches.
 */
package `in`.bririlix.android.model

data class RefreshOrdersEvent(val isRefresh: Boolean)
