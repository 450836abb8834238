/*
 * Holds a response that pairs message and status text with one Basket payload.
 */
package `in`.bririlix.android.model

data class AddOrderInBasketResponseModel(
    val message: String,
    val status: String,
    val data: Basket
)
