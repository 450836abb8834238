/*
 * Fetches scrip info for an exchange and symbol on the IO dispatcher. A non-null result is
 * appended to the shared AppState.eltaLinList and published through eltaLin; a NoNetworkException
 * is only printed.
 */
package app.positiondetails

import app.config.AppState
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import `in`.bririlix.android.model.EltaLinPojo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PositionConvertViewModel.getEltaLin(exchange: String, symbol: String) = withContext(Dispatchers.IO) {
        try {
            val apiResponse = repository.getScripInfo(exchange, symbol)
            val scripResponse = ResponseHandler<EltaLinPojo>(apiResponse).handleResponse(appContext, true)
            // A null response leaves both AppState.eltaLinList and eltaLin unchanged.
            if (scripResponse != null) {
                AppState.eltaLinList.add(scripResponse.result)
                // postValue is used rather than setValue because this code runs on an IO thread.
                eltaLin.postValue(scripResponse.result)
            }
        } catch (e: NoNetworkException) {
            e.printStackTrace()
        }
    }
