/*
 * Holds an alert's settings and market values and implements Parcelable so Android can pass an
 * Alert between components. writeToParcel writes every field in one fixed order, and
 * Creator.createFromParcel reads them back in that same order into the constructor, so changing
 * one side without the other shifts every later value.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Alert(var exchange: String, var instrument_code: String, var wait_time: String, var condition_type: String, var user_set_values: ArrayList<Double>, var frequency: String, var expiry: Long, var state_after_expiry: String, var user_message: String, var trading_symbol: String, var new_value: Double, var lot_size: Int, var is_index: Boolean, var id: String, var status: String, var change: Double, var pchange: Double, val token: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exchange)
        parcel.writeString(instrument_code)
        parcel.writeString(wait_time)
        parcel.writeString(condition_type)
        // The count goes first so the reader knows how many doubles follow; [100.5, 200.0] is
        // written as 2, 100.5, 200.0.
        parcel.writeInt(user_set_values.size)
        user_set_values.forEach {
            parcel.writeDouble(it)
        }
        parcel.writeString(frequency)
        parcel.writeLong(expiry)
        parcel.writeString(state_after_expiry)
        parcel.writeString(user_message)
        parcel.writeString(trading_symbol)
        parcel.writeDouble(new_value)
        parcel.writeInt(lot_size)
        // Parcel has no plain boolean writer here, so the flag goes out as 1 or 0.
        parcel.writeInt(if (is_index) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeDouble(change)
        parcel.writeDouble(pchange)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Alert> {
        override fun createFromParcel(parcel: Parcel): Alert {
            // Arguments are positional and must match both the constructor order and the write
            // order; readString returns a nullable String, and !! asserts the value written from a
            // non-null field.
            return Alert(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<Double>().apply {
                    // Reads the count, then that many doubles; a count of 0 gives an empty list.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readDouble())
                    }
                },
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Alert?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = Creator()
    }
}
