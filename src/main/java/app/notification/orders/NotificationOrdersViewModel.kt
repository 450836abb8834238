/*
 * Gives the orders notification screen a TradingApiClient and an IO coroutine scope under one
 * parent job, which onCleared cancels so unfinished requests stop with the view model.
 */
package app.notification.orders

import android.content.Context
import androidx.lifecycle.ViewModel
import app.network.api.TradingApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class NotificationOrdersViewModel(context: Context) : ViewModel() {
    private val job = Job()
    val scope = CoroutineScope(job + Dispatchers.IO)
    val tradingApiClient = TradingApiClient(context)

    override fun onCleared() {
        super.onCleared()
        // Here the job is cancelled after the superclass clean-up.
        job.cancel()
    }
}
