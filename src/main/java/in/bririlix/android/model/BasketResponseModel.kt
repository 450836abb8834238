/*
 * Holds a response's message, status and list of Basket entries.
 */
package `in`.bririlix.android.model

import java.util.ArrayList

data class BasketResponseModel(
    val message: String,
    val status: String,
    val data: ArrayList<Basket>
)
