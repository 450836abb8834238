/*
 * Feeds a list of ScreenerItem entries into a RecyclerView grid. onCreateViewHolder inflates a
 * data-bound grid cell. onBindViewHolder then hands the item to the binding, writes the
 * price-change and volume text into their views, and attaches a click listener built from the item
 * and the fragment manager.
 */
package app.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppUtils.formatPrice
import app.databinding.ScreenerItemBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.ScreenerItem

class ScreenerAdapter internal constructor(
    private val context: Context,
    private val screeners: List<ScreenerItem>,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder keeps the generated binding so onBindViewHolder can set the bound item and reach
     * the pchange, volume and root views directly.
     */
    class ScreenerHolder(val binding: ScreenerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ScreenerHolder(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_dashboard_screener_grid,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = screeners.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ScreenerHolder instances are filled, and any other holder type is left as it is.
        if (holder is ScreenerHolder) {
            val context = context
            val screener = screeners[position]
            val fragmentManager = fragmentManager

            holder.binding.screenerItem = screener

            // The rupee_text resource serves as a format string for the formatted absolute change,
            // and the formatted percentage change is appended in brackets. For example, formatted
            // values "2.50" and "1.20" give the formatted rupee text followed by " (1.20%)".
            holder.binding.pchange.text =
                String.format(context.getString(R.string.rupee_text), formatPrice(screener.exchange, screener.change)) + " (" + formatPrice(
                    screener.exchange, screener.percentage_change
                ) + "%)"
            // "%,d" inserts the default locale's grouping separators, so a volume of 1234567 shows
            // as "Vol : 1,234,567" in an English locale.
            holder.binding.volume.text =
                "Vol : " + String.format("%,d", screener.volume)
            // A new listener is built on every bind, so a recycled cell's click carries the item
            // it now shows.
            holder.binding.root.setOnClickListener(
                ScreenerInstrumentClickListener(
                    screener,
                    fragmentManager
                )
            )
        }
    }
}
