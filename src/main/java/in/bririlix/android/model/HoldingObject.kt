package `in`.bririlix.android.model

/**
 * The holdings list is sorted in place by HoldingsViewModel, so it stays mutable.
 */
data class HoldingObject(
    val holdings: ArrayList<Holding>
)
