/*
 * Puts the change-password button back and hides the progress bar once a change attempt ends,
 * reversing what the fragment's click handler did.
 */
package app.ui.changepassword

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.common.ConfirmListener
import com.rudra.mudra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ChangePasswordCallback(private val fragment: ChangePasswordFragment) : ConfirmListener {
    override fun onConfirm() {
        GlobalScope.launch(Dispatchers.Main) {
            // Launched on Main so the views change on the UI thread; it ends quietly if the
            // fragment's view is already gone.
            val root = fragment.view ?: return@launch
            val progressBar = root.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
            val changePasswordButton = root.findViewById<RelativeLayout>(R.id.button_change_password)
            changePasswordButton.visibility = View.VISIBLE
        }
    }
}
