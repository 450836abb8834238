/*
 * Binds a list of orders to RecyclerView rows in one of three layouts: a dashboard row, an
 * order-list row or a grid card, chosen once by the layoutType passed in. onCreateViewHolder
 * inflates the data-binding layout for that type and wraps it in the matching holder.
 * onBindViewHolder then checks the holder's class and fills its views from the Order at that
 * position. Every layout shows a side color, a status label and color from
 * AppUtils.findOrderStatus, a time formatted from display_time, quantity and price, and sets a
 * click listener that gets the order, the tab and the fragment manager.
 */
package app.orders.tabs

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppState
import app.config.AppUtils
import app.databinding.DashboardOrderBinding
import app.databinding.OrderItemBindingBase
import app.databinding.TransactionDetailsBaseBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.OrderStatusPojo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * orders is read by index on every bind, so rows show the list as it stands at bind time.
 * orderType and fragmentManager are not used for display; they are only handed on to the click
 * listeners.
 */
class OrdersAdapter(
    private val context: Context, private val orders: List<Order>,
    private val layoutType: Int, private val fragmentManager: FragmentManager,
    private val orderType: OrdersFragment.OrderTab
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Every position reports the same view type, layoutType, so one adapter never mixes layouts.
     * onCreateViewHolder receives this value as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutType
    }

    /**
     * Each layout is inflated with attachToParent false because RecyclerView attaches holder views
     * to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        // 3: dashboard list, 0: order list, anything else: grid
        when (viewType) {
            3 -> {
                val itemView: DashboardOrderBinding = DataBindingUtil.inflate(
                    inflater, R.layout.dashboard_orders_layout, parent, false
                )
                return DashboardOrderViewHolder(itemView)

            }
            0 -> {
                val itemView: OrderItemBindingBase = DataBindingUtil.inflate(
                    inflater, R.layout.layout_order, parent, false
                )
                return PendingOrderViewHolder(itemView)

            }

            else -> {
                val itemView: TransactionDetailsBaseBinding = DataBindingUtil.inflate(
                    inflater, R.layout.layout_order_grid, parent, false
                )
                // Any layoutType other than 3 or 0, for example 1, falls through to the grid card.
                return GridOrderViewHolder(itemView)
            }
        }


    }

    /**
     * Branches on the holder's class rather than on layoutType. Each branch repeats the same steps
     * against its own binding field names, so a change to how side color, time or price is shown
     * has to be made in all three branches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PendingOrderViewHolder) {
            val order: Order = orders[position]
            holder.binding.order = order
            // The side text color comes from AppState.sideColors keyed by order_side in lower
            // case, so a side of "BUY" looks up "buy". The stored value has "#" put in front of it
            // before parsing, so it is expected to have none.
            holder.binding.quantityText.setTextColor(
                Color.parseColor(
                    "#" + AppState.sideColors.get(
                        order.order_side.lowercase(
                            Locale.getDefault()
                        )
                    )
                )
            )


            // The status label goes into the binding's exchangeOrderId variable, and the status
            // icon gets a rounded background in the status color, built from eight radii that are
            // all 50.
            val statusPojo: OrderStatusPojo = AppUtils.findOrderStatus(order.order_status)
            holder.binding.exchangeOrderId = statusPojo.label
            holder.binding.statusIcon.setImageDrawable(
                context.getDrawable(
                    statusPojo.icon

                )
            )
            holder.binding.statusIcon.background =
                AppUtils.createRoundedBackground(
                    "#${statusPojo.colorStr}",
                    floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
                )
            // display_time is in seconds, so it is multiplied by 1000 to get the milliseconds Date
            // expects. It is shown as hours, minutes and seconds in the Asia/Kolkata zone,
            // whatever the device zone is, so 0 formats as 05:30:00. A new formatter is built on
            // every bind, and if formatting throws, the exception text is shown in place of the
            // time.
            var output: String? = try {
                val inputPattern = SimpleDateFormat("HH:mm:ss")
                inputPattern.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                inputPattern.format(Date(order.display_time * 1000L))
            } catch (error: Exception) {
                error.toString()
            }
            holder.binding.time = output


            holder.binding.symbolText.text = java.lang.String.format(
                context.resources.getString(R.string.details_text),
                order.exchange, order.product, order.order_type
            )
            // Quantities are passed as strings, filled first and total second, so qty_text
            // receives them in that order.
            holder.binding.exchangeOrderIdText.text = java.lang.String.format(
                context.resources.getString(R.string.qty_text),
                order.filled_quantity.toString(), order.quantity.toString()
            )

            // The stop-loss types "SL" and "SL-M" show trigger_price, and any other order type
            // shows price. The comparison is case-sensitive, so "sl" would show price.
            var orderPrice: Double
            if (order.order_type.equals("SL") || order.order_type.equals("SL-M"))
                orderPrice = order.trigger_price
            else
                orderPrice = order.price

            // AppUtils.formatPrice gets the exchange together with the chosen price, and its
            // result fills the rupee_text format.
            holder.binding.typeText.text = java.lang.String.format(
                context.resources.getString(R.string.rupee_text),
                AppUtils.formatPrice(order.exchange, orderPrice)
            )


            // Order-list rows open through OrderInfoClickListener. A new listener is created on
            // each bind, so a recycled row always carries the order now bound to it.
            holder.binding.root.setOnClickListener(
                OrderInfoClickListener(
                    order,
                    orderType,
                    fragmentManager
                )
            )


        } else if (holder is DashboardOrderViewHolder) {
            // Dashboard rows follow the same steps with their own binding names: the status label
            // goes to the price variable and the formatted time goes to details.
            val order: Order = orders[position]
            holder.binding.order = order

            holder.binding.sideView.setTextColor(
                Color.parseColor(
                    "#" + AppState.sideColors.get(
                        order.order_side.lowercase(
                            Locale.getDefault()
                        )
                    )
                )
            )
            val statusPojo: OrderStatusPojo = AppUtils.findOrderStatus(order.order_status)
            holder.binding.price = statusPojo.label
            holder.binding.statusIcon.setImageDrawable(
                context.getDrawable(
                    statusPojo.icon

                )
            )
            holder.binding.statusIcon.background =
                AppUtils.createRoundedBackground(
                    "#${statusPojo.colorStr}",
                    floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
                )
            var output: String? = try {
                val inputPattern = SimpleDateFormat("HH:mm:ss")
                inputPattern.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                inputPattern.format(Date(order.display_time * 1000L))
            } catch (error: Exception) {
                error.toString()
            }
            holder.binding.details = output


            holder.binding.titleView.text = java.lang.String.format(
                context.resources.getString(R.string.details_text),
                order.exchange, order.product, order.order_type
            )

            holder.binding.quantityView.text = java.lang.String.format(
                context.resources.getString(R.string.qty_text),
                order.filled_quantity.toString(), order.quantity.toString()
            )

            // Same stop-loss price choice as in the order-list branch.
            var orderPrice: Double
            if (order.order_type.equals("SL") || order.order_type.equals("SL-M"))
                orderPrice = order.trigger_price
            else
                orderPrice = order.price

            holder.binding.priceView.text = java.lang.String.format(
                context.resources.getString(R.string.rupee_text),
                AppUtils.formatPrice(order.exchange, orderPrice)
            )


            // Dashboard rows use OrderCancelClickListener rather than the info listener, and get a
            // new one on each bind.
            holder.binding.root.setOnClickListener(
                OrderCancelClickListener(
                    order,
                    orderType,
                    fragmentManager
                )
            )


        } else if (holder is GridOrderViewHolder) {
            // The grid binding gets no order variable, so every text is set directly here,
            // including the raw order_side next to its color.
            val order: Order = orders[position]
            holder.ordersBinding.orderTypeView.setTextColor(
                Color.parseColor(
                    "#" + AppState.sideColors.get(
                        order.order_side.lowercase(
                            Locale.getDefault()
                        )
                    )
                )
            )
            holder.ordersBinding.orderTypeView.text = order.order_side
            var output: String? = try {
                val inputPattern = SimpleDateFormat("HH:mm:ss")
                inputPattern.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                inputPattern.format(Date(order.display_time * 1000L))
            } catch (error: Exception) {
                error.toString()
            }
            holder.ordersBinding.timingView.text = output

            // Same stop-loss price choice as in the other two branches.
            var orderPrice: Double
            if (order.order_type.equals("SL") || order.order_type.equals("SL-M"))
                orderPrice = order.trigger_price
            else
                orderPrice = order.price
            holder.ordersBinding.tradingSymbolView.text = order.trading_symbol
            holder.ordersBinding.transactionDetailsView.text = order.exchange

            holder.ordersBinding.priceView.text = java.lang.String.format(
                context.resources.getString(R.string.rupee_text),
                AppUtils.formatPrice(order.exchange, orderPrice)
            )
            holder.ordersBinding.quantityView.text = java.lang.String.format(
                context.resources.getString(R.string.qty_text),
                order.filled_quantity, order.quantity
            )

            val statusPojo: OrderStatusPojo = AppUtils.findOrderStatus(order.order_status)
            holder.ordersBinding.orderStatusView.text = statusPojo.label

            // The status chip uses the status color twice: the text color has "#" alone in front
            // of it, and the background has "#1f" in front. When colorStr has six digits, that
            // gives an eight-digit color string. Only the last four of the eight radii are
            // non-zero, at 25.
            holder.ordersBinding.orderStatusView.setBackground(
                AppUtils.createRoundedBackground(
                    "#1f" + statusPojo.colorStr,
                    floatArrayOf(
                        0f, 0f,
                        0f, 0f,
                        25f, 25f, 25f, 25f
                    )
                )
            )
            holder.ordersBinding.orderStatusView.setTextColor(Color.parseColor("#" + statusPojo.colorStr))

            // Grid cards open through OrderDetailsClickListener, and a new one is created on each
            // bind.
            holder.ordersBinding.root.setOnClickListener(
                OrderDetailsClickListener(
                    order,
                    orderType,
                    fragmentManager
                )
            )


        }
    }

    /**
     * The grid holder exposes its binding as ordersBinding, while the other two holders call it
     * binding. onBindViewHolder uses these field names.
     */
    class GridOrderViewHolder(binding: TransactionDetailsBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        val ordersBinding: TransactionDetailsBaseBinding = binding
    }


    class DashboardOrderViewHolder(binding: DashboardOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: DashboardOrderBinding = binding
    }

    class PendingOrderViewHolder(binding: OrderItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
        val binding: OrderItemBindingBase = binding
    }
}
