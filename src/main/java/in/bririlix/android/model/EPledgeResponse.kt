/*
 * Pairs a status and message with a single EPledge as its data.
 */
package `in`.bririlix.android.model

data class EPledgeResponse(
    val status: String,
    val message: String,
    val data: EPledge
)
