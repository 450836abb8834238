/*
 * Describes a notification tied to a trading symbol and a client, with a seen flag, a Long
 * timestamp and nested NotificationData. It serializes through Parcel, and the write and read
 * orders must match field for field, with the nested data last.
 */
package `in`.bririlix.android.model

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    val type: String,
    val trading_symbol: String,
    val seen: Boolean,
    val id: String,
    val generated_at: Long,
    val client_id: String,
    val data: NotificationData
) : Parcelable {
    /**
     * Reads the fields back in write order and decodes the nested NotificationData in place from
     * the same parcel, so it must come after client_id. The !! reads assume the strings were
     * written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        NotificationData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(trading_symbol)
        parcel.writeInt(if (seen) 1 else 0)
        parcel.writeString(id)
        parcel.writeLong(generated_at)
        parcel.writeString(client_id)
        // Writes the nested data inline, with no type marker, to match the constructor's direct
        // createFromParcel call. It passes 0 for flags regardless of the outer flags.
        data.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

}
