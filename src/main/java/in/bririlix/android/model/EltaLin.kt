/*
 * Holds one immutable string key paired with a string value.
 */
package `in`.bririlix.android.model

data class EltaLin(
    val key:String,
    val value:String
)
