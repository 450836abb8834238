/*
 * Drives the login screen: it inflates a data-bound layout seeded from the locally stored app
 * config, wires the form widgets to itself as click, editor and touch listener, and submits
 * credentials through the view model's repository. A successful login is passed on as a sticky
 * EventBus LoginEvent whose tag names the next page, with some values saved to shared Prefs first,
 * while failures show toasts. Tapping login swaps the button for a progress bar, and
 * AnimationEndListener swaps it back once the request ends or validation fails. The fragment
 * listens on EventBus only between onStart and onStop, collapsing or expanding the app bar as the
 * keyboard opens or closes.
 */
package app.login.page

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.about.AboutAppFragment
import app.common.ConfirmListener
import app.config.AppUtils
import app.config.Prefs
import app.databinding.RegisterBinding
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler

import com.google.gson.JsonObject
import com.rudra.mudra.R

import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.AppConfigResponse
import `in`.bririlix.android.model.KeyboardEvent
import `in`.bririlix.android.model.LoginEvent
import `in`.bririlix.android.model.LoginResponse
import `in`.bririlix.android.ui.activity.login.LoginActivity

import kotlinx.android.synthetic.main.fragment_login_page.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment is its own listener for every wired widget, so onClick, onEditorAction and onTouch
 * each dispatch on the view id.
 */
