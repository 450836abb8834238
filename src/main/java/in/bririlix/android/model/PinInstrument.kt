/*
 * Describes a pinned instrument by display name, token, exchange and trading symbol, plus flags
 * for whether it is tradable and whether it is an index. It implements Parcelable so it can travel
 * in Android bundles and intents. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, with each boolean stored as the int 1 or 0.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class PinInstrument(
    var display_name: String,
    var is_tradable: Boolean = false,
    var is_index: Boolean = false,
    var token: String,
    var exchange: String,
    var trading_symbol: String
): Parcelable{

    /**
     * Reads the fields back in the order writeToParcel wrote them, treating any nonzero int as
     * true. The !! throws if a string slot comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display_name)
        parcel.writeInt(if (is_tradable) 1 else 0)
        parcel.writeInt(if (is_index) 1 else 0)
        parcel.writeString(token)
        parcel.writeString(exchange)
        parcel.writeString(trading_symbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator by the name CREATOR; newArray returns an array of the requested
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<PinInstrument> {
        override fun createFromParcel(parcel: Parcel): PinInstrument {
            return PinInstrument(parcel)
        }

        override fun newArray(size: Int): Array<PinInstrument?> {
            return arrayOfNulls(size)
        }
    }
}
