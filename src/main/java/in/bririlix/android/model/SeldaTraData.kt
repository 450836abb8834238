/*
 * Hand-written Parcelable: writeToParcel writes the nine fields in declaration order, and the
 * Parcel constructor, reached through the CREATOR companion, reads them back in the same order and
 * types.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The order placed when a GTT record triggers, as sent in SeldaTraRequestData, with the
 * instrument's trading_symbol that the server adds.
 */
data class SeldaTraData(
        val exchange: String,
        val instrument_token: String,
        val trading_symbol: String,
        val order_side: String,
        val order_type: String,
        val product: String,
        val price: Double,
        val trigger_price: Double,
        val quantity: Int
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly; a null string read from the parcel throws at its
     * !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt())

    /**
     * Adding or reordering a field needs the same change here and in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exchange)
        parcel.writeString(instrument_token)
        parcel.writeString(trading_symbol)
        parcel.writeString(order_side)
        parcel.writeString(order_type)
        parcel.writeString(product)
        parcel.writeDouble(price)
        parcel.writeDouble(trigger_price)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a static CREATOR field; naming the companion CREATOR exposes it to Java
     * under that name.
     */
    companion object CREATOR : Parcelable.Creator<SeldaTraData> {
        override fun createFromParcel(parcel: Parcel): SeldaTraData {
            return SeldaTraData(parcel)
        }

        override fun newArray(size: Int): Array<SeldaTraData?> {
            return arrayOfNulls(size)
        }
    }
}
