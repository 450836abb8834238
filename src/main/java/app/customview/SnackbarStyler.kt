package app.customview

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.rudra.mudra.R

object SnackbarStyler {
    @JvmField
    var currentSnackbar: Snackbar? = null

    @JvmStatic
    fun styleSnackbar(styler: SnackbarStyler, context: Context, snackbar: Snackbar) = styler.styleSnackbar(context, snackbar)

    fun styleSnackbar(context: Context, snackbar: Snackbar) {
        applyMargins(snackbar)

        val backgroundDrawable = context.getDrawable(R.drawable.bg_snackbar)
        snackbar.view.background = backgroundDrawable
        snackbar.view.elevation = 6f

        // These ids come from the Material snackbar layout; if a view is missing, the first setter
        // call on it fails.
        val snackbarText = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        val snackbarAction = snackbar.view.findViewById<TextView>(R.id.snackbar_action)

        val typedValue = TypedValue()
        // With resolveRefs true, data holds the resolved color, so the text follows the active
        // theme.
        context.theme.resolveAttribute(R.attr.dashboardItemBackground, typedValue, true)
        val dashboardItemBackground = typedValue.data
        snackbarText.setTextColor(dashboardItemBackground)

        // Apply line space
        snackbarText.setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics),
            1f
        )

        // Apply font to snackbar text
        snackbarText.typeface = ResourcesCompat.getFont(context, R.font.rubik_regular)

        // Apply text color to snackbar action
        val actionTextTypedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.dashboardItemBackground, actionTextTypedValue, true)
        val dashboardItemBackgroundAction = actionTextTypedValue.data
        snackbarAction.setTextColor(dashboardItemBackgroundAction)

        // Apply font to snackbar action
        snackbarAction.typeface = ResourcesCompat.getFont(context, R.font.rubik_medium)
    }

    /** Dismisses the shared snackbar, if any, and makes a new one on activity's content with text. */
    @JvmStatic
    fun replaceSnackbar(activity: Activity, text: String): Snackbar {
        currentSnackbar?.dismiss()
        return Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_INDEFINITE)
            .also { currentSnackbar = it }
    }

    /** Shows message in the shared snackbar; call it on the main thread. */
    @JvmStatic
    fun showSnackbar(activity: Activity, message: String) = SnackbarMakeTask(activity, message).run()

    fun applyMargins(snackbar: Snackbar) {
        // The cast throws ClassCastException if the snackbar's parent supplies layout params
        // without margins.
        val layoutParams = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
        val margin = 12 // Define the margin dimension in pixels
        layoutParams.setMargins(margin, margin, margin, margin)
        // Reassigning the params makes the view request a new layout, so the margins take effect.
        snackbar.view.layoutParams = layoutParams
    }
}
