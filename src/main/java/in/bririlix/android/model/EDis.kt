/*
 * Groups four immutable String fields without parsing or checking any of them.
 */
package `in`.bririlix.android.model

data class EDis(
        val dp_id: String,
        val encrypted_dtls: String,
        val request_id: String,
        val version: String
)
