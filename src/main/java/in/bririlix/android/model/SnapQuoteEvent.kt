/*
 * Pairs a raw string payload with a flag for twenty-level depth.
 */
package `in`.bririlix.android.model

data class SnapQuoteEvent(val data: String, val isTwentyDepthEnabled: Boolean)
