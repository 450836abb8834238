/*
 * Checks the 2FA answers, builds a JSON body for them and sends it through the view model's
 * repository. A "PIN" setup needs two matching entries and sends a single "pin" field. Any other
 * type is sent as "Questions" with an array of question_id/answer pairs. On a "success" status,
 * the enabled flag and the type are saved in preferences and a sticky LoginEvent is posted.
 * Validation failures, other responses and NoNetworkException only show a message or restore the
 * button.
 */
package app.base.viewmodel

import app.common.ConfirmListener
import app.config.Prefs
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import `in`.bririlix.android.model.Answer
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.LoginEvent
import `in`.bririlix.android.model.LoginResponseData

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Builds and sends the 2FA save request. Each handled outcome calls callback.onConfirm so the
 * submit button comes back.
 */
class SaveTwoFaCoroutine(
    private val viewModel: BaseViewModel,
    private val loginResponseData: LoginResponseData,
    private val answers: List<Answer>,
    private val callback: ConfirmListener
) {

    /**
     * Validation failures return before any network call is made. The success path finishes inside
     * a main-dispatcher launch on viewModel.scope. Only NoNetworkException is caught here; any
     * other exception leaves save() and goes to its caller's coroutine.
     */
    suspend fun save() {
        try {
            val paramObject = JsonObject()
            // Prefs must already be set up when save runs. Otherwise this RuntimeException
            // escapes, because the catch below handles only NoNetworkException.
            val loginPrefs = Prefs.preferences
                ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
            paramObject.add(
                "login_id", JsonPrimitive(loginPrefs.getString("login_id", "")!!)
            )
            // This type also picks the branch below. Only an exact "PIN" takes the PIN path; every
            // other value, including different casing, falls to the questions path.
            paramObject.add("twofa_type", JsonPrimitive(loginResponseData.twofa.type))
            when( loginResponseData.twofa.type){
                 "PIN" ->{
                     // PIN mode needs both rows answered. Fewer than two answers or a mismatch
                     // shows a message and returns without sending a request.
                     if (answers.size < 2 || answers[0].answer != answers[1].answer) {
                         GlobalScope.launch(Dispatchers.Main) {
                             ShowMessageCoroutine(viewModel.context, "Please enter valid pin")
                         }
                         callback.onConfirm()
                         return
                     }
                     // Only the first entry is sent, because the check above has already required
                     // it to equal the second.
                     paramObject.addProperty(
                         "pin",
                         answers[0].answer
                     )
                 }
                else -> {
                    // Adding the same key again replaces the value written above, so every non-PIN
                    // type goes out as "Questions".
                    paramObject.add("twofa_type", JsonPrimitive("Questions"))

                // An empty answers list passes this check, and an empty "twofa" array is then
                // sent.
                if (answers.any { it.answer == null || it.answer == "" }) {
                    GlobalScope.launch(Dispatchers.Main) {
                        ShowMessageCoroutine(viewModel.context, "Please answer all the questions")
                    }
                    callback.onConfirm()
                    return
                }

                // Each answer becomes one object in list order. For example, five collected
                // answers produce a five-element "twofa" array.
                val twofaArray = JsonArray()
                for (i in answers.indices) {
                    val innerObject = JsonObject()
                    innerObject.add("question_id", JsonPrimitive(answers[i].question_id))
                    innerObject.add("answer", JsonPrimitive(answers[i].answer))
                    twofaArray.add(innerObject)
                }
                paramObject.add("twofa", twofaArray)
                }
            }

            val response = viewModel.repository.saveTwoFactorAuth(paramObject)

            // A null result or any status other than "success" only restores the button. No
            // preference is written and no LoginEvent is posted.
            val responseHandler = ResponseHandler(response).handleResponse(
                viewModel.context,
                true
            ) as CommonResponse?
            if (responseHandler != null && responseHandler.status == "success") {

                // Both flags are written with apply(), which updates the in-memory preferences
                // before the event below is posted. onConfirm runs first, so the button is back
                // before any subscriber reacts.
                viewModel.scope.launch(Dispatchers.Main) {
                    val enabledPrefs = Prefs.preferences
                        ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                    val enabledEditor = enabledPrefs.edit()
                    enabledEditor.putBoolean("isTwoFaEnabled", true)
                    enabledEditor.apply()
                    val type = loginResponseData.twofa.type
                    val typePrefs = Prefs.preferences
                        ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                    val typeEditor = typePrefs.edit()
                    typeEditor.putString("twoFaType", type)
                    typeEditor.apply()

                    callback.onConfirm()
                    // Posting it as sticky keeps the event for subscribers that register after
                    // this point, not only the ones registered now.
                    EventBus.getDefault().postSticky(
                        LoginEvent(
                            loginResponseData,
                            "loginPage"
                        )
                    )
                }

            } else {
                callback.onConfirm()
            }

        } catch (e: NoNetworkException) {
            e.printStackTrace()
            // The message is shown on the main thread. onConfirm is called from the current
            // thread, which is fine because SetTwoFaCallback switches to the main thread itself.
            GlobalScope.launch(Dispatchers.Main) {
                ShowMessageCoroutine(viewModel.context, "No internet found")
            }
            callback.onConfirm()
        }
    }
}
