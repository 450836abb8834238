/*
 * Pairs question text with its integer id; neither can be reassigned.
 */
package `in`.bririlix.android.model

data class Question(
    val question: String,
    val question_id: Int
)
