/*
 * Bundles an OrderRequest with its trading symbol, plus an optional basket order id.
 */
package `in`.bririlix.android.model

data class AddToBasketEvent(
    val orderRequest: OrderRequest,
    val tradingSymbol: String,
    val basketOrderId: String? = null
)
