/*
 * Carries eight string fields plus a nested SeldaTraData order, made Parcelable so it can be
 * passed through a Parcel.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class SeldaTra(
        val action_type: String,
        val client_id: String,
        val created_at: String,
        val expiry_time: String,
        val id: String,
        val status: String,
        val type: String,
        val updated_at: String,
        val order: SeldaTraData
) : Parcelable {
    /**
     * Reads the fields back in the exact order writeToParcel writes them, order last. A null
     * string in the parcel throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            SeldaTraData.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action_type)
        parcel.writeString(client_id)
        parcel.writeString(created_at)
        parcel.writeString(expiry_time)
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(updated_at)
        // Must stay last, because the constructor reads the order after the eight strings. It
        // passes 0 rather than the incoming flags.
        order.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object through the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<SeldaTra> {
        override fun createFromParcel(parcel: Parcel): SeldaTra {
            return SeldaTra(parcel)
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<SeldaTra?> {
            return arrayOfNulls(size)
        }
    }


}
