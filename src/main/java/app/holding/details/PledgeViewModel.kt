/*
 * Sends a pledge or unpledge request for a holding. sendPledgeRequest builds the JSON body on an
 * IO coroutine and posts it through the client. It then switches to Main to end the confirm step,
 * show the server's message and post a sticky RefreshHoldings. When there is no network, only the
 * confirm step ends. transactionType must be set before the call, because it is read when the body
 * is built.
 */
package app.holding.details

import android.content.Context
import androidx.lifecycle.ViewModel
import app.common.ConfirmListener
import app.config.Prefs
import app.config.ShowMessageCoroutine
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.google.gson.JsonObject
import `in`.bririlix.android.model.CommonResponse
import `in`.bririlix.android.model.Holding
import `in`.bririlix.android.model.RefreshHoldings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Pledges or unpledges a quantity of a holding, as transactionType says.
 */
class PledgeViewModel(val context: Context) : ViewModel() {

    /**
     * The enum's names are the exact strings sent as transaction_type.
     */
    enum class TransactionType { PLEDGE, UNPLEDGE }

    /**
     * Holds an enum name rather than the enum itself, defaulting to PLEDGE, because it goes into
     * the body as text.
     */
    var transactionType: String = TransactionType.PLEDGE.name

    /**
     * Each request through this client fails with NoNetworkException when offline, and otherwise
     * carries the stored auth token.
     */
    private val repository = TradingApiClient(context)
    /**
     * Requests run on IO under this model's own Job.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    fun sendPledgeRequest(qty: Int, holding: Holding, listener: ConfirmListener, dialog: HoldingDetailsDialog) {
        scope.launch {
            val body = JsonObject()
            // The account sending the request is the login id kept in Prefs.
            body.addProperty("client_id", Prefs.getString("login_id"))
            body.addProperty("exchange", holding.exchange)
            body.addProperty("token", holding.token)
            body.addProperty("isin", holding.isin)
            body.addProperty("quantity", qty)
            body.addProperty("transaction_type", transactionType)
            try {
                // handleResponse may return null, and then no message or refresh follows, though
                // the listener is still confirmed.
                val response = ResponseHandler<CommonResponse>(repository.pledgeHolding(body)).handleResponse(context, true)
                // The listener, the toast coroutine and the event all act on the UI, so they run
                // on Main.
                withContext(Dispatchers.Main) {
                    listener.onConfirm()
                    if (response != null) {
                        // The message runs in GlobalScope, so it is not tied to this model's Job.
                        GlobalScope.launch(Dispatchers.Main, block = ShowMessageCoroutine(context, response.message, null))
                        // HoldingsFragment dismisses this dialog and reloads on it.
                        EventBus.getDefault().postSticky(RefreshHoldings(0))
                    }
                }
            } catch (e: NoNetworkException) {
                // With no network, the confirm step still ends so the caller is not left waiting,
                // but holdings are not refreshed.
                withContext(Dispatchers.Main) { listener.onConfirm() }
                // Only NoNetworkException is caught here; any other exception leaves this block.
                e.printStackTrace()
            }
        }
    }
}
