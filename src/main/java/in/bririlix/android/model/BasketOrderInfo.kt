/*
 * Carries one order's fields between Android components through a Parcel. writeToParcel writes
 * every property in a fixed order, and the nested Creator rebuilds the object by reading the same
 * types back in that same order. The companion's CREATOR field is where the framework finds that
 * Creator. Adding, removing or reordering a property means changing the constructor, writeToParcel
 * and createFromParcel together, or later fields will be read with the wrong types.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class BasketOrderInfo(
    val login_id: String,
    val order_status: String,
    val order_tag: Any,
    val client_id: String,
    val exchange_time: Long,
    val last_activity_reference: Int,
    val leg_order_indicator: String,
    val validity: String,
    val user_order_id: String,
    val square_off_value: Any,
    val trading_symbol : String,
    val rejection_code: Int,
    val trailing_stop_loss: Double,
    val trade_price: Double,
    val price: Double,
    val filled_quantity: Int,
    val disclosed_quantity: Int,
    val average_price: Double,
    val order_entry_time: Long,
    val oms_order_id: String,
    val exchange: String,
    val instrument_token: String,
    val execution_type: String,
    val product: String,
    val spread_token: String,
    val quantity: Int,
    val trigger_price: Double,
    val is_trailing: Boolean,
    val lot_size: Int,
    val order_type: String,
    val order_side: String,
    val stop_loss_value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login_id)
        parcel.writeString(order_status)
        // writeValue stores a type tag before the value, so readValue can rebuild it; this works
        // only for types Parcel knows how to write.
        parcel.writeValue(order_tag)
        parcel.writeString(client_id)
        parcel.writeLong(exchange_time)
        parcel.writeInt(last_activity_reference)
        parcel.writeString(leg_order_indicator)
        parcel.writeString(validity)
        parcel.writeString(user_order_id)
        parcel.writeValue(square_off_value)
        parcel.writeString(trading_symbol)
        parcel.writeInt(rejection_code)
        parcel.writeDouble(trailing_stop_loss)
        parcel.writeDouble(trade_price)
        parcel.writeDouble(price)
        parcel.writeInt(filled_quantity)
        parcel.writeInt(disclosed_quantity)
        parcel.writeDouble(average_price)
        parcel.writeLong(order_entry_time)
        parcel.writeString(oms_order_id)
        parcel.writeString(exchange)
        parcel.writeString(instrument_token)
        parcel.writeString(execution_type)
        parcel.writeString(product)
        parcel.writeString(spread_token)
        parcel.writeInt(quantity)
        parcel.writeDouble(trigger_price)
        // Parcel has no plain boolean writer here, so true becomes 1 and false becomes 0;
        // createFromParcel turns any nonzero int back into true.
        parcel.writeInt(if (is_trailing) 1 else 0)
        parcel.writeInt(lot_size)
        parcel.writeString(order_type)
        parcel.writeString(order_side)
        parcel.writeString(stop_loss_value)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BasketOrderInfo> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): BasketOrderInfo {
            // Arguments are positional, so each read must line up with its constructor parameter;
            // every nullable read is forced with !! and a null value throws instead of producing a
            // partial object.
            return BasketOrderInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(Any::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(Any::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Used by the framework to allocate typed arrays when unparcelling lists of this class.
         */
        override fun newArray(size: Int): Array<BasketOrderInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketOrderInfo> = Creator()
    }
}
