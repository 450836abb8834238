/*
 * Pairs a nullable LoginResponseData with a fragmentType string in one immutable event.
 */
package `in`.bririlix.android.model

data class LoginEvent(val loginResponseData: LoginResponseData?,val fragmentType:String)
