/*
 * Runs the change-password screen. On a button click it hides the keyboard, swaps the button for a
 * progress bar and compares the new and confirm fields. It then either launches
 * ChangePasswordCoroutine in the view model's scope or shows a mismatch message, and in both cases
 * ChangePasswordCallback later restores the button. While started, the fragment is registered on
 * EventBus so keyboard events collapse or expand the app bar. Touches on the three password fields
 * go to the view model, and the note text opens the password policy dialog.
 */
package app.ui.changepassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.config.ShowMessageCoroutine
import app.databinding.AbstractSearchBarBinding
import app.network.api.CoroutineErrorHandler
import i.a.a.a.c.passwordpolicy.PasswordPolicyDialog
import com.google.android.material.appbar.AppBarLayout
import com.rudra.mudra.R
import `in`.bririlix.android.model.KeyboardEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : Fragment(), View.OnClickListener, View.OnTouchListener {
    private lateinit var binding: AbstractSearchBarBinding
    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_passowrd, parent, false)
        return binding.root
    }

    /**
     * Listeners are set here, once the view from onCreateView exists; requireView throws if it
     * does not.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.button_change_password).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.tv_note).setOnClickListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.input_old_password).setOnTouchListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.input_new_password).setOnTouchListener(this)
        requireView().findViewById<AppCompatEditText>(R.id.input_confirm_password).setOnTouchListener(this)
    }

    /**
     * Delivered on the main thread, so the app bar can be changed directly; an open keyboard
     * collapses it and a closed one expands it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardEvent(keyboardEvent: KeyboardEvent) {
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(!keyboardEvent.isOpen)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so keyboard events posted while the
        // fragment is stopped are not delivered to it then.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.button_change_password -> {
                val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
                // The button and progress bar stay swapped until ChangePasswordCallback.onConfirm
                // runs after the request or after the mismatch message.
                progressBar.visibility = View.VISIBLE
                val changePasswordButton = requireView().findViewById<RelativeLayout>(R.id.button_change_password)
                changePasswordButton.visibility = View.GONE
                val  inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (inputMethodManager.isAcceptingText) {
                    val currentFocusView = requireActivity().currentFocus
                    inputMethodManager.hideSoftInputFromWindow(currentFocusView!!.windowToken, 0)
                }
                val oldPassword = requireView().findViewById<AppCompatEditText>(R.id.input_old_password).text.toString()
                val password1 = requireView().findViewById<AppCompatEditText>(R.id.input_new_password).text.toString()
                val password2 = requireView().findViewById<AppCompatEditText>(R.id.input_confirm_password).text.toString()
                val callback = ChangePasswordCallback(this)
                // Captured here so the coroutine can finish this activity after a successful
                // change for a logged-in user.
                val activity = requireActivity()
                // ignoreCase is false, so the match is exact: "Pass1" and "pass1" count as
                // mismatched.
                if (password1.equals(password2, false)) {
                    viewModel.coroutineScope.launch(CoroutineErrorHandler.coroutineContext) {
                        ChangePasswordCoroutine(viewModel, oldPassword, password1, callback, activity)()
                    }
                } else {
                    GlobalScope.launch(Dispatchers.Main, block = ShowMessageCoroutine(viewModel.context, "Password mismatched"))
                    // No request is sent, so the button is restored at once.
                    callback.onConfirm()
                }
            }
            R.id.tv_note -> {
                val passwordPolicyDialog = PasswordPolicyDialog()
                passwordPolicyDialog.show(childFragmentManager, passwordPolicyDialog.tag)
            }
        }
    }

    /**
     * A null event returns false so the view handles the touch itself; otherwise the view model's
     * result decides whether the touch is consumed.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean = if (motionEvent == null) false else when (view?.id) {
        R.id.input_old_password -> viewModel.onPasswordTouch(requireView().findViewById<AppCompatEditText>(R.id.input_old_password), motionEvent)
        R.id.input_new_password -> viewModel.onPasswordTouch(requireView().findViewById<AppCompatEditText>(R.id.input_new_password), motionEvent)
        R.id.input_confirm_password -> viewModel.onPasswordTouch(requireView().findViewById<AppCompatEditText>(R.id.input_confirm_password), motionEvent)
        else -> false
    }
}
