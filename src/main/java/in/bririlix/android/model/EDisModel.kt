/*
 * Carries a flag and a URL string between Android components by flattening both into a Parcel and
 * rebuilding them through the CREATOR companion.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class EDisModel(val isUri: Boolean, val edisUrl: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written before the string, so createFromParcel must read them in this order.
        parcel.writeInt(if (isUri) 1 else 0)
        parcel.writeString(edisUrl)
    }

    companion object CREATOR : Parcelable.Creator<EDisModel> {
        override fun createFromParcel(parcel: Parcel): EDisModel {
            // Any nonzero int reads as true, and a null string throws here.
            return EDisModel(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EDisModel?> {
            return arrayOfNulls(size)
        }

    }
}
