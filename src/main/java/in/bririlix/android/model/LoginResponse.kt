/*
 * Login reply holding a status, a message and the LoginResponseData payload.
 */
package `in`.bririlix.android.model

data class LoginResponse(val status: String, val message: String, val data: LoginResponseData)
