/*
 * Shows each market watch from a fixed list as one row of the dialog's RecyclerView, with one view
 * type and one holder class. Each bind gives the name a theme background picked by whether the row
 * sits at the selected position, gives the edit control a rounded tinted background, and builds
 * fresh click listeners for the name and the edit control. The name listener gets the holder, the
 * market watch and the dialog's listener; the edit listener gets the dialog and the market watch.
 */
package app.marketwatch.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MarketWatchItemBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.MarketWatch

class MarketWatchAdapter(
    private val dialog: MarketWatchDialog,
    private val marketWatches: List<MarketWatch>,
    private val selectedPosition: Int,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast throws ClassCastException if layout_market_watch stops generating
        // MarketWatchItemBinding.
        val binding: MarketWatchItemBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_market_watch, parent, false
            ) as MarketWatchItemBinding
        // The holder keeps the binding so onBindViewHolder can reach the row's views without
        // looking them up again.
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The list is fixed at construction, so the count changes only if the caller's list
        // changes.
        return marketWatches.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns ViewHolder, so this check always passes here.
        if (holder is ViewHolder) {
            val marketWatch: MarketWatch = marketWatches[position]
            val startColor = "#5f10C47D"
            // A new drawable is built on every bind. The eight radii are x and y pairs for the
            // four corners, so every corner is rounded by 15 px.
            holder.binding.edit.background = GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                it.cornerRadii = floatArrayOf(15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f)
                it.setColor(Color.parseColor(startColor))
            }

            // The selected market watch uses the window background, the others the item background
            val typedValue = TypedValue()
            // With resolveRefs true, typedValue.data holds the resolved colour. For example, with
            // selectedPosition 2, only the third row gets the first attribute.
            dialog.requireContext().theme.resolveAttribute(
                if (holder.adapterPosition == this@MarketWatchAdapter.selectedPosition) R.attr.windowBackground else R.attr.dashboardItemBackground,
                typedValue,
                true
            )
            holder.binding.marketWatch.setBackgroundColor(typedValue.data)
            holder.binding.marketWatch.text = marketWatch.name
            // Listeners are rebuilt on each bind, so a recycled row acts on the market watch it
            // now shows, not an earlier one.
            holder.binding.marketWatch.setOnClickListener(
                MarketWatchSelectedClickListener(
                    holder, marketWatch,
                    this@MarketWatchAdapter.clickListener
                )
            )
            holder.binding.edit.setOnClickListener(
                MarketWatchRemoveClickListener(
                    this@MarketWatchAdapter.dialog, marketWatch
                )
            )
        }
    }

    /**
     * View holder for one market watch row.
     */
    class ViewHolder(val binding: MarketWatchItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
