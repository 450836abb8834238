/*
 * Loads fund types and each type's fund data from the trading API into the shared AppState, and
 * opens a payment page in a custom tab. fetchFundTypes fills AppState.fundTypes once and passes
 * the list to getFunds, which requests data for each type in turn and posts the collected Fund
 * list to AppState.funds. All network work runs on a scope bound to one Job that onCleared
 * cancels. A NoNetworkException shows a toast, and other exceptions go to
 * CoroutineErrorHandler.exceptionHandler.
 */
package app.fund.details

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import app.config.AppState
import app.config.AppUtils
import app.config.Prefs
import app.network.api.CoroutineErrorHandler
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Fund
import `in`.bririlix.android.model.FundDataResponse
import `in`.bririlix.android.model.FundType
import `in`.bririlix.android.model.FundTypesResponse
import `in`.bririlix.android.model.PaymentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FundDetailsViewModel(val context: Context) : ViewModel() {
    private val job = Job()
    /**
     * The IO dispatcher keeps the repository and database calls off the main thread, and the
     * shared job lets onCleared cancel every coroutine launched here.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)
    private val repository = TradingApiClient(context)

    fun fetchFundTypes() {
        // A non-empty AppState.fundTypes acts as a cache, so the type request is skipped and only
        // the fund data is refetched.
        if (AppState.fundTypes.isEmpty()) {
            scope.launch(CoroutineErrorHandler.exceptionHandler) {
                try {
                    val fundTypesResponse = repository.getFundTypes()
                    val fundTypesResult: FundTypesResponse? =
                        ResponseHandler(fundTypesResponse).handleResponse(context, true)
                    // A null or empty result leaves the cached types untouched and fetches no
                    // funds.
                    if (fundTypesResult != null &&
                        fundTypesResult.data.isNotEmpty()) {
                        // Clearing first makes the shared list hold exactly the latest response.
                        AppState.fundTypes.clear()
                        AppState.fundTypes.addAll(fundTypesResult.data)
                        getFunds(fundTypesResult.data)
                    }

                } catch (e: NoNetworkException) {
                    // Toasts need the main thread, but this coroutine runs on IO.
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, "No network available.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            getFunds(AppState.fundTypes)
        }
    }

    fun getFunds(fundTypeList: List<FundType>) {
        val fundList = ArrayList<Fund>()
        
        scope.launch(CoroutineErrorHandler.exceptionHandler) {
            try {
                // Requests run one after another, in list order. A type whose handled response is
                // null is skipped, so three types with the second failing yield two funds.
                for (index in 0 until fundTypeList.size) {
                    val id = fundTypeList[index].id
                    val isV2 = AppDataBase.getInstance(context).getLocalDao().getConfig().isFundV2Enabled
                    val fundDataResponse = repository.getFundData(id, isV2)
                    val fundData: FundDataResponse? = ResponseHandler(fundDataResponse).handleResponse(context, true)
                    if (fundData != null) {
                        fundList.add(Fund(fundTypeList[index], fundData.data))
                    }
                }
                
                // postValue is used because this runs off the main thread. A NoNetworkException
                // partway through the loop skips this line, so nothing is posted.
                AppState.funds.postValue(fundList)
                
            } catch (e: NoNetworkException) {
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(context, "No network available.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    
    fun openPaymentUrl(paymentType: String, activity: Activity) {
        // The config flag chooses between asking the API for a payment URL and building one
        // locally.
        if(AppDataBase.getInstance(context).getLocalDao().getConfig().useApiForFund) {
            scope.launch(CoroutineErrorHandler.exceptionHandler) {
                try {
                    // Every "pay" substring is removed before the request, so "netpay" is sent as
                    // "net".
                    val paymentResponse = repository.getPaymentDetails(paymentType.replace("pay", ""))
                    val paymentResult: PaymentResponse? = ResponseHandler(paymentResponse).handleResponse(context, true)
                    // Any other status, or a null result, opens nothing and shows no message.
                    if (paymentResult != null && paymentResult.status == "success") {
                        val url = Uri.parse(paymentResult.data.payment_url)
                        AppUtils.openCustomTab(activity, url)
                    }
                } catch (e: NoNetworkException) {
                    GlobalScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, "No network available.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // The login id and auth token come from Prefs, each defaulting to an empty string when
            // unset.
            val url = Uri.parse("https://onlinetrading.broker.example/payment/${paymentType}?clientId=${Prefs.getString("login_id", "")}&platform=ANDROID&token=${Prefs.getString("user_auth_token", "")}")
            AppUtils.openCustomTab(activity, url)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops pending requests, but toasts launched on GlobalScope are outside this
        // job.
        job.cancel()
    }
}
