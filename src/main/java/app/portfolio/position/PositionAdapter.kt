/*
 * Shows a list of trading positions in a RecyclerView, either as text rows or as grid cards with a
 * price chart, depending on the viewType given at construction. Every item reports that same view
 * type, so onCreateViewHolder inflates one layout for the whole list and onBindViewHolder picks
 * the bind path by holder class. List rows read shared state on each bind:
 * PositionFragment.selectionMode and PositionFragment.viewType, and the view model's
 * positionCache. Grid holders keep their own LTP history across rebinds, so a chart builds up
 * samples only while a holder keeps showing the same Position object.
 */
package app.portfolio.position

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PositionListener
import app.config.AppUtils
import app.util.ChartStyler
import com.rudra.mudra.R
import app.databinding.ChartBinding as PositionBindingGrid
import app.databinding.PositionItemBinding as PositionListBinding
import `in`.bririlix.android.model.Position
import java.text.DecimalFormat
import java.util.Locale

/**
 * positions is read by index on every bind, and the list itself is what the adapter holds.
 */
class PositionAdapter(val context: Context, val positions: List<Position>, val fragmentManager: FragmentManager,
                      val viewType: Int,
                      val positionType: String,
                      val callback: PositionListener,
                      val viewModel: PositionViewModel
):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return positions.size
    }

    /**
     * Every item returns the constructor's viewType, so one adapter never mixes list rows and grid
     * cards.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only list rows get the callback and view model, because only they have a selection
        // checkbox and long-click handling.
        when(holder){
            is PositionListHolder -> holder.bindTo(context, positions[position], fragmentManager, positionType, callback, viewModel = viewModel)
            is PositionGridHolder -> holder.bindTo(context, positions[position], fragmentManager, positionType)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // Only 0 selects the list layout; any other value, such as 1, falls through to the
            // grid layout.
            0 -> {
                val binding = DataBindingUtil.inflate<PositionListBinding>(LayoutInflater.from(parent.context), R.layout.layout_position_list, parent, false)
                PositionListHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<PositionBindingGrid>(LayoutInflater.from(parent.context), R.layout.layout_position_grid, parent, false)
                PositionGridHolder(binding)
            }

        }
    }

    class PositionListHolder(val binding: PositionListBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Captured once from the inflated layout, before any bind changes it, so a zero value can
         * restore it; otherwise a recycled row would keep the green or red of an earlier position.
         */
        private val defaultPChangeColors = binding.pChangeText.textColors
        @SuppressLint("SetTextI18n")
        fun bindTo(context: Context, position: Position, fragmentManager: FragmentManager, positionType: String, callback: PositionListener, viewModel: PositionViewModel){
            binding.position = position
            binding.tradeSymbol.text = position.trading_symbol
            binding.exchange.text = "${position.exchange} , ${position.product}"
            binding.quantity.text = "QTY : ${position.net_quantity}"
            binding.checkbox.isVisible = PositionFragment.selectionMode
            // A position with net quantity 0 never shows as checked, even if it is still in
            // positionCache.
            binding.checkbox.isChecked = viewModel.positionCache.contains(position) && position.net_quantity!=0
            // Closed positions dim the checkbox; the else branch resets the alpha because holders
            // are reused for other positions.
            if(position.net_quantity==0){
                binding.checkbox.alpha = 0.3f
            } else {
                binding.checkbox.alpha = 1f
            }

            when(PositionFragment.viewType){
                PositionFragment.ViewType.MTM->{
                    binding.viewTypeTitle.text = "MTM : "
                    "${context.resources.getString(R.string.rupee_text).format(if(position.exchange.uppercase(Locale.getDefault())=="CDS") DecimalFormat("#,##,##0.0000").format(position.calculateMtm) else DecimalFormat("#,##,##0.00").format(position.calculateMtm))}".also {binding.viewTypeValue.text = it}.apply {
                        when {
                            // The MTM sign colours the percentage-change text; a zero MTM restores
                            // the layout's colour.
                            position.calculateMtm>0 -> {
                                binding.pChangeText.setTextColor(context.getColor(R.color.textColorGreen))
                            }
                            position.calculateMtm<0 -> {
                                binding.pChangeText.setTextColor(context.getColor(R.color.red))
                            }
                            else -> binding.pChangeText.setTextColor(defaultPChangeColors)
                        }
                    }

                }
                PositionFragment.ViewType.PNL->{
                    binding.viewTypeTitle.text = "P&L : "
                    // A P&L equal to 0.0 shows "--" instead of an amount, and the percentage text
                    // goes back to its layout colour.
                    binding.viewTypeValue.text = ("""${context.resources.getString(R.string.rupee_text).format(if(position.exchange.uppercase(Locale.getDefault())=="CDS") DecimalFormat("#,##,##0.0000").format(position.calculatedPnL) else DecimalFormat("#,##,##0.00").format(position.calculatedPnL))}""".takeIf { position.calculatedPnL.equals(0.0).not() } ?: "--").apply {
                        when {
                            position.calculatedPnL>0 -> {
                                binding.pChangeText.setTextColor(context.getColor(R.color.textColorGreen))
                            }
                            position.calculatedPnL<0 -> {
                                binding.pChangeText.setTextColor(context.getColor(R.color.red))
                            }
                            else -> binding.pChangeText.setTextColor(defaultPChangeColors)
                        }
                    }

                }
                else -> {}
            }

            // The percentage change is always written here, whatever the view type, and is wrapped
            // as "(value%)".
            binding.pChangeText.text = "(${AppUtils.formatPrice(position.exchange,position.calculatedPChange)}%)"
            "${context.resources.getString(R.string.rupee_text).format(AppUtils.formatPrice(position.exchange,position.ltp))}".also { binding.ltpText.text = it
            }
            // Listeners are created again on each bind so that they capture the position now
            // shown, not the one the holder last showed.
            binding.root.setOnClickListener (PositionRowClickListener(this,position,callback,positionType,fragmentManager))
            binding.root.setOnLongClickListener(PositionLongClickListener(callback))
            binding.checkbox.setOnClickListener(PositionExitClickListener(this, callback, position))
        }
    }

    class PositionGridHolder(val binding: PositionBindingGrid): RecyclerView.ViewHolder(binding.root){
        /**
         * Holds the layout's original MTM colour, which the zero case restores.
         */
        private val defaultMtmColors = binding.mtmText.textColors
        @SuppressLint("SetTextI18n")
        fun bindTo(context: Context, position: Position, fragmentManager: FragmentManager, positionType: String){
            // A holder that showed another position starts a new history.
            if (shownPosition !== position) {
                ltpHistory.clear()
                shownPosition = position
            }
            // The chart shows at most the last 20 LTP samples, one for each price change
            val priceChanged = ltpHistory.lastOrNull() != position.ltp.toFloat()
            // When the history is full and the price has changed, the oldest sample is dropped
            // before the new one is added; with 20 samples a new price removes the first, so the
            // size stays 20.
            if(priceChanged && ltpHistory.size == 20){
                ltpHistory.removeAt(0)
            }

            // An unchanged LTP adds nothing, so rebinding the same price does not flatten the
            // chart; the first bind always adds, because lastOrNull gives null.
            if (priceChanged) ltpHistory.add(position.ltp.toFloat())
            binding.symbolText.text = position.trading_symbol
            binding.exchangeText.text = "${position.exchange} , ${position.product}"
            // Unlike the percentage text, the grid MTM is formatted with an empty exchange, so CDS
            // gets no special case here.
            binding.mtmText.text = context.resources.getString(R.string.rupee_text).format(AppUtils.formatPrice("",position.calculateMtm))
            when{
                position.calculateMtm>0 -> binding.mtmText.setTextColor(context.getColor(R.color.textColorGreen))
                position.calculateMtm<0 -> binding.mtmText.setTextColor(context.getColor(R.color.red))
                else -> binding.mtmText.setTextColor(defaultMtmColors)
            }
            binding.pChangeText.text = "(${AppUtils.formatPrice(position.exchange,position.calculatedPChange)}%)"

            // The chart is handed the holder's own history list, which later binds keep changing.
            ChartStyler.styleLineChart(binding.chart,context, ltpHistory)
            // The grid click gets no callback, so grid cards have no selection or long-click
            // handling.
            binding.root.setOnClickListener(PositionDetailsClickListener(position,positionType,fragmentManager))
        }

        /**
         * The history belongs to the position this holder shows and gains a sample when its LTP
         * changes.
         */
        var ltpHistory = ArrayList<Float>()
        /**
         * Compared by identity in bindTo, so a new Position object for the same instrument still
         * clears the history.
         */
        var shownPosition: Position? = null
    }
}
