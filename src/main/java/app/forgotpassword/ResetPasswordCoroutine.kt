/*
 * Asks the API to start a password reset for the given email, tagged with the platform "ANDROID",
 * and reports the outcome to the listener on the main thread. A "success" status passes the parsed
 * response to onForgotPasswordResponse. A null result from handleResponse, or a
 * NoNetworkException, dismisses the view; the exception also shows a no-internet message.
 */
package app.forgotpassword

import app.common.ForgotPasswordListener
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.ForgotPasswordResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResetPasswordCoroutine(val viewModel:ForgotPasswordViewModel,val email:String,val view:ForgotPasswordListener){
    suspend fun resetPassword(){
        try {
            viewModel.repository.apiService.getForgotPassword("ANDROID",email).run {
                // The elvis branch fires only when handleResponse returns null. A non-null
                // response always makes the inner run non-null, even when its status isn't
                // "success".
                ResponseHandler<ForgotPasswordResponse>(this).handleResponse(viewModel.appContext,true)?.run {
                  if(status=="success"){
                      // Listener calls are launched on Dispatchers.Main so they reach the UI
                      // whatever dispatcher resetPassword runs on.
                      viewModel.scope.launch(Dispatchers.Main) {
                          // this@run is the ForgotPasswordResponse, not the launched coroutine
                          // scope.
                          view.onForgotPasswordResponse(this@run)
                      }
                  }
                } ?: run {
                    viewModel.scope.launch(Dispatchers.Main) {
                        view.onDismiss()
                    }
                }
            }
        }catch (e:NoNetworkException){
            viewModel.scope.launch(Dispatchers.Main) {
                view.onDismiss()
            }
            GlobalScope.launch(Dispatchers.Main) {
                ShowMessageCoroutine(viewModel.appContext,"No internet found")
            }
            e.printStackTrace()
        }
    }
}
