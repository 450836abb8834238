/*
 * A fragment that shows either a PIN setup or a list of security questions, chosen from
 * LoginActivity.loginResponseLiveData. QuestionAdapter reports each entry back through
 * onAnswerSelected, which keeps one answer per question_id. On submit, the same answers list goes
 * to SaveTwoFaCoroutine on the view model's scope, and SetTwoFaCallback restores the button
 * afterwards. EventBus registration lasts from onStart to onStop, so keyboard events fold the app
 * bar only while the fragment is started.
 */
package app.base.viewmodel

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.rudra.mudra.R

import app.common.AnswerListener
import app.databinding.ListScreenBinding
import app.login.twofa.QuestionAdapter
import app.network.api.CoroutineErrorHandler

import `in`.bririlix.android.model.Answer
import `in`.bririlix.android.model.KeyboardEvent
import `in`.bririlix.android.model.LoginResponseData
import `in`.bririlix.android.model.Question
import `in`.bririlix.android.ui.activity.login.LoginActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.launch

/**
 * Collects either a PIN and its confirmation or answers to security questions from
 * LoginActivity.loginResponseLiveData, then submits them through SaveTwoFaCoroutine.
 */
class SetTwoFaDialog : Fragment(),AnswerListener, TextView.OnEditorActionListener,
    View.OnClickListener {
    /**
     * Provided by Koin. Its scope runs the save, and its repository and context are used inside
     * SaveTwoFaCoroutine.
     */
    private val viewModel: BaseViewModel by viewModel()
    /**
     * Holds at most one entry per question_id. The general adapter and SaveTwoFaCoroutine receive
     * this same list instance, so both see later edits to it.
     */
    val answers= arrayListOf<Answer>()
    private lateinit var binding: ListScreenBinding

    /**
     * A second answer for a question replaces the first in place and keeps its position. For
     * example, answering question 7 twice leaves one entry holding the newer text.
     */
    override fun onAnswerSelected(answer: Answer) {
        if(answers.any{it.question_id==answer.question_id})
        {

            answers[answers.indexOfFirst{it.question_id==answer.question_id}]=answer
        }
        else
        {
            answers.add(answer)
        }

// Runs whenever the list holds exactly five entries after an update, including when an answer is
// replaced while the count is already five. Each question whose id has no answer is then refreshed
// by its position in the live data's list, which matches the adapter's order in general mode.
if (answers.size==5)
{
    if (LoginActivity.loginResponseLiveData.value != null)
    {
    // Refresh every question that is still left without an answer
    for (i in 0 until LoginActivity.loginResponseLiveData.value!!.twofa.questions.size)
    {
        if(!answers.any{it.question_id==LoginActivity.loginResponseLiveData.value!!.twofa.questions[i].question_id} )
        {

            requireView().findViewById<RecyclerView>(R.id.questionRecyclerView).adapter?.notifyItemChanged(i)

            Log.d("ansTag",i.toString())


         }
    }
    }
}
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to the view's lifecycle, and each emission replaces the adapter.
        // Any exception, such as an empty questions list in PIN mode, is printed and swallowed,
        // and the list is left as it was.
        LoginActivity.loginResponseLiveData.observe(viewLifecycleOwner, Observer {
            try {
                when (it.twofa.type) {
                    "PIN" -> {
                        binding.setTitle("Please set your pin")
                        setupPinQuestions(it.twofa.questions)
                    }
                    else -> {
                        binding.setTitle("Please answer any 5 questions")
                        setupGeneralQuestions(it.twofa.questions)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // This is wired here rather than in onCreateView because requireView() needs the view that
        // onCreateView returned.
        requireView().findViewById<RelativeLayout>(R.id.submitAnswer).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Hides the keyboard, then swaps the button for the progress bar. The button stays hidden
        // until SetTwoFaCallback.onConfirm shows it again.
        if (view!!.id == R.id.submitAnswer) {
            // The keyboard is hidden only while it accepts text. A null current focus passes a
            // null token.
            val mgr =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (mgr.isAcceptingText) {
                mgr.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
            }
            requireView().findViewById<RelativeLayout>(R.id.submitAnswer).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // The live data must hold a value by the time submit is pressed; otherwise this throws
            // before the save is launched.
            val loginResponseData: LoginResponseData = LoginActivity.loginResponseLiveData.value!!
            val callback = SetTwoFaCallback(this)
            // Exceptions that save() does not catch itself are handed to
            // CoroutineErrorHandler.exceptionHandler.
            viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) {
                SaveTwoFaCoroutine(viewModel, loginResponseData, answers, callback).save()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set here because onActivityCreated, which runs later, calls
        // binding.setTitle.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_set_two_fa, container, false)
        return binding.root
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true, consuming the event, on the Done action or on any key-down event. Either
        // one triggers the same path as tapping submit.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN) || (event != null && event.action == KeyEvent.KEYCODE_ENTER)) {
            requireView().findViewById<RelativeLayout>(R.id.submitAnswer).performClick()
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardEvent(event: KeyboardEvent) {
        // Collapses the app bar while the keyboard is open and expands it when the keyboard
        // closes.
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout)
            .setExpanded(!event.isOpen)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so onKeyboardEvent runs only while the fragment is
        // started and its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun setupPinQuestions(questions: List<Question>) {
        // Builds two rows: the server's first question with its own id, and a local confirmation
        // row with id 1. The questions list must contain at least one item, and SaveTwoFaCoroutine
        // compares the first two answers.
        val mPinQuestions = arrayOf(
            Question(questions[0].question, questions[0].question_id),
            Question("Confirm your pin", 1)
        )
        val list = mPinQuestions.asList()
        requireView().findViewById<RecyclerView>(R.id.questionRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.questionRecyclerView).isNestedScrollingEnabled=true
        requireView().findViewById<RecyclerView>(R.id.questionRecyclerView).adapter = QuestionAdapter(
            requireContext(),
            list,
            this,
            this,
            "PIN"
        )
    }

    /**
     * Unlike PIN mode, the shared answers list is passed to the adapter along with the server's
     * full question list.
     */
    fun setupGeneralQuestions(questions: List<Question>) {

        requireView().findViewById<RecyclerView>(R.id.questionRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.questionRecyclerView).adapter = QuestionAdapter(
            requireContext(),
            questions,
            this,
            this,
            "GENERAL_QUESTIONS",
            answers
        )
    }
}
