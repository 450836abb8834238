/*
 * Builds a pledge request from the profile and the selected items, sends it through the
 * repository, and posts the pledge form when the status is "success". After the network call
 * returns, it calls `c.onConfirm` on Main whether or not the status matched, which restores the
 * submit button. A `NoNetworkException` shows a connection message instead; other exceptions reach
 * the launching scope's handler.
 */
package app.edis.adapter

import app.common.ConfirmListener
import app.config.AppState
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.bririlix.android.model.EPledgeResponse
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
suspend fun EDisViewModel.EPledgeCoroutine(viewModel:EDisViewModel,c: ConfirmListener) {
    val vm = viewModel
    try {
        val request = JsonObject()
        val capitalAccountDetails = AppState.profile.value
        // When the profile is null, the request is sent without these account fields.
        capitalAccountDetails?.let {
            request.addProperty("client_id", it.client_id)
            request.addProperty("depository", "CDSL")
            request.addProperty("exchange", "NSE")
            if(it.bo_id!=null && it.bo_id!!.isNotEmpty())
                // Only the first entry of `bo_id` is sent.
                request.addProperty("bo_id", it.bo_id!!.get(0))
            request.addProperty("segment", "Capital")
        }

        val details = JsonArray()

        // Only selected items are included; `items.value` must be non-null here.
        val isinDetails = viewModel.items.value!!.filter{
                it1->it1.isSelected
        }
        isinDetails.forEach{
                it1 ->
            val detail = JsonObject()

            detail.addProperty("isin_name", it1.trading_symbol)
            detail.addProperty("isin", it1.isin)
            detail.addProperty("quantity", it1.authorized.toString())
            detail.addProperty("price", it1.price.toString())
            details.add(detail)
        }

        request.add("isin_details", details)

        val response = vm.repository.getEPledge(request)

        val result =
            ResponseHandler(response).handleResponse(
                vm.context,
                true
            ) as EPledgeResponse?
        if (result?.status.equals("success"))
            EDisViewModel.postEPledgeForm(viewModel, vm.context, result?.data)
        vm.scope.launch(Dispatchers.Main){
            c.onConfirm()
        }


    } catch (e: NoNetworkException) {
        val context = vm.context
        GlobalScope.launch(Dispatchers.Main){
            ShowMessageCoroutine(context,"Please check your internet connection")
        }
    }


}
