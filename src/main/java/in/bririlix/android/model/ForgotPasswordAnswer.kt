/*
 * Pairs one question string with its answer as an immutable value.
 */
package `in`.bririlix.android.model

data class ForgotPasswordAnswer(val question: String, val answer: String)
