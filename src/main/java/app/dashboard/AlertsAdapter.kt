/*
 * Binds each Alert to a data-bound card in a RecyclerView, and styles the edit, delete and status
 * views with rounded GradientDrawables built on every bind. Taps go to listener objects. The
 * status and delete listeners also get this adapter, so the network work they start can call back
 * to refresh rows. The adapter reads the given list directly rather than copying it.
 */
package app.dashboard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DashboardAlertBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.Alert
import java.text.SimpleDateFormat
import java.util.Date

class AlertsAdapter(
    private val alerts: List<Alert>,
    private val context: Context,
    private val fragmentManager: FragmentManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the data binding so onBindViewHolder can reach the layout's views and its alert
     * variable without findViewById.
     */
    class ViewHolder(val binding: DashboardAlertBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
         */
        val binding = DataBindingUtil.inflate<DashboardAlertBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_dashboard_alert, parent, false
        )
        return ViewHolder(binding)
    }

    // Rectangle with the given corner radii, filled with the given color
    private fun roundedDrawable(bgColor: String, radius: FloatArray): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // cornerRadii takes eight values, an x and y radius for each of the four corners, which is
        // why callers pass FloatArray(8).
        drawable.cornerRadii = radius
        // Color.parseColor reads #AARRGGBB strings and throws IllegalArgumentException on a
        // malformed one.
        drawable.setColor(Color.parseColor(bgColor))
        return drawable
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only holders of this adapter's own ViewHolder type are bound; any other holder is left
        // untouched.
        if (holder is ViewHolder) {
            val alert = alerts[position]
            with(holder) {
                binding.alert = alert
                with(binding.edit) {
                    // A new drawable is made on every bind, so recycled rows never share one
                    // mutable drawable.
                    background = roundedDrawable("#2fc5c5c5", FloatArray(8) { 50f })
                }
                with(binding.delete) {
                    background = roundedDrawable("#2fE55C5C", FloatArray(8) { 50f })
                }

                // Any formatting failure puts the exception text where the date would be, so
                // binding does not throw from here.
                val expiryText = try {
                    val sdf = SimpleDateFormat("dd MMM yyyy hh:mm a")
                    // Expiry is in epoch seconds, as the alert dialog sends and reads it; month names
                    // follow the device locale.
                    val netDate = Date(alert.expiry * 1000)
                    sdf.format(netDate)
                } catch (e: Exception) {
                    e.toString()
                }
                binding.expiry.text = "Expiry " + expiryText

                with(binding.status) {
                    text = alert.status.formatStatus()
                    // Only running and paused set the colour, background and icon; any other
                    // status leaves these properties as they already are.
                    when (alert.status) {
                        "running" -> {
                            setTextColor(this@AlertsAdapter.context.getColor(R.color.textColorGreen))
                            background = roundedDrawable("#2f3FBC8A", FloatArray(8) { 10f })
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play, 0, 0, 0)
                        }
                        "paused" -> {
                            setTextColor(this@AlertsAdapter.context.getColor(R.color.red))
                            background = roundedDrawable("#2fE55C5C", FloatArray(8) { 10f })
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause, 0, 0, 0)
                        }
                    }
                }
                // Listeners are created again on each bind, so they capture the alert now shown at
                // this position.
                binding.status.setOnClickListener(
                    AlertStatusClickListener(
                        this,
                        context,
                        alert,
                        this@AlertsAdapter
                    )
                )
                binding.delete.setOnClickListener(
                    DeleteAlertClickListener(
                        this, context, alert,
                        this@AlertsAdapter, fragmentManager
                    )
                )
                binding.edit.setOnClickListener(
                    AlertEditClickListener(alert, fragmentManager)
                )
            }
        }
    }

    /**
     * The size is read live from the list, so every change to that list must be followed by a
     * matching notify call.
     */
    override fun getItemCount(): Int = alerts.size
}
