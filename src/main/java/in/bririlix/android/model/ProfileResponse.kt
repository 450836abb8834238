/*
 * Wraps one Profile with a status string, both fixed once built.
 */
package `in`.bririlix.android.model

data class ProfileResponse(val status: String, val data: Profile)
