/*
 * Holds a response's message, status and list of fund types.
 */
package `in`.bririlix.android.model

data class FundTypesResponse(val message: String, val status: String, val data: List<FundType>)
