/*
 * Builds RecyclerView rows in one of two modes fixed at construction: a non-null orders list gives
 * order rows, and otherwise the notifications list gives alert rows. That mode sets the view type,
 * the view type picks which binding is inflated, and binding then dispatches on the holder class.
 * Alert rows take their condition chip and buy/sell button colors from AppState, show the
 * generation time in Asia/Kolkata, and attach listeners that get a ModifyOrderParams built from
 * the notification. Order rows take their side color from AppState and their status icon, color
 * and label from AppUtils.
 */
package app.notifications.viewmodel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.AppState
import app.config.AppUtils
import app.databinding.AlertItemBinding as NotificationAlertBinding
import app.databinding.OrderItemBinding as NotificationOrderBinding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.rudra.mudra.R
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.model.Notification
import `in`.bririlix.android.model.Order
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * At least one of orders and notifications must be non-null; when both are given, orders is used
 * and notifications is ignored.
 */
class NotificationsAdapter(
    private val context: Context,
    private val notifications: List<Notification>?,
    private val orders: List<Order>?,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Order rows when an order list is given, alert rows otherwise
    override fun getItemViewType(position: Int): Int {
        return if (orders != null) 0 else 1
    }

    /**
     * viewType 0 inflates the order layout, and any other value (here only 1) inflates the alert
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding: NotificationOrderBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_notification_order,
                    parent,
                    false
                )
                OrderViewHolder(binding)
            }

            else -> {
                val binding: NotificationAlertBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_notification_alert,
                    parent,
                    false
                )
                AlertViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, with orders null and three notifications there are 3 rows; with both lists
        // null the !! throws.
        return (orders ?: notifications!!).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class rather than by viewType; the two agree because every holder
        // comes from onCreateViewHolder.
        when (holder) {
            is AlertViewHolder -> {
                val notification = notifications!![position]
                holder.binding.notification = notification
                // When no condition matches, the label text and outline are cleared for
                // this row.
                val cond = AppState.conditions.firstOrNull {
                    // data must be non-null for every alert notification; its condition is looked
                    // up in AppState.conditions and the first match wins.
                    it.condition == notification.data!!.condition
                }
                if (cond != null) {
                    holder.binding.alertCondition.text = cond.label
                    // cond.color is hex without the leading '#', so "FF5722" becomes "#FF5722";
                    // parseColor throws on text it cannot read.
                    val bgColor = "#${cond.color}"
                    val color = Color.parseColor(bgColor)
                    // This makes an outlined chip: the eight radii give each corner an x and y
                    // radius of 10, the fill stays transparent, and only the 2-pixel stroke takes
                    // the condition color.
                    val bg = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadii =
                            floatArrayOf(10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f)
                        setColor(Color.TRANSPARENT)
                        setStroke(2, color)
                    }
                    holder.binding.alertCondition.background = bg
                    holder.binding.alertCondition.setTextColor(
                        Color.parseColor("#${cond.color}")
                    )
                } else {
                    // Holders are reused, so without this a row could keep the previous row's
                    // label and outline.
                    holder.binding.alertCondition.text = ""
                    holder.binding.alertCondition.background = null
                }
                holder.binding.tradingSymbol.text = notification.trading_symbol
                holder.binding.message.text = notification.data!!.user_message
                // sideColors must hold "buy" and "sell"; a missing key yields "#null" and parseColor
                // throws.
                val bgColorBuy = "#${
                    AppState.sideColors["buy"]
                }"
                // Unlike the condition chip, the buy and sell buttons are filled with their side
                // color and have no stroke.
                val bgBuy = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadii = floatArrayOf(
                        10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f
                    )
                    setColor(Color.parseColor(bgColorBuy))
                }
                holder.binding.buy.background = bgBuy
                val bgColorSell = "#${
                    AppState.sideColors["sell"]
                }"
                val bgSell = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadii = floatArrayOf(
                        10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f
                    )
                    setColor(Color.parseColor(bgColorSell))
                }
                holder.binding.sell.background = bgSell
                // generated_at is in seconds and is scaled to milliseconds for Date: 90 gives
                // 90000 ms, shown as 05:31:30 in Asia/Kolkata (UTC+05:30). If formatting fails,
                // the exception text is shown instead.
                holder.binding.time.text = try {
                    val parser = SimpleDateFormat("HH:mm:ss")
                    parser.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                    parser.format(Date(notification.generated_at * 1000L))
                } catch (e: Exception) {
                    e.toString()
                }
                holder.binding.ltpVal.text =
                    String.format(
                        context.resources.getString(R.string.rupee_text),
                        notification.data.new_value
                    )
                // The order draft is seeded from the alert: new_value is the second argument,
                // exchange, instrument code and trading symbol come from the notification, and the
                // rest are constants.
                val newOrder = ModifyOrderParams(
                    1,
                    notification.data.new_value,
                    null,
                    notification.data.exchange,
                    notification.data.instrument_code,
                    notification.trading_symbol,
                    0.0,
                    null,
                    false
                )
                // Both listeners get the same newOrder instance; only the first argument differs,
                // 0 for buy and 1 for sell.
                holder.binding.buy.setOnClickListener(
                    ActionClickListener(
                        0,
                        newOrder,
                        fragmentManager
                    )
                )
                holder.binding.sell.setOnClickListener(
                    ActionClickListener(
                        1,
                        newOrder,
                        fragmentManager
                    )
                )
                // The same DismissClickListener value is set on the root of every alert row.
                holder.binding.root.setOnClickListener(
                    DismissClickListener
                )

            }

            is OrderViewHolder -> {
                // orders is non-null here because order holders are created only when orders was
                // given.
                val order = orders!![position]
                holder.binding.order = order
                // order_side is lowercased to match sideColors keys such as "buy" and "sell".
                holder.binding.orderSideText.setTextColor(
                    Color.parseColor("#${AppState.sideColors[order.order_side.lowercase(Locale.getDefault())]}")
                )
                // A single lookup supplies the icon, background color and label used below.
                val statusPojo = AppUtils.findOrderStatus(order.order_status)
                holder.binding.status.setImageDrawable(
                    context.getDrawable(
                        statusPojo.icon
                    )
                )
                // A radius of 50 on every corner gives a strongly rounded badge behind the status
                // icon.
                holder.binding.status.background = AppUtils.createRoundedBackground(
                    "#${statusPojo.colorStr}",
                    floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
                )
                // The status label is bound to lastPrice, and the formatted display_time is bound
                // to averagePrice.
                holder.binding.lastPrice = statusPojo.label
                // display_time is in seconds and is formatted like the alert time in Asia/Kolkata,
                // falling back to the exception text.
                holder.binding.averagePrice = try {
                    val parser = SimpleDateFormat("HH:mm:ss")
                    parser.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                    parser.format(Date((order.display_time * 1000L)))
                } catch (e: Exception) {
                    e.toString()
                }
                holder.binding.details.text =
                    String.format(
                        context.resources.getString(R.string.details_text),
                        order.exchange,
                        order.product,
                        order.order_type,
                    )
                // Filled quantity comes before total quantity, both as strings, so 5 and 10 become
                // "5" and "10".
                holder.binding.quantity.text =
                    String.format(
                        context.resources.getString(R.string.qty_text),
                        order.filled_quantity.toString(),
                        order.quantity.toString(),
                    )
                // The price goes through AppUtils.formatPrice with the exchange before it is
                // placed in rupee_text.
                holder.binding.price.text =
                    String.format(
                        context.resources.getString(R.string.rupee_text),
                        AppUtils.formatPrice(order.exchange, order.price)
                    )
            }
        }
    }

    class AlertViewHolder(val binding: NotificationAlertBinding) :
        RecyclerView.ViewHolder(binding.root)

    class OrderViewHolder(val binding: NotificationOrderBinding) : RecyclerView.ViewHolder(binding.root)
}
