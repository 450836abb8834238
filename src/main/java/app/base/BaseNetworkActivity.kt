/*
 * Registers a default-network callback while the activity is started and unregisters it when
 * stopped, so the callback exists only between onStart and onStop. Registration happens only on
 * API 24 and up; on older versions networkCallback stays null and onStop skips straight to
 * super.onStop.
 */
package app.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.common.ToggleListener
import app.util.ConnectivityListener
import androidx.appcompat.app.AppCompatActivity

abstract class BaseNetworkActivity : AppCompatActivity(), ToggleListener {
    private var networkCallback: ConnectivityListener? = null

    override fun onStart() {
        super.onStart()
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val callback = ConnectivityListener(this)
                connectivityManager.registerDefaultNetworkCallback(callback)
                // Stored only after registration succeeds, so onStop never unregisters a callback
                // that was never registered.
                networkCallback = callback
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStop() {
        networkCallback?.let { callback ->
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                connectivityManager.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            networkCallback = null
        }
        super.onStop()
    }

    /**
     * Both handlers are empty defaults for subclasses to override.
     */
    override fun onNetworkAvailable() {}

    override fun onNetworkUnavailable() {}
}
