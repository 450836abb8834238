/*
 * Holds a named basket of orders and flattens it into an Android Parcel so it can be passed
 * between components. writeToParcel writes six strings, then the order count, then each
 * BasketOrder inline. Creator reads them back in exactly that order, so both sides must change
 * together.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class Basket(
    val basket_id: String,
    val basket_type: String,
    val login_id: String,
    var name: String,
    val order_type: String,
    val product_type: String,
    val orders: ArrayList<BasketOrder>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(basket_id)
        parcel.writeString(basket_type)
        parcel.writeString(login_id)
        parcel.writeString(name)
        parcel.writeString(order_type)
        parcel.writeString(product_type)
        // The count comes first so that reading knows how many BasketOrder records follow; an
        // empty list writes 0 and reads back empty.
        parcel.writeInt(orders.size)
        for (p in orders) {
            p.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Basket> {
        /**
         * The `!!` calls throw if a string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): Basket = Basket(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<BasketOrder>(size).apply {
                    // A count of 2 reads two BasketOrder records back to back.
                    for (i in 0 until size) {
                        add(BasketOrder.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<Basket?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Basket> = Creator()
    }
}