class LoginPageFragment : Fragment(), View.OnClickListener, TextView.OnEditorActionListener,
    View.OnTouchListener {
    /**
     * Assigned in onCreateView; onActivityCreated relies on it already being set.
     */
    private lateinit var binding: RegisterBinding
    /**
     * Provided by Koin; besides the repository and the application, its isBusy flag records
     * whether the password is currently shown as plain text.
     */
    private val viewModel: LoginViewModel by viewModel()

    /**
     * Loaded in onCreateView from the local database; the register branch of onClick reads it, so
     * it must be set before any click arrives.
     */
    private lateinit var config: AppConfigResponse


    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.login -> {
                // The button is hidden and the spinner shown before validation; every path below
                // ends in AnimationEndListener to undo this, except a cancelled request.
                progressBar.visibility = View.VISIBLE
                login.visibility = View.GONE
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden only while it is accepting text; if nothing has focus,
                // currentFocus is null and a null token is passed.
                if (imm.isAcceptingText) {
                    imm.hideSoftInputFromWindow(
                        requireActivity().currentFocus?.windowToken,
                        0
                    )
                }
                val loginViewModel = viewModel
                val loginId = userId.text.toString()
                val loginPassword = password.text.toString()
                // One listener is created per click and shared by the validation, response and
                // error paths below.
                val callback: ConfirmListener = AnimationEndListener(this)
                // The checks run in order, so with both fields empty only the user id toast
                // appears; control then reaches the restore call after this block.
                if (loginId.isEmpty()) {
                    val app = loginViewModel.getApplication<Application>()
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(app, "Please enter user id", Toast.LENGTH_SHORT).show()
                    }
                } else if (loginPassword.isEmpty()) {
                    val app = loginViewModel.getApplication<Application>()
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(app, "Please enter password", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // For id ABC1 and password pw the body becomes login_id ABC1, password pw,
                    // device ANDROID.
                    val body = JsonObject()
                    body.addProperty("login_id", loginId)
                    body.addProperty("password", loginPassword)
                    body.addProperty("device", "ANDROID")
                    // Runs in the view model's scope, which can outlive the fragment's view, hence
                    // the view check in AnimationEndListener; uncaught exceptions go to
                    // CoroutineErrorHandler.exceptionHandler.
                    loginViewModel.viewModelScope.launch(CoroutineErrorHandler.exceptionHandler) {
                        try {
                            val result = loginViewModel.repository.apiService.login(
                                "application/json",
                                "ANDROID",
                                body
                            )
                            val response: LoginResponse? =
                                ResponseHandler(result).handleResponse(loginViewModel.getApplication<Application>(), true)
                            // When handleResponse returns null, only the button is restored here
                            // and no toast is shown by this code.
                            if (response != null) {
                                // The flags are tested in a fixed order: reset_two_fa takes
                                // precedence over reset_password, which takes precedence over
                                // twofa_enabled, and each selects a different page tag.
                                if (response.status == "success") {
                                    val data = response.data
                                    // The typed id overwrites data.login_id before the data is
                                    // stored in LoginActivity.loginResponseLiveData.
                                    data.login_id = loginId
                                    LoginActivity.loginResponseLiveData.postValue(data)
                                    // The id and auth token go to Prefs under login_id and
                                    // user_auth_token, and the event carries null data, so Prefs
                                    // is the only place this branch leaves them.
                                    if (response.data.reset_two_fa) {
                                        val prefs = Prefs.sharedPreferences
                                            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                                        val editor = prefs.edit()
                                        editor.putString("login_id", loginId)
                                        editor.apply()
                                        val authToken = response.data.auth_token
                                        val tokenPrefs = Prefs.sharedPreferences
                                            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                                        val tokenEditor = tokenPrefs.edit()
                                        tokenEditor.putString("user_auth_token", authToken)
                                        tokenEditor.apply()
                                        EventBus.getDefault().postSticky(LoginEvent(null, "setTwoFaPage"))
                                    } else if (response.data.reset_password) {
                                        val prefs = Prefs.sharedPreferences
                                            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                                        val editor = prefs.edit()
                                        editor.putString("login_id", loginId)
                                        editor.apply()
                                        val message = response.message
                                        val app = loginViewModel.getApplication<Application>()
                                        GlobalScope.launch(Dispatchers.Main) {
                                            Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
                                        }
                                        EventBus.getDefault().postSticky(LoginEvent(response.data, "changePswdPage"))
                                    } else if (response.data.twofa_enabled) {
                                        val prefs = Prefs.sharedPreferences
                                            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                                        val editor = prefs.edit()
                                        editor.putBoolean("isTwoFaEnabled", true)
                                        editor.apply()
                                        val type = response.data.twofa.type
                                        val typePrefs = Prefs.sharedPreferences
                                            ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                                        val typeEditor = typePrefs.edit()
                                        typeEditor.putString("twoFaType", type)
                                        typeEditor.apply()
                                        EventBus.getDefault().postSticky(LoginEvent(response.data, "twoFaPage"))
                                    } else {
                                        // With no flag set, an empty tag together with the data
                                        // marks a plain successful login.
                                        EventBus.getDefault().postSticky(LoginEvent(response.data, ""))
                                    }
                                } else {
                                    // A non-success status shows the server message; the button is
                                    // then restored by the call after the try.
                                    val message = response.message
                                    val app = loginViewModel.getApplication<Application>()
                                    GlobalScope.launch(Dispatchers.Main) {
                                        Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            } else {
                                callback.onConfirm()
                            }
                        } catch (e: NoNetworkException) {
                            val app = loginViewModel.getApplication<Application>()
                            GlobalScope.launch(Dispatchers.Main) {
                                Toast.makeText(app, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            // A cancellation is rethrown without restoring the button; any other
                            // error restores it first and then propagates to the coroutine's
                            // handler.
                            if (e !is CancellationException) {
                                callback.onConfirm()
                            }
                            throw e
                        }
                        // Restores the login button once the request is done
                        callback.onConfirm()
                    }
                    // Returns so the restore call below does not run while the request is still in
                    // flight; the coroutine restores the button itself.
                    return
                }
                // Reached only after a failed empty-field check, so the login button comes back
                // immediately.
                callback.onConfirm()
            }
            R.id.unblockUser -> {
                // Navigation away from this page happens by posting sticky LoginEvents with a page
                // tag rather than by changing fragments here.
                EventBus.getDefault().postSticky(LoginEvent(null, "unblock_user"))
            }
            R.id.about_us -> {
                val aboutAppFragment = AboutAppFragment()
                // The dialog is shown only when a fragment manager is present.
                fragmentManager?.let { aboutAppFragment.show(it, aboutAppFragment.tag) }
            }
            R.id.forgotPswd -> {
                // Clears the typed password before the forgot-password page is requested.
                password.setText("")
                EventBus.getDefault().postSticky(LoginEvent(null, "forgotPswdPage"))
            }
            R.id.register -> {
                // A custom tab opens only when config supplies a non-empty registration URL;
                // otherwise the tap does nothing.
                if (!config.register_user?.url.isNullOrEmpty()) {
                    AppUtils.openCustomTab(
                        requireContext(),
                        Uri.parse(config.register_user?.url)
                    )
                }
            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_page,
            container,
            false
        )

        // Reads config synchronously on the calling thread and binds the unblock flag and register
        // user into the layout.
        AppDataBase.getInstance(context).localDao.getConfig().also { response ->
            config = response
            binding.enabledFlag = config.isUnblockUserEnable
            binding.user = config.register_user

        }

        return binding.root
    }





    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reacts only to a touch-up on the password field; every other touch returns false and is
     * handled normally.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(v?.id == R.id.password && event!!.action == MotionEvent.ACTION_UP) {
            val et = password
            // Index 2 of compoundDrawables is the right-hand drawable; for a 600 px field with a
            // 48 px icon, a release at x 552 or more counts as a tap on it.
            val drawableWidth = et.compoundDrawables[2].bounds.width()
            // Toggles password visibility when the right-hand icon is tapped
            if(event.x >= et.width - drawableWidth) {
                // When isBusy is true the text is shown plain with the visibility-on icon, and
                // when false it is masked again; the left password icon is set again because all
                // four drawables are replaced together.
                viewModel.isBusy = !viewModel.isBusy
                val drawableRightId :Int
                 if(viewModel.isBusy){
                    et.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    drawableRightId = R.drawable.ic_visibility_on
                 }
                 else{
                     et.transformationMethod = PasswordTransformationMethod.getInstance()
                     drawableRightId = R.drawable.ic_visibility_off
                 }
                et.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password, 0, drawableRightId, 0)

                // Returning true keeps the EditText from handling this touch itself.
                return true
            }
        }
        return false
    }



    /**
     * Widgets are reached through synthetic properties, which need the view created in
     * onCreateView, so all wiring happens here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.quote = viewModel
        // Typed user ids are forced to upper case, so the id that is sent and stored in Prefs is
        // upper case.
        userId.filters = arrayOf(InputFilter.AllCaps())
        userId.setOnEditorActionListener(this)
        password.setOnEditorActionListener(this)
        password.setOnTouchListener(this)
        login.setOnClickListener(this)
        forgotPswd.setOnClickListener(this)
        appIcon.setOnClickListener(this)
        unblockUser.setOnClickListener(this)
        register.setOnClickListener(this)
        about_us.setOnClickListener(this)

    }


    /**
     * Enter on the user id field moves focus to the password field, and on the password field it
     * runs the same path as tapping login; anything else returns false for default handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        // The Done action qualifies, and so does any key event whose action is ACTION_DOWN.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event?.action == KeyEvent.ACTION_DOWN) || (event?.action == KeyEvent.KEYCODE_ENTER)) {
            when (v!!.id) {

                R.id.password -> {
                    login.performClick()
                    return true
                }
                R.id.userId -> {
                    password.requestFocus()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs on the main thread; the app bar collapses while the keyboard is open and expands when
     * it closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKeyboardEvent(event: KeyboardEvent) {
        appbarLayout.setExpanded(!event.isOpen)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so this subscriber receives keyboard events only
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
