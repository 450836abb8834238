/*
 * Groups four strings, dpid, pledgedtls, reqid and version, into one immutable value.
 */
package `in`.bririlix.android.model

data class EPledge(
    val dpid: String,
    val pledgedtls: String,
    val reqid: String,
    val version: String
)
