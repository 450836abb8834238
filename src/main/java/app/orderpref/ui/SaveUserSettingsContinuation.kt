/*
 * Acts as a suspend lambda over a CoroutineScope, so it can be handed to launch; the completion
 * argument is accepted but not kept.
 */
package app.orderpref.ui

import app.config.AppState
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.CommonResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves AppState.userSettings on the server; saveResult gets true when the server answers "success".
 */
class SaveUserSettingsContinuation(private val viewModel: OrderPreferencesViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no settings loaded it returns before any request, so saveResult gets no value.
        val settings = AppState.userSettings ?: return
        val response = ResponseHandler<CommonResponse>(viewModel.scripRepository.saveUserSettings(settings))
            .handleResponse(viewModel.context, true)
        // A null response or any status other than "success" posts false.
        viewModel.saveResult.postValue(response?.status == "success")
    }
}
