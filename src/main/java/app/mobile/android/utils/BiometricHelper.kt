/*
 * Shows a system BiometricPrompt titled with the app name, with a Cancel button that does nothing.
 * Only onAuthenticationSucceeded reaches callback, so failure, error and cancel end silently. The
 * prompt classes used need API 28 or later.
 */
package app.mobile.android.utils

import android.app.Activity
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import app.common.ActionListener
import com.rudra.mudra.R

/**
 * Asks for the user's fingerprint or face; only a successful match reaches callback.
 */
object BiometricHelper {
    /**
     * Lets Java call this as a static method on BiometricHelper.
     */
    @JvmStatic
    fun authenticate(activity: Activity, callback: ActionListener) {
        // The main executor runs the prompt's callbacks on the UI thread.
        val executor = activity.mainExecutor
        // build() requires a negative button, which is why an empty Cancel handler is set.
        BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(R.string.app_name))
            .setNegativeButton(activity.getString(android.R.string.cancel), executor) { _, _ -> }
            .build()
            .authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    // The CancellationSignal is not kept, so code cannot cancel the prompt; only
                    // the user can.
                    callback.onAction()
                }
            })
    }
}
