package app.forgotpassword

import android.text.Editable
import android.text.TextWatcher
import app.common.ForgotPasswordAnswerListener
import `in`.bririlix.android.model.ForgotPasswordAnswer
import `in`.bririlix.android.model.ForgotPasswordData

/**
 * Reports the row's whole answer after every edit, keyed by the question's type ("email", "pan"),
 * which becomes the answer's key in the request body.
 */
class ForgotAnswerWatcher(
    private val holder: ForgotPasswordQuestionAdapter.QuestionViewHolder,
    private val callback: ForgotPasswordAnswerListener,
    private val question: ForgotPasswordData
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        callback.onForgotPasswordAnswer(
            ForgotPasswordAnswer(question.type, holder.binding.answerField.text.toString())
        )
    }
}
