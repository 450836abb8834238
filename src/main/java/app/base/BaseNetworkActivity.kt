package app.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.common.ToggleListener
import app.util.ConnectivityListener
import androidx.appcompat.app.AppCompatActivity

abstract class BaseNetworkActivity : AppCompatActivity(), ToggleListener {
    override fun onStart() {
        super.onStart()
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // registerDefaultNetworkCallback needs API 24. Below it, no callback is registered, and a
        // failed registration is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                connectivityManager.registerDefaultNetworkCallback(ConnectivityListener(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onNetworkAvailable() {}

    override fun onNetworkUnavailable() {}
}
