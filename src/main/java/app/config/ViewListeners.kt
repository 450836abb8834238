package app.config

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View

/** Shows view as its animation starts. */
class ShowViewListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}

/** Hides view once its animation ends. */
class HideViewListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}

/** Goes back, as the back key does. */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.onBackPressed()
}
