/*
 * Shows one answer field per security question and forwards the typed text to the listener through
 * a ForgotAnswerWatcher attached at each bind. Holders are recycled, so each bind detaches the
 * previous watcher before attaching a new one, and a field never reports to two questions.
 */
package app.forgotpassword

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.ForgotPasswordAnswerListener
import app.databinding.SecurityAnswerBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.ForgotPasswordData

class ForgotPasswordQuestionAdapter(
    private val questions: List<ForgotPasswordData>,
    private val callback: ForgotPasswordAnswerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class QuestionViewHolder(val binding: SecurityAnswerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept on the holder so the next bind can remove it from answerField.
         */
        var watcher: ForgotAnswerWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SecurityAnswerBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_forgot_pswd_detail,
            parent,
            false
        ) as SecurityAnswerBinding
        return QuestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            val question = questions[position]
            // Removing the old watcher before the text is cleared keeps setText("") from sending
            // an empty answer for the previous question.
            holder.watcher?.let { holder.binding.answerField.removeTextChangedListener(it) }
            // A holder rebound to another question drops the old question's text.
            if (holder.binding.data != question) holder.binding.answerField.setText("")
            holder.binding.data = question
            // Set again on every bind so answers are always typed in capitals.
            holder.binding.answerField.filters = arrayOf(InputFilter.AllCaps())
            val watcher = ForgotAnswerWatcher(holder, callback, question)
            holder.watcher = watcher
            holder.binding.answerField.addTextChangedListener(watcher)
        }
    }

    override fun getItemCount(): Int {
        return questions.size
    }

}
