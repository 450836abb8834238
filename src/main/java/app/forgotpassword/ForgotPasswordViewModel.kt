package app.forgotpassword

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.api.TradingApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * State of the forgot-password page. answerLiveData carries the text shown once the answers were
 * submitted.
 */
class ForgotPasswordViewModel(val context: Context) : ViewModel() {
    val appContext: Context = context
    private val job = Job()
    val scope = CoroutineScope(job + Dispatchers.IO)
    val repository = TradingApiClient(context)
    val helper: TradingApiClient = repository
    val answerLiveData = MutableLiveData<String>()
}
