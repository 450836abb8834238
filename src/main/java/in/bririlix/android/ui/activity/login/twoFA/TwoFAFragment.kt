/*
 * Runs the two-factor step of login: it watches the login response published by LoginActivity and,
 * when it carries questions, fills the question list and wires the submit, zenbeRa and reset
 * controls. Answers reported by the adapter are kept one per question_id, and on submit they are
 * turned into a JSON body and passed to submitAnswersCoroutine in the view model's scope. The
 * reset control either starts resetTwoFaCoroutine or, once viewModel.loading is true, posts a
 * sticky event to return to the login page; that same flag picks the messages shown. Between
 * onStart and onStop the fragment is registered on EventBus, so keyboard events can collapse or
 * expand the app bar.
 */
package `in`.bririlix.android.ui.activity.login.twoFA

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AnswerListener
import app.common.ConfirmListener
import app.databinding.ListStateBinding
import app.login.twofa.QuestionAdapter
import app.login.twofa.QuestionViewModel
import app.login.twofa.resetTwoFaCoroutine
import app.login.twofa.submitAnswersCoroutine
import app.network.api.CoroutineErrorHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rudra.mudra.R
import `in`.bririlix.android.model.Answer
import `in`.bririlix.android.model.KeyboardEvent
import `in`.bririlix.android.model.LoginEvent
import `in`.bririlix.android.model.LoginResponseData
import `in`.bririlix.android.ui.activity.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment serves as both the adapter's AnswerListener and its editor-action listener, so it
 * is passed to QuestionAdapter twice.
 */
class TwoFAFragment : Fragment(), AnswerListener, View.OnClickListener, TextView.OnEditorActionListener {


