/*
 * Shows one RecyclerView row per two-factor question and connects each row's answer field to the
 * host screen. A text watcher is attached once per view holder when it is created and reports
 * edits through the callback; binding then sets the question, switches to a numeric password
 * keyboard for the "PIN" type and attaches the shared editor-action listener and a touch listener.
 * When the optional answers list holds exactly five entries, every row is drawn as already
 * answered, in the theme's disabled colour, with its listeners removed.
 */
package app.login.twofa

import android.content.Context
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.AnswerListener
import app.databinding.QuestionBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.Answer
import `in`.bririlix.android.model.Question

class QuestionAdapter(
    private val context: Context,
    private val questions: List<Question>,
    private val callback: AnswerListener,
    private val listener: TextView.OnEditorActionListener,
    private val twoFaType: String,
    private val answers: List<Answer>? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class QuestionViewHolder(@JvmField val binding: QuestionBinding) : RecyclerView.ViewHolder(binding.root) {
        @JvmField var pending: Boolean = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val mQuestionBinding: QuestionBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.layout_question, parent, false)
        val holder = QuestionViewHolder(mQuestionBinding)
        // The watcher is added here rather than in onBindViewHolder, so a recycled holder keeps
        // one watcher instead of gaining another on each bind; it receives the holder itself, not
        // a position.
        mQuestionBinding.answer.addTextChangedListener(AnswerTextWatcher(holder, callback))
        return holder
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            holder.binding.question = questions[position]
            // Only the exact string "PIN" changes the input type; every row shares twoFaType, so
            // recycled rows stay consistent.
            if (twoFaType == "PIN") {
                holder.binding.answer.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
            holder.binding.answer.setOnEditorActionListener(listener)
            holder.binding.answer.setOnTouchListener(DrawableTouchListener(holder))
            // The editor and touch listeners set just above are cleared here, so answered rows no
            // longer trigger submit or touch handling.
            if (answers != null && answers.size == 5) {
                val value = TypedValue()
                // With resolveRefs true, value.data holds the final colour resolved from the
                // current theme.
                context.theme.resolveAttribute(R.attr.disableItemColor, value, true)
                holder.binding.submitText.setTextColor(value.data)
                holder.binding.isAnswered = true
                holder.binding.answer.setOnEditorActionListener(null)
                holder.binding.answer.setOnTouchListener(null)
            }
        }
    }
}
