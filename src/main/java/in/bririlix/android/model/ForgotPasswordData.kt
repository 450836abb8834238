/*
 * An immutable item of id, label and type strings, listed by ForgotPasswordResponse.
 */
package `in`.bririlix.android.model

data class ForgotPasswordData(val id: String, val label: String, val type: String)
