/*
 * Login payload; only auth_token and login_id are var and can be reassigned after construction.
 */
package `in`.bririlix.android.model

data class LoginResponseData(
    val alert: String,
    var auth_token: String,
    val reset_password: Boolean,
    val reset_two_fa: Boolean,
    val twofa_enabled: Boolean,
    val twofa: TwoFa,
    var login_id: String
)
