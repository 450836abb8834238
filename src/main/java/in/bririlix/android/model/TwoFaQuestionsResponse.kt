/*
 * Wraps a status and a message around a list of Question objects as data.
 */
package `in`.bririlix.android.model

data class TwoFaQuestionsResponse(
    val message: String,
    val status: String,
    val data: List<Question>
)
