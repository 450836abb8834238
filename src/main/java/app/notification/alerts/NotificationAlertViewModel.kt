/*
 * Gives the alerts screen a TradingApiClient and an IO coroutine scope whose single parent job is
 * cancelled in onCleared, which stops every coroutine launched in it.
 */
package app.notification.alerts

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.api.TradingApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class NotificationAlertViewModel(context: Context) : ViewModel() {
    private val job = Job()
    val scope = CoroutineScope(job + Dispatchers.IO)
    val tradingApiClient = TradingApiClient(context)

    override fun onCleared() {
        // Cancels the job before the superclass clean-up runs.
        job.cancel()
        super.onCleared()
    }
}
