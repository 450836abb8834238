/*
 * Bundles a status, a message and a mutable list of PinInstrument entries.
 */
package `in`.bririlix.android.model

data class PinnedInstrumentResponse(
    val status: String,
    val message: String,
    val data: ArrayList<PinInstrument>
)
