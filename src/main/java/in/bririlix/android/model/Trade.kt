/*
 * Holds one trade record as an immutable data class and lets Android pass it through a Parcel.
 * writeToParcel writes the twenty-five properties in constructor order, and the nested Creator,
 * exposed as the static CREATOR field, reads them back with matching calls in that same order.
 * Adding, removing or reordering a property means changing the write sequence and the read
 * sequence together, or values shift into the wrong fields and types.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * All string properties are non-null, and createFromParcel asserts each read string with !!, so a
 * parcel carrying a null string throws NullPointerException instead of building a Trade.
 */
data class Trade(
    val book_type: String,
    val broker_id: String,
    val client_id: String,
    val disclosed_vol: Int,
    val disclosed_vol_remaining: Int,
    val exchange: String,
    val exchange_order_id: String,
    val exchange_time: Long,
    val filled_quantity: Int,
    val instrument_token: String,
    val login_id: String,
    val oms_order_id: String,
    val order_entry_time: Long,
    val order_price: Double,
    val order_side: String,
    val order_type: String,
    val original_vol: Int,
    val pan: String,
    val pro_cli: String,
    val product: String,
    val trade_number: String,
    val trade_price: Double,
    val trade_quantity: Int,
    val trade_time: Long,
    val trading_symbol: String
) : Parcelable {

    /**
     * Call types follow property types: strings, ints for the volumes and quantities, longs for
     * the three time fields and doubles for the two prices; the flags argument is not consulted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(book_type)
        parcel.writeString(broker_id)
        parcel.writeString(client_id)
        parcel.writeInt(disclosed_vol)
        parcel.writeInt(disclosed_vol_remaining)
        parcel.writeString(exchange)
        parcel.writeString(exchange_order_id)
        parcel.writeLong(exchange_time)
        parcel.writeInt(filled_quantity)
        parcel.writeString(instrument_token)
        parcel.writeString(login_id)
        parcel.writeString(oms_order_id)
        parcel.writeLong(order_entry_time)
        parcel.writeDouble(order_price)
        parcel.writeString(order_side)
        parcel.writeString(order_type)
        parcel.writeInt(original_vol)
        parcel.writeString(pan)
        parcel.writeString(pro_cli)
        parcel.writeString(product)
        parcel.writeString(trade_number)
        parcel.writeDouble(trade_price)
        parcel.writeInt(trade_quantity)
        parcel.writeLong(trade_time)
        parcel.writeString(trading_symbol)
    }

    /**
     * Returns 0 to report that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A single instance of this class is created and stored in CREATOR.
     */
    class Creator : Parcelable.Creator<Trade> {
        // Fields are read back in the order writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel): Trade {
            return Trade(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        /**
         * Gives an array of the requested size filled with nulls, for reading arrays of Trade.
         */
        override fun newArray(size: Int): Array<Trade?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trade> = Creator()
    }
}
