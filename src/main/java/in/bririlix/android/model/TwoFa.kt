/*
 * Groups a list of Question objects with a twofa_token string and a type string.
 */
package `in`.bririlix.android.model

data class TwoFa(
    val questions: List<Question>,
    val twofa_token: String,
    val type: String
)
