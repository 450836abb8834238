/*
 * Holds a response with status and message text and a single Instrument payload.
 */
package `in`.bririlix.android.model

data class AddInstrumentResponse(
    val status: String,
    val message: String,
    val data: Instrument
)
