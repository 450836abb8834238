/*
 * Restores the login button and hides the progress spinner when confirmed, switching to the main
 * thread and doing nothing once the fragment's view has been destroyed.
 */
package app.login.page

import android.view.View

import app.common.ConfirmListener

import kotlinx.android.synthetic.main.fragment_login_page.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AnimationEndListener(private val fragment: LoginPageFragment) :
    ConfirmListener {
    override fun onConfirm() {
        GlobalScope.launch(Dispatchers.Main) {
            if (fragment.view == null) return@launch
            fragment.login.visibility = View.VISIBLE
            fragment.progressBar.visibility = View.GONE
        }
    }

}
