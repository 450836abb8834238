/*
 * Pairs a status string with a Payment that holds the payment URL.
 */
package `in`.bririlix.android.model

data class PaymentResponse(val data: Payment, val status: String)
