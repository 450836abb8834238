/*
 * Binds a list of trades to one of three row layouts, chosen once by the viewType passed to the
 * constructor. onCreateViewHolder inflates the binding for that type, and onBindViewHolder fills
 * it in. Each layout shows the exchange and product, a side colour looked up in
 * AppState.sideColors, the trade time in Indian time and a price with two or four decimals. Each
 * layout also gets its own click listener, built from the trade and the fragment manager.
 */
package app.orders.trades

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppState
import app.databinding.TradeDetailsBaseBinding as GridTradeBinding
import app.databinding.TradeItemBindingBase as TradeLayoutBinding
import app.databinding.TradeItemBinding as TradeLayoutBindingForDashboard
import com.rudra.mudra.R
import `in`.bririlix.android.model.Trade
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TradeAdapter(
    private val trades: List<Trade>,
    private val context: Context,
    private val viewType: Int,
    private val fragmentManager: FragmentManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TradeHolder(val binding: TradeLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    class DashboardTradeHolder(val binding: TradeLayoutBindingForDashboard) : RecyclerView.ViewHolder(binding.root)
    class GridTradeHolder(val binding: GridTradeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The viewType argument here always comes from getItemViewType, so it equals the constructor's
     * viewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Only 0 and 3 have their own layouts; 1, 2 or any other value falls through to the grid
         * layout.
         */
        return when (viewType) {
            0 -> {
                // The generic inflate is cast to the binding class of the chosen layout; a layout
                // that produced a different binding would throw a ClassCastException here.
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.layout_trade,
                        parent,
                        false,
                    ) as TradeLayoutBinding
                TradeHolder(binding)
            }
            3 -> {
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.dashboard_trade_layout,
                        parent,
                        false,
                    ) as TradeLayoutBindingForDashboard
                DashboardTradeHolder(binding)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.layout_trade_grid,
                        parent,
                        false,
                    ) as GridTradeBinding
                GridTradeHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return trades.size
    }

    /**
     * The same type is returned for every position, so one adapter never mixes layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder class matches one branch of onCreateViewHolder, so the holder's type tells
        // which layout's views exist.
        if (holder is TradeHolder) {
            val trade = trades[position]
            val fragmentManager = fragmentManager
            val context = context
            holder.binding.trade = trade
            holder.binding.details.text = "${trade.exchange} , ${trade.product}"
            // The side colours are stored without the leading "#", so it is added here; the key is
            // the order side in lower case, so "BUY" and "buy" give the same colour.
            holder.binding.quantityText.setTextColor(
                Color.parseColor(
                    "#" + AppState.sideColors.get(
                        trade.order_side.lowercase(
                            Locale.getDefault()
                        )
                    )
                )
            )
            // Trade time is in epoch seconds, shown in Indian time
            val time = trade.trade_time
            var timeStamp = ""
            try {
                val sdf = SimpleDateFormat("HH:mm:ss")
                sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                // trade_time is multiplied by 1000 to get the milliseconds Date expects; for a
                // trade_time of 0 this shows "05:30:00", because Asia/Kolkata is five and a half
                // hours ahead of UTC.
                timeStamp = sdf.format(Date(time * 1000))
            } catch (e: Exception) {
                // A formatting failure puts the exception's text where the time would be, so
                // binding never stops on a bad time.
                timeStamp = e.toString()
            }
            holder.binding.symbol = timeStamp

            // The rupee_text resource is used as a format template with the formatted number as
            // its argument. CDS trades keep four decimals and all others keep two, so a price of
            // 82.5 shows as "82.5000" on CDS and "82.50" elsewhere.
            holder.binding.price.text = String.format(
                context.resources.getString(R.string.rupee_text),
                if (trade.exchange.uppercase(Locale.getDefault()) == "CDS")
                    DecimalFormat("#,##,##0.0000").format(trade.trade_price)
                else DecimalFormat("#,##,##0.00").format(trade.trade_price)
            )
            // The full-row layout opens the detail listener; the dashboard and grid branches use
            // their own listener types.
            holder.binding.root.setOnClickListener(
                OrderDetailClickListener(trade, fragmentManager)
            )
        } else if (holder is DashboardTradeHolder) {
            val trade = trades[position]
            val fragmentManager = fragmentManager
            val context = context
            holder.binding.trade = trade

            holder.binding.details.text = "${trade.exchange} , ${trade.product}"
            holder.binding.sideView.setTextColor(
                Color.parseColor(
                    "#" + AppState.sideColors.get(
                        trade.order_side.lowercase(
                            Locale.getDefault()
                        )
                    )
                )
            )
            val time = trade.trade_time
            var timeStamp = ""
            try {
                val sdf = SimpleDateFormat("HH:mm:ss")
                sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                timeStamp = sdf.format(Date(time * 1000))
            } catch (e: Exception) {
                timeStamp = e.toString()
            }
            holder.binding.symbol = timeStamp

            holder.binding.price.text = String.format(
                context.resources.getString(R.string.rupee_text),
                if (trade.exchange.uppercase(Locale.getDefault()) == "CDS")
                    DecimalFormat("#,##,##0.0000").format(trade.trade_price)
                else DecimalFormat("#,##,##0.00").format(trade.trade_price)
            )
            // Same binding steps as the full-row branch, except that the side colour goes on
            // sideView and clicks go to the preview listener.
            holder.binding.root.setOnClickListener(
                OrderPreviewClickListener(trade, fragmentManager)
            )
        } else if (holder is GridTradeHolder) {
            val order = trades[position]
            val fragmentManager = fragmentManager
            val context = context
            holder.binding.trade = order
            holder.binding.details.text = "${order.exchange} , ${order.product}"
            val drawable = GradientDrawable()
            // When the stored colour is six hex digits, the "1f" prefix becomes the alpha byte of
            // an #AARRGGBB string, which gives a faint tint of the side colour behind the side
            // label.
            var bgColor =
                "#1f" + AppState.sideColors.get(order.order_side.lowercase(Locale.getDefault()))
            // setCornerRadii takes four x/y pairs, one per corner, so eight equal values round all
            // four corners by 10 pixels.
            var radius = floatArrayOf(
                10f,
                10f,
                10f,
                10f,
                10f,
                10f,
                10f,
                10f,
            )
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setCornerRadii(radius)
            drawable.setColor(
                Color.parseColor(
                    bgColor
                )
            )
            // A new drawable is built on every bind, so recycled rows never share or keep an old
            // side's background.
            holder.binding.orderSide.setBackground(drawable)
            holder.binding.orderSide.setTextColor(
                Color.parseColor(
                    "#" + AppState.sideColors.get(
                        order.order_side.lowercase(
                            Locale.getDefault()
                        )
                    )
                )
            )
            val time = order.trade_time
            var timeStamp = ""
            try {
                val sdf = SimpleDateFormat("HH:mm:ss")
                sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                timeStamp = sdf.format(Date(time * 1000))
            } catch (e: Exception) {
                timeStamp = e.toString()
            }
            holder.binding.symbol = timeStamp

            holder.binding.price.text = String.format(
                context.resources.getString(R.string.rupee_text),
                if (order.exchange.uppercase(Locale.getDefault()) == "CDS")
                    DecimalFormat("#,##,##0.0000").format(order.trade_price)
                else DecimalFormat("#,##,##0.00").format(order.trade_price)
            )
            // Grid rows open the info listener for the trade at this position.
            holder.binding.root.setOnClickListener(
                OrderInfoClickListener(order, fragmentManager)
            )
        }
    }
}
