/*
 * Carries a status string together with a list of ForgotPasswordData items.
 */
package `in`.bririlix.android.model

data class ForgotPasswordResponse(val status: String, val data: List<ForgotPasswordData>)
