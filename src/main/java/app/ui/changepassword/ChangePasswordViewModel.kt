/*
 * Keeps an API client and a coroutine scope for the change-password screen, and toggles a password
 * field between masked and plain text. The scope runs on Dispatchers.IO under a job that onCleared
 * cancels, so coroutines launched through coroutineScope end with the view model.
 */
package app.ui.changepassword

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.ViewModel
import app.network.api.TradingApiClient
import com.rudra.mudra.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ChangePasswordViewModel(val context: Context) : ViewModel() {
    private val job = Job()
    val coroutineScope = CoroutineScope(job + Dispatchers.IO)
    val tradingApiClient = TradingApiClient(context)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * A tap released on the right-hand drawable shows or masks the password and swaps the eye
     * icon; the touch is then consumed. Other touches are left to the field.
     */
    fun onPasswordTouch(editText: EditText, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false
        // Index 2 of compoundDrawables is the right-hand drawable; without one the touch goes on
        // to the field.
        val drawable = editText.compoundDrawables[2] ?: return false
        // Only a strip as wide as the drawable at the right edge counts: a 600 px field with a 48
        // px icon needs x of at least 552.
        if (event.x < editText.width - drawable.bounds.width()) return false
        if (editText.transformationMethod is PasswordTransformationMethod) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_on, 0)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off, 0)
        }
        return true
    }
}
