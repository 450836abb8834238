/*
 * Extension properties over a fragment showing fragment_login_page. Each read goes through
 * requireView, so it throws IllegalStateException while the fragment has no view, before
 * onCreateView returns or after the view is destroyed. Each read also searches the tree again.
 */
package kotlinx.android.synthetic.main.fragment_login_page

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.rudra.mudra.R

// The views of fragment_login_page, looked up in the fragment's view.
val Fragment.userId: AppCompatEditText get() = requireView().findViewById(R.id.userId)
val Fragment.password: AppCompatEditText get() = requireView().findViewById(R.id.password)
/**
 * Typed as a plain View, so callers reach only View methods such as listeners and visibility
 * without a cast.
 */
val Fragment.login: View get() = requireView().findViewById(R.id.login)
val Fragment.progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
val Fragment.forgotPswd: TextView get() = requireView().findViewById(R.id.forgotPswd)
val Fragment.appIcon: ImageView get() = requireView().findViewById(R.id.appIcon)
val Fragment.unblockUser: View get() = requireView().findViewById(R.id.unblockUser)
val Fragment.register: TextView get() = requireView().findViewById(R.id.register)
val Fragment.about_us: ImageView get() = requireView().findViewById(R.id.about_us)
val Fragment.appbarLayout: AppBarLayout get() = requireView().findViewById(R.id.appbarLayout)
