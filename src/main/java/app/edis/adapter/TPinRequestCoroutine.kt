/*
 * Builds a JSON request from the client id and every selected holding, sends it through the
 * repository and, on a "success" status, hands the returned data to postEDisForm with the fragment
 * manager. The listener is then called on the main dispatcher. On NoNetworkException, a connection
 * message is shown instead and the listener is not called.
 */
package app.edis.adapter

import androidx.fragment.app.FragmentManager
import app.common.ConfirmListener
import app.config.AppState
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun EDisViewModel.requestTPin(fragmentManager : FragmentManager?, onRequestTpinDone : ConfirmListener)
{
    try {

        val user_data = JsonObject()
        user_data.addProperty("client_id", AppState.profile.value?.client_id)



        val instruments = JsonArray()

        // Throws if items is null; unselected items are left out, and with none selected an empty
        // instruments array is still sent.
        items.value!!
            .filter { it.isSelected }
            .forEach { item ->
                val instrObj = JsonObject()
                instrObj.addProperty("instrument_token", item.instrument_token)
                instrObj.addProperty("exchange", item.exchange)
                instrObj.addProperty("total", item.total)
                instrObj.addProperty("authorized", item.authorized)

                instruments.add(instrObj)
            }
        user_data.add("instruments", instruments)

        ResponseHandler(repository.getEDisData(user_data)).handleResponse(context, true)?.let {

            if (it.status == "success") {

                EDisViewModel.postEDisForm(this, context,it.data,fragmentManager)

            }
        }

        // Runs after any handled response, whatever its status, but is skipped when the network
        // exception jumps to the catch block.
        this.scope.launch(Dispatchers.Main) {
            onRequestTpinDone.onConfirm()
        }

    }
    catch (e: NoNetworkException) {
        GlobalScope.launch(Dispatchers.Main) {
            ShowMessageCoroutine(context, "Please check your internet connection")
        }
    }

}
