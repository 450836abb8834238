/*
 * Pairs an order id with its Order and flattens both into a Parcel, the id first and then the
 * Order's own fields, so Basket can embed each entry inline.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class BasketOrder(
    val order_id: String,
    val order_info: Order
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_id)
        // The Order is written without a class-name header, so reading calls Order.CREATOR
        // directly.
        order_info.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BasketOrder> {
        override fun createFromParcel(parcel: Parcel): BasketOrder = BasketOrder(
            parcel.readString()!!,
            Order.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<BasketOrder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketOrder> = Creator()
    }
}
