/*
 * Holds a response's status, message and FundData payload.
 */
package `in`.bririlix.android.model

data class FundDataResponse(val status: String, val message: String, val data: FundData)
