/*
 * Holds a client id and a headers list beside nested lists of strings, and their sizes are not
 * checked against each other.
 */
package `in`.bririlix.android.model

data class FundData (val client_id: String,
                     val headers: List<String>,
                     val values: List<List<String>>)
