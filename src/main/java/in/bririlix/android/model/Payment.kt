/*
 * Wraps a single payment URL string as a read-only value.
 */
package `in`.bririlix.android.model

data class Payment(val payment_url: String)
