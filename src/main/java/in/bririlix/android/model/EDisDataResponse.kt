/*
 * Wraps an EDis payload with status, message and an html flag; every field is required.
 */
package `in`.bririlix.android.model

data class EDisDataResponse(
        val status: String,
        val message: String,
        val data: EDis,
        val html: Boolean
)
