/*
 * Named list of instruments, made Parcelable by @Parcelize; instruments is var and mutable.
 */
package `in`.bririlix.android.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MarketWatch(
    val id: String,
    val  login_id: String,
    val name: String,
    var instruments: ArrayList<Instrument>
): Parcelable
