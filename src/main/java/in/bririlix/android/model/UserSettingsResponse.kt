/*
 * Pairs a status string with one UserSettings object as its data.
 */
package `in`.bririlix.android.model

data class UserSettingsResponse (
    val status: String,
    val data: UserSettings
)
