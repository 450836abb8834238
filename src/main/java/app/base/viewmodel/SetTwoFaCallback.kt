/*
 * Undoes the busy state that SetTwoFaDialog.onClick sets up: it shows the submit button again and
 * hides the progress bar, on the main thread.
 */
package app.base.viewmodel

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.rudra.mudra.R

import app.common.ConfirmListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SetTwoFaCallback(private val dialog: SetTwoFaDialog) : ConfirmListener {
    override fun onConfirm() {

        GlobalScope.launch(Dispatchers.Main) {
            // If the fragment no longer has a view, nothing is changed.
            val root = dialog.view ?: return@launch
            root.findViewById<RelativeLayout>(R.id.submitAnswer).visibility = View.VISIBLE
            root.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
    }
}
