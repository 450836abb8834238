/*
 * Runs a two-step password-recovery screen. The first tap on reset sends the client id and loads
 * security questions, which arrive through onForgotPasswordResponse; that sets questionsShown and
 * fills the RecyclerView with a ForgotPasswordQuestionAdapter. The adapter reports typed answers
 * back through onForgotPasswordAnswer, which keeps them in answers. A second tap sends the id and
 * answers through submitForgotPassword, whose result text comes back on viewModel.answerLiveData.
 * Each tap swaps the reset button for a progress bar, and onDismiss, the LiveData observer or
 * onForgotPasswordResponse swap them back.
 */
package app.forgotpassword

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ForgotPasswordAnswerListener
import app.common.ForgotPasswordListener
import app.config.Prefs
import app.databinding.AbstractAppBarListBinding
import app.network.api.CoroutineErrorHandler
import com.google.android.material.appbar.AppBarLayout
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.ForgotPasswordAnswer
import `in`.bririlix.android.model.ForgotPasswordData
import `in`.bririlix.android.model.ForgotPasswordResponse
import `in`.bririlix.android.model.KeyboardEvent
import `in`.bririlix.android.model.LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Implements both listener interfaces so the question adapter and the question-loading coroutine
 * can call back into this fragment.
 */
class ForgotPasswordFragment : Fragment(), View.OnClickListener, ForgotPasswordAnswerListener,
    ForgotPasswordListener {
    private lateinit var binding: AbstractAppBarListBinding

    /**
     * Resolved lazily through ViewModelInjector, so the Koin lookup happens on first use, which is
     * in onActivityCreated.
     */
    private val viewModel: ForgotPasswordViewModel by lazy(ViewModelInjector(this))

    /**
     * Switches to the main dispatcher because the caller may be on a background coroutine; undoes
     * the loading state set in onClick so the user can tap reset again.
     */
    override fun onDismiss() {
        GlobalScope.launch(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.reset_pswd).visibility = View.VISIBLE
        }
    }

    /**
     * Runs after onCreateView, so binding and requireView() are both ready here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val preferences = Prefs.preferences
            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
        // Prefills the id field through data binding with the saved login_id, falling back to the
        // empty default.
        binding.query = preferences.getString("login_id", "")!!
        // The AllCaps filter upper-cases input as it is typed, so "ab12" is entered as "AB12".
        requireView().findViewById<EditText>(R.id.clientId).filters =
            arrayOf(InputFilter.AllCaps())

        // Shows the submit result and restores the reset button; tying it to viewLifecycleOwner
        // stops delivery once the view is destroyed.
        viewModel.answerLiveData.observe(viewLifecycleOwner, Observer { res ->
            requireView().findViewById<TextView>(R.id.message).text = res
            GlobalScope.launch(Dispatchers.Main) {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.reset_pswd).visibility = View.VISIBLE
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.back).setOnClickListener(this)

        requireView().findViewById<RelativeLayout>(R.id.reset_pswd).setOnClickListener(this)

        val isNonPrimus = AppDataBase.getInstance(context).localDao.config.isNonPrimus
        // When isNonPrimus is set, the fixed Email and PAN questions appear at once and
        // questionsShown becomes true, so the first tap on reset already submits answers.
        if (isNonPrimus) {
            onForgotPasswordResponse(ForgotPasswordResponse("success", listOf(
                ForgotPasswordData("1", "Email", "email"),
                ForgotPasswordData("2", "PAN", "pan")
            )))
        }
    }

    /**
     * Holds one entry per question, replaced in place by onForgotPasswordAnswer, and is sent as it
     * stands on submit.
     */
    private val answers = ArrayList<ForgotPasswordAnswer>()
    /**
     * False means a reset tap fetches questions and true means it submits answers; only
     * onForgotPasswordResponse sets it, and nothing sets it back to false.
     */
    private var questionsShown = false

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.reset_pswd -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.reset_pswd).visibility = View.GONE

                val imm =
                    requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the soft keyboard only while it is taking input, using the focused view's
                // window token.
                if (imm.isAcceptingText)
                    imm.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)

                if (!questionsShown) {
                    // get security questions
                    val query = requireView().findViewById<AppCompatEditText>(R.id.clientId).text.toString()
                    // An empty id sends no request: it shows a toast and calls onDismiss to bring
                    // the button back.
                    if (query.isEmpty()) {
                        val context = viewModel.context
                        GlobalScope.launch(Dispatchers.Main) {
                            Toast.makeText(context, "Please enter client id", Toast.LENGTH_SHORT).show()
                        }
                        onDismiss()
                    } else {
                        val isNonPrimus = AppDataBase.getInstance(viewModel.context).localDao.config.isNonPrimus
                        // Uses the same local Email and PAN pair as onActivityCreated instead of
                        // calling the service.
                        if (isNonPrimus) {
                            onForgotPasswordResponse(ForgotPasswordResponse("success", listOf(
                                ForgotPasswordData("1", "Email", "email"),
                                ForgotPasswordData("2", "PAN", "pan")
                            )))
                        } else {
                            viewModel.scope.launch(CoroutineErrorHandler.handler) {
                                // Passes this fragment as the listener, so the loaded questions
                                // come back through onForgotPasswordResponse.
                                ResetPasswordCoroutine(viewModel, query, this@ForgotPasswordFragment).resetPassword()
                            }
                        }
                    }

                } else {
                    // submit security answers
                    val query = requireView().findViewById<AppCompatEditText>(R.id.clientId).text.toString()
                    // The id is read from the field again here, so any edit made after the
                    // questions loaded is what gets submitted.
                    viewModel.scope.launch(CoroutineErrorHandler.handler) {
                        submitForgotPassword(
                            viewModel,
                            query,
                            answers
                        )
                    }
                }
            }
            R.id.back -> {
                // Posted as sticky, so a subscriber that registers after this call still receives
                // the event.
                EventBus.getDefault().postSticky(LoginEvent(null, "loginPage"))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_forgot_password,
            container,
            false
        )
        // questionsShown is false on first creation but true if the view is rebuilt after the
        // questions loaded.
        binding.setLoading(questionsShown)

        return binding.root
    }

    // Resolves the view model through Koin for the given lifecycle owner.
    class ViewModelInjector(private val f: LifecycleOwner) : Function0<ForgotPasswordViewModel> {
        override fun invoke(): ForgotPasswordViewModel {
            return f.getViewModel(ForgotPasswordViewModel::class)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The caller may be off the main thread, so all view work runs on Dispatchers.Main. Each call
     * builds a new adapter, which replaces any list shown before.
     */
    override fun onForgotPasswordResponse(response: ForgotPasswordResponse) {
        GlobalScope.launch(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.reset_pswd).visibility = View.VISIBLE
            questionsShown = true
            binding.setLoading(true)
            val questions = response.data
            val layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter =
                ForgotPasswordQuestionAdapter(questions, this@ForgotPasswordFragment)
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread; the app bar collapses while the keyboard is open
     * and expands when it closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardEvent(event: KeyboardEvent) {
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(!event.isOpen)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits keyboard events to the time the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Replaces an existing answer for the same question instead of adding another one: typing "A"
     * then "AB" for one question leaves a single entry holding "AB".
     */
    override fun onForgotPasswordAnswer(answer: ForgotPasswordAnswer) {
        val index = answers.indexOfFirst { ans ->
            ans.question == answer.question
        }
        if (index != -1) answers[index] = answer else answers.add(answer)
    }


}
