/*
 * Loads admin messages on the IO dispatcher in the view model's scope, sorts them by generated_at
 * with AdminMessageComparator and posts the result to messages. A null or empty response leaves
 * messages untouched. A NoNetworkException shows a short toast, switched to the main dispatcher
 * because toasts need the UI thread.
 */
package app.admin

import android.widget.Toast
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.AdminMessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun AdminMessageViewModel.getAdminMessages() {
    scope.launch(Dispatchers.IO) {
        val context = this@getAdminMessages.appContext
        try {
            val response = ResponseHandler(repository.getAdminMessages()).handleResponse(context = context, showError = true) as AdminMessageResponse?
            if (response != null && response.data.isNotEmpty()) {
                this@getAdminMessages.messages.postValue(response.data.sortedWith(AdminMessageComparator()))
            }
        } catch (e: NoNetworkException) {
            GlobalScope.launch(Dispatchers.Main) {
                Toast.makeText(context, "No network available.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
