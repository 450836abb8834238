/*
 * Holds a status string, a message string and one TriggerPriceRange as its data.
 */
package `in`.bririlix.android.model

data class TriggerPriceRangeResponse(
    val status: String,
    val data: TriggerPriceRange,
    val message: String
)
