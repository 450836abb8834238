/*
 * Binds a fixed list of holdings into RecyclerView rows, using one of two layouts chosen once by
 * the constructor's viewType. getItemViewType returns that value for every position, and
 * onCreateViewHolder inflates the list layout for 0 and the grid layout for anything else.
 * onBindViewHolder fills each row from the holding's precomputed MTM, P&L and percent fields,
 * choosing which pair to show from HoldingsFragment.valueMode at bind time. The list branch also
 * reads the local database config to work out the shown quantity, while the grid branch feeds a
 * per-holder LTP history into a line chart. Each bind sets a new click listener that carries the
 * holding and the fragment manager.
 */
package app.holdings.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppUtils
import app.databinding.TradeChartBinding as HoldingGridBinding
import app.databinding.HoldingItemBindingImpl as HoldingListBinding
import app.holdings.ui.HoldingsFragment.ValueMode
import app.util.ChartStyler
import com.rudra.mudra.R
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Holding
import java.text.DecimalFormat
import java.util.Locale

/**
 * The holdings list is stored by reference and read by index, so changes to it appear only after
 * the owner notifies the adapter.
 */
class HoldingsAdapter(private val context: Context, private val holdings: List<Holding>, private val fragmentManager: FragmentManager, private val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ListViewHolder(val binding: HoldingListBinding) : RecyclerView.ViewHolder(binding.root)

    class GridViewHolder(val binding: HoldingGridBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * LTP samples, one added per bind, kept on the holder so they last across rebinds of the
         * same holding.
         */
        val ltpHistory = ArrayList<Float>()
        /**
         * Stores "exchange:symbol" for the holding the history belongs to, and is null until the
         * first grid bind.
         */
        var historyKey: String? = null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListViewHolder) {
            val holding = holdings[position]

            holder.binding.holding = holding
            holder.binding.symbolText.text = holding.trading_symbol
            holder.binding.exchangeText.text = holding.exchange

            // The config is read on every bind, and its flags decide which quantity formula
            // applies.
            val dao = AppDataBase.getInstance(context).localDao
            val mtmConfig = dao.config

            if (mtmConfig.isNonPrimus) {
                // For a non-Primus config the shown quantity is quantity + T1 - used, so quantity
                // 10, T1 2 and used 3 shows QTY : 9.
                holder.binding.quantityText.text = "QTY : ${holding.quantity + holding.t1_quantity - holding.used_quantity}"
            } else {
                val dao = AppDataBase.getInstance(context).localDao
                val mtmConfig = dao.config
                // Pledge and used quantities count only when their config flags are set. For
                // example, free 10, pending 2, pledge 3 and used 4 with both flags on shows QTY :
                // 11, and with both flags off it shows 12.
                holder.binding.quantityText.text = "QTY : ${holding.free_quantity + holding.pending_quantity + (if (mtmConfig.includePledgeQty) holding.pledge_quantity else 0) - (if (mtmConfig.includeUsedQty) holding.used_quantity else 0)}"
            }


            // The mode is read at bind time, so a row switches between MTM and P&L only when it is
            // bound again.
            when (HoldingsFragment.valueMode) {
                ValueMode.MTM -> {
                    holder.binding.viewTypeTitleText.text = "MTM : "
                    holder.binding.viewTypeValueText.text = String.format(
                        context.resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(holding.exchange, holding.calculateMtm)
                    )
                    holder.binding.pChangeText.text = "(${AppUtils.formatPrice(holding.exchange, holding.calculatedPChangeForMTM)}%)"

                    // A percent of exactly zero sets no color, so the text keeps whatever color
                    // the recycled view last had.
                    if (holding.calculatedPChangeForMTM > 0.0) {
                        holder.binding.pChangeText.setTextColor(context.getColor(R.color.textColorGreen))
                    } else if (holding.calculatedPChangeForMTM < 0.0) {
                        holder.binding.pChangeText.setTextColor(context.getColor(R.color.red))
                    }
                }

                ValueMode.PNL -> {
                    holder.binding.viewTypeTitleText.text = "P&L : "
                    holder.binding.viewTypeValueText.text = String.format(
                        context.resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(holding.exchange, holding.calculatedPnL)
                    )
                    holder.binding.pChangeText.text = "(${AppUtils.formatPrice(holding.exchange, holding.calculatedPChangeForPnL)}%)"

                    // Uses the same coloring rule as the MTM branch, but based on the P&L percent
                    // rather than the MTM percent.
                    if (holding.calculatedPChangeForPnL > 0.0) {
                        holder.binding.pChangeText.setTextColor(context.getColor(R.color.textColorGreen))
                    } else if (holding.calculatedPChangeForPnL < 0.0) {
                        holder.binding.pChangeText.setTextColor(context.getColor(R.color.red))
                    }
                }
            }

            // Any casing of CDS gets four decimals and every other exchange gets two, so an LTP of
            // 82.5 shows as 82.5000 on CDS and 82.50 elsewhere.
            holder.binding.ltpText.text = String.format(
                context.resources.getString(R.string.rupee_text),
                if (holding.exchange.uppercase(Locale.getDefault()) == "CDS") DecimalFormat("#,##,##0.0000").format(holding.ltp) else DecimalFormat("#,##,##0.00").format(holding.ltp)
            )

            holder.binding.root.setOnClickListener(
                HoldingDetailsOnceClickListener(
                    holding,
                    fragmentManager
                )
            )
        } else if (holder is GridViewHolder) {
            val holding = holdings[position]

            // The history lives on the view holder and keeps at most 20 points, dropping the
            // oldest first. It starts again when this holder is bound to a different holding.
            val historyKey = "${holding.exchange}:${holding.trading_symbol}"
            // The key combines exchange and symbol, so the same symbol on two exchanges keeps
            // separate histories.
            if (holder.historyKey != historyKey) {
                holder.ltpHistory.clear()
                holder.historyKey = historyKey
            }
            // The trim runs before the add, so a full history stays at 20: the next bind removes
            // index 0 and then appends the new point.
            if (holder.ltpHistory.size == 20) {
                holder.ltpHistory.removeAt(0)
            }
            // A point is appended on every bind, so repeated binds with an unchanged LTP add
            // repeated equal points.
            holder.ltpHistory.add(holding.ltp.toFloat())

            holder.binding.symbolText.text = holding.trading_symbol
            holder.binding.exchangeText.text = holding.exchange

            when (HoldingsFragment.valueMode) {
                ValueMode.MTM -> {
                    // Here the MTM or P&L label is part of one text view, unlike the list layout,
                    // which uses separate title and value views.
                    holder.binding.mtmText.text = "MTM : ${String.format(
                        context.resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(holding.exchange, holding.calculateMtm)
                    )}"
                    holder.binding.pChangeText.text = "(${AppUtils.formatPrice(holding.exchange, holding.calculatedPChangeForMTM)}%)"
                }

                ValueMode.PNL -> {
                    holder.binding.mtmText.text = "P&L : ${String.format(
                        context.resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(holding.exchange, holding.calculatedPnL)
                    )}"
                    holder.binding.pChangeText.text = "(${AppUtils.formatPrice(holding.exchange, holding.calculatedPChangeForPnL)}%)"
                }
            }

            // Grid color follows the sign of the shown value, and a zero value leaves the color
            // unchanged.
            val shownValue = if (HoldingsFragment.valueMode == ValueMode.PNL) holding.calculatedPnL else holding.calculateMtm
            if (shownValue > 0.0) {
                holder.binding.mtmText.setTextColor(context.getColor(R.color.textColorGreen))
            } else if (shownValue < 0.0) {
                holder.binding.mtmText.setTextColor(context.getColor(R.color.red))
            }

            // The chart is handed the holder's own history list, which later binds keep modifying.
            ChartStyler.styleLineChart(holder.binding.chart, context, holder.ltpHistory)

            holder.binding.root.setOnClickListener(
                HoldingDetailsClickListener(
                    holding,
                    fragmentManager
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return holdings.size
    }

    /**
     * Every position reports the same type, so one adapter instance never mixes list and grid
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the inflated view to the parent
                // itself.
                val binding = DataBindingUtil.inflate<HoldingListBinding>(LayoutInflater.from(parent.context), R.layout.layout_holding_list, parent, false)
                ListViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<HoldingGridBinding>(LayoutInflater.from(parent.context), R.layout.layout_holding_grid, parent, false)
                GridViewHolder(binding)
            }
        }
    }
}
