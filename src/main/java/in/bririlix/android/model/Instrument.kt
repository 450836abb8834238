/*
 * Holds one instrument's descriptive and price fields as mutable properties and lets them be
 * passed through an Android Parcel. writeToParcel writes all nineteen properties in their
 * declaration order. The CREATOR companion rebuilds an Instrument by reading them back in that
 * same order through the primary constructor, so the property list, the writes and the reads must
 * change together.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an Instrument can be built with no arguments; execution is the
 * only nullable property.
 */
data class Instrument(
    var display_name: String = "",
    var tradable: Boolean = false,
    var index: Boolean = false ,
    var token: String = "",
    var exchange: String = "",
    var trading_symbol: String = "",
    var description: String = "",
    var lotsize: Int = 0,
    var ltp: Double = 0.0,
    var change: Double = 0.0,
    var pchange: Double = 0.0,
    var ltt: Long = 0,
    var subscriptionCount: Int = 0,
    var execution:String? = "NORMAL",
    var highDpr:Double =0.0,
    var lowDpr:Double =0.0,
    var expiry:String = "0",
    var yearlyLow: Double = 0.0,
    var yearlyHigh: Double = 0.0
    ) : Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display_name)
        // The flag is stored as an int: true becomes 1 and false becomes 0, and createFromParcel
        // turns any nonzero int back into true.
        parcel.writeInt(if (tradable) 1 else 0)
        parcel.writeInt(if (index) 1 else 0)
        parcel.writeString(token)
        parcel.writeString(exchange)
        parcel.writeString(trading_symbol)
        parcel.writeString(description)
        parcel.writeInt(lotsize)
        parcel.writeDouble(ltp)
        parcel.writeDouble(change)
        parcel.writeDouble(pchange)
        parcel.writeLong(ltt)
        parcel.writeInt(subscriptionCount)
        // Because execution may be null, its read in createFromParcel has no !! assertion, unlike
        // the other string reads.
        parcel.writeString(execution)
        parcel.writeDouble(highDpr)
        parcel.writeDouble(lowDpr)
        parcel.writeString(expiry)
        parcel.writeDouble(yearlyLow)
        parcel.writeDouble(yearlyHigh)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Instrument> {
        /**
         * Arguments are positional, so swapping two reads of the same kind, such as ltp and
         * change, would compile and silently put each value in the wrong property.
         */
        override fun createFromParcel(parcel: Parcel): Instrument {
            // Fields are read in the order written by writeToParcel
            return Instrument(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<Instrument?> {
            return arrayOfNulls(size)
        }
    }
}