    private val viewModel by viewModel<QuestionViewModel>()
    private lateinit var binding: ListStateBinding
    /**
     * Set by the login response observer and read with !! in onClick; the buttons only get click
     * listeners inside that observer, so a click means a response has already arrived.
     */
    private var loginData: LoginResponseData? = null
    /**
     * Holds at most one Answer per question_id, in the order each question was first answered.
     */
    private val answers: ArrayList<Answer> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_two_f_a, container, false)
        binding.loadingFlag = false
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each new response replaces the adapter and re-attaches listeners; the collected answers
        // list is kept as is.
        LoginActivity.loginResponseLiveData.observe(viewLifecycleOwner, Observer {
            try {
                loginData = it
                if (it.twofa != null) {
                    if (it.twofa.questions.isNotEmpty()) {
                        requireView().findViewById<RecyclerView>(R.id.questions).layoutManager =
                            LinearLayoutManager(context)
                        requireView().findViewById<RecyclerView>(R.id.questions).adapter =
                            QuestionAdapter(
                                requireContext(),
                                it.twofa.questions,
                                this,
                                this,
                                it.twofa.type
                            )
                        requireView().findViewById<RelativeLayout>(R.id.submitAnswer).setOnClickListener(this)
                        requireView().findViewById<AppCompatTextView>(R.id.zenbeRa)
                            .setOnClickListener(this)
                        requireView().findViewById<RelativeLayout>(R.id.reset_btn).setOnClickListener(this)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // true shows the reset-success message with the "Login" label; false shows the reset
        // prompt with "Proceed to reset".
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.errorMessage = requireContext().resources.getString(R.string.reset_two_fa_success_msg)
                binding.emptyMessage = "Login"
            } else {
                binding.errorMessage = requireContext().resources.getString(R.string.reset_two_fa_msg)
                binding.emptyMessage = "Proceed to reset"
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Registering only while started means onKeyboardEvent runs while the view exists, so
        // requireView there does not throw.
        EventBus.getDefault().register(this@TwoFAFragment)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@TwoFAFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAnswerSelected(answer: Answer) {
        // Example: answering q1 with "a" then "b" replaces the entry in place, so the list keeps
        // size 1 and the latest answer.
        if (answers.any { it.question_id == answer.question_id }) {
            answers[answers.indexOfFirst { answer.question_id == it.question_id }] =
                answer
        } else {
            answers.add(answer)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.submitAnswer -> {
                // The submit control is hidden while the request runs, and a second submit is
                // impossible until the callback shows it again.
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.submitAnswer).visibility = View.GONE
                val inputMethodManager =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // hideSoftInputFromWindow needs the focused view's window token, and the call is
                // made only while the keyboard is accepting text.
                if (inputMethodManager.isAcceptingText) {
                    inputMethodManager.hideSoftInputFromWindow(
                        requireActivity().currentFocus!!.windowToken,
                        0
                    )
                }
                val loginResponseData = loginData!!
                // onConfirm restores the submit control on the main dispatcher, so the view
                // changes run on the UI thread whatever thread calls it.
                val callback = object : ConfirmListener {
                    override fun onConfirm() {
                        GlobalScope.launch(Dispatchers.Main) {
                            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                            requireView().findViewById<RelativeLayout>(R.id.submitAnswer).visibility = View.VISIBLE
                        }
                    }
                }
                // The context is captured now so the coroutine does not call requireContext later,
                // when the fragment may be detached.
                val context = requireContext()
                // Request body: one question_id/answer pair per answer, plus login id, 2FA token and type
                val requestBody = JsonObject()
                val twoFaAnswers = JsonArray()
                // Example: answers q1="a", q2="b" yield
                // [{"question_id":q1,"answer":"a"},{"question_id":q2,"answer":"b"}].
                for (i in 0 until answers.size) {
                    val answerJson = JsonObject()
                    answerJson.addProperty("question_id", answers[i].question_id)
                    answerJson.addProperty("answer", answers[i].answer)
                    twoFaAnswers.add(answerJson)
                }
                requestBody.addProperty("login_id", loginResponseData.login_id)
                requestBody.add("twofa", twoFaAnswers)
                // If twofa is null, Gson's addProperty stores JSON null for the token and the
                // type.
                requestBody.addProperty("twofa_token", loginResponseData.twofa?.twofa_token)
                requestBody.addProperty("type", loginResponseData.twofa?.type)
                // Exceptions thrown inside the coroutine go to
                // CoroutineErrorHandler.exceptionHandler instead of crashing the launch.
                viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) {
                    submitAnswersCoroutine(viewModel, requestBody, context, loginResponseData, callback)
                }
            }
            R.id.zenbeRa -> {
                // A sticky post lets a subscriber that registers later still receive the
                // navigation event.
                EventBus.getDefault().postSticky(LoginEvent(null, "zenbeRaPage"))
            }
            R.id.reset_btn -> {
                // loading must already hold a value; a false value starts a reset, and a true
                // value means the reset step is over, so the button navigates to login.
                if (!viewModel.loading.value!!) {
                    requireView().findViewById<RelativeLayout>(R.id.reset_btn).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.resetProgress).visibility = View.VISIBLE
                    val clientId = loginData!!.login_id
                    val callback = object : ConfirmListener {
                        override fun onConfirm() {
                            GlobalScope.launch(Dispatchers.Main) {
                                requireView().findViewById<RelativeLayout>(R.id.reset_btn).visibility = View.VISIBLE
                                requireView().findViewById<ProgressBar>(R.id.resetProgress).visibility = View.GONE
                            }
                        }
                    }
                    val context = requireContext()
                    // Uses the same hide-then-restore pattern as submit, with the reset button and
                    // its own progress bar.
                    viewModel.scope.launch(CoroutineErrorHandler.exceptionHandler) {
                        resetTwoFaCoroutine(viewModel, clientId, context, callback)
                    }
                } else {
                    EventBus.getDefault().postSticky(LoginEvent(null, "loginPage"))
                }
            }
        }

    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true for the Done action or any key-down event, routing them through
        // performClick so they take exactly the submit path.
        return if (actionId == EditorInfo.IME_ACTION_DONE || event?.action == KeyEvent.ACTION_DOWN || event?.action == KeyEvent.KEYCODE_ENTER) {
            requireView().findViewById<RelativeLayout>(R.id.submitAnswer).performClick()
            true
        } else {
            false
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread; the app bar collapses while the
     * keyboard is open and expands when it closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardEvent(event: KeyboardEvent) {
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(!event.isOpen)
    }
}
