/*
 * Holds one trading order as a data class that Android can pass between components as a
 * Parcelable. writeToParcel writes every constructor property in declaration order.
 * Creator.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both methods together. The CREATOR field in the companion
 * object is how the platform finds the Creator when it unparcels an Order.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Being a data class, equals, hashCode and copy cover all forty constructor properties; only the
 * last four are var and can change after construction.
 */
data class Order(
        val rejection_reason: String,
        val login_id: String,
        val exchange: String,
        val filled_quantity: Int,
        val mode: String,
        val validity: String,
        val order_side: String,
        val market_protection_percentage: Double,
        val instrument_token: String,
        val order_entry_time: Long,
        val amo: Boolean,
        val trigger_price: Double,
        val disclosed_quantity: Int,
        val average_price: Double,
        val remaining_quantity: Int,
        val oms_order_id: String,
        val order_status: String,
        val user_order_id: String,
        val average_trade_price: Double,
        val lot_size: Int,
        val trading_symbol: String,
        val exchange_order_id: String,
        val trade_price: Double,
        val deposit: Double,
        val quantity: Int,
        val pro_cli: String,
        val order_type: String,
        val price: Double,
        val product: String,
        val execution_type: String?,
        val spread_token: String?,
        val exchange_time: Long,
        val is_trailing: Boolean,
        val stop_loss_value: Double?,
        val trailing_stop_loss: Double?,
        val square_off_value: Double?,
        var display_time: Long,
        var leg_order_indicator:String?,
        var nnf_id:String?,
        var last_activity_reference:String?
) : Parcelable {

    /**
     * The parcel has no field names, so each value is found only by its position; the reader
     * depends on this exact sequence of types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rejection_reason)
        parcel.writeString(login_id)
        parcel.writeString(exchange)
        parcel.writeInt(filled_quantity)
        parcel.writeString(mode)
        parcel.writeString(validity)
        parcel.writeString(order_side)
        parcel.writeDouble(market_protection_percentage)
        parcel.writeString(instrument_token)
        parcel.writeLong(order_entry_time)
        // Booleans go out as an Int, 1 or 0, and come back through readInt() != 0.
        parcel.writeInt(if (amo) 1 else 0)
        parcel.writeDouble(trigger_price)
        parcel.writeInt(disclosed_quantity)
        parcel.writeDouble(average_price)
        parcel.writeInt(remaining_quantity)
        parcel.writeString(oms_order_id)
        parcel.writeString(order_status)
        parcel.writeString(user_order_id)
        parcel.writeDouble(average_trade_price)
        parcel.writeInt(lot_size)
        parcel.writeString(trading_symbol)
        parcel.writeString(exchange_order_id)
        parcel.writeDouble(trade_price)
        parcel.writeDouble(deposit)
        parcel.writeInt(quantity)
        parcel.writeString(pro_cli)
        parcel.writeString(order_type)
        parcel.writeDouble(price)
        parcel.writeString(product)
        // writeString accepts null, so these two nullable strings are written directly and read
        // back with plain readString.
        parcel.writeString(execution_type)
        parcel.writeString(spread_token)
        parcel.writeLong(exchange_time)
        parcel.writeInt(if (is_trailing) 1 else 0)
        // A nullable Double needs a flag first. If stop_loss_value is null, only 0 is written and
        // the reader skips readDouble. If it is 12.5, the parcel gets 1 and then 12.5.
        if (stop_loss_value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(stop_loss_value)
        } else {
            parcel.writeInt(0)
        }
        if (trailing_stop_loss != null) {
            parcel.writeInt(1)
            parcel.writeDouble(trailing_stop_loss)
        } else {
            parcel.writeInt(0)
        }
        if (square_off_value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(square_off_value)
        } else {
            parcel.writeInt(0)
        }
        // display_time comes after the three optional doubles, so it sits at a different byte
        // offset depending on how many of them were present.
        parcel.writeLong(display_time)
        // The last three strings are nullable and follow the same direct writeString pattern as
        // execution_type.
        parcel.writeString(leg_order_indicator)
        parcel.writeString(nnf_id)
        parcel.writeString(last_activity_reference)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every non-null String property is read with !!, so a null in any of those positions throws
     * NullPointerException instead of building an Order.
     */
    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Nullable doubles are written as a presence flag followed by the value
            return Order(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * The platform calls this to allocate a typed array of the requested size, with every slot
         * null, before filling it from a parcel.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android looks up a static field named CREATOR on Parcelable classes.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }


}
