/*
 * Bundles the fields for changing an order and makes them Parcelable, so Android can pass them
 * between components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and with the same encoding. The CREATOR companion rebuilds each instance through that
 * constructor.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class ModifyOrderParams(
    val quantity: Int,
    val price: Double?,
    val product: String?,
    val exchange: String,
    val token: String,
    val trade_symbol: String,
    val ltp: Double,
    val orderType: String?,
    val isSquaringOff: Boolean,
    val orderSide: String = "windowBuy"
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A leading int of 0 means
     * price was null; any other value means a double follows. The !! reads assume those strings
     * were written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0)
            null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        // A nullable price is stored as a presence flag: 0 alone for null, or 1 followed by the
        // double. For example, 101.5 is written as 1 and then 101.5.
        if (price == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(product)
        parcel.writeString(exchange)
        parcel.writeString(token)
        parcel.writeString(trade_symbol)
        parcel.writeDouble(ltp)
        parcel.writeString(orderType)
        // The Boolean is stored as the int 1 or 0, and the constructor reads any nonzero int as
        // true.
        parcel.writeInt(if (isSquaringOff) 1 else 0)
        parcel.writeString(orderSide)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Android Parcelable machinery can find it. newArray returns an
     * array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ModifyOrderParams> {
        override fun createFromParcel(parcel: Parcel): ModifyOrderParams {
            return ModifyOrderParams(parcel)
        }

        override fun newArray(size: Int): Array<ModifyOrderParams?> {
            return arrayOfNulls(size)
        }
    }

}
