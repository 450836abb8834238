/*
 * Immutable pair of a numeric question id and its answer text.
 */
package `in`.bririlix.android.model

data class Answer(val question_id: Int, val answer: String)
