/*
 * Feeds a basket's orders into a RecyclerView as either plain summary rows or swipeable order
 * rows. The kind of row is fixed by the viewType passed to the constructor, not chosen per
 * position. Creation inflates one of two bound layouts, and binding puts the order at the same
 * index of basket.orders into it. Only the swipeable rows get a swipe listener that reports to the
 * BasketOrderListener, plus a click listener that receives the order, basket and fragment manager.
 */
package ui.basket.order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BasketOrderListener
import app.databinding.BasketOrderBinding
import app.databinding.AbstractBasketOrderBinding as BasketOrderSummaryBinding
import com.daimajia.swipe.SwipeLayout
import com.rudra.mudra.R
import `in`.bririlix.android.model.Basket

class BasketOrderAdapter(private val basket: Basket, private val context: Context, private val fragmentManager: FragmentManager, private val listener: BasketOrderListener?,private val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position reports the constructor's viewType, so one list never mixes summary rows and
     * full rows.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A value of 1 selects the summary layout; any other value, such as the 0 the basket
        // screen passes, selects the swipeable row.
        if (this.viewType == 1) {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_basket_order_summary,
                parent,
                false
            ) as BasketOrderSummaryBinding
            return BasketOrderAdapter.SummaryViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_basket_order,
                parent,
                false
            ) as BasketOrderBinding
            return BasketOrderAdapter.BasketOrderViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return basket.orders.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BasketOrderAdapter.BasketOrderViewHolder) {
            val order = basket.orders[position]

            with(holder) {
                binding.basketOrder = order
                // For a quantity of 5 the text reads "QTY: 5 • <execution type> • <order type>",
                // with bullets separating the three fields.
                binding.details.text =
                    StringBuilder().apply {
                        append("QTY: ")
                        append(order.order_info.quantity)
                        append(" \u2022 ")
                        append(order.order_info.execution_type)
                        append(" \u2022 ")
                        append(order.order_info.order_type)
                    }.toString()

                with(binding) {
                    // actions are revealed by swiping from the right edge
                    swipeLayout.addDrag(SwipeLayout.DragEdge.Right, actionsLayout)
                    // Holders are recycled, so the listener added for the row's previous order is
                    // removed first; otherwise one swipe would fire callbacks for every order the
                    // row had shown.
                    swipeListener?.let { swipeLayout.removeSwipeListener(it) }
                    swipeListener = OrderSwipeListener(listener, order)
                    swipeLayout.addSwipeListener(swipeListener)
                    rootLayout.setOnClickListener(OrderClickListener(order,basket,fragmentManager))
                }

            }
        }
        else if (holder is BasketOrderAdapter.SummaryViewHolder)
        {
            val order = basket.orders[position]
            holder.binding.order=order
            
        }

    }

    class BasketOrderViewHolder(val binding: BasketOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept on the holder only so that the next bind can detach it before attaching a new one.
         */
        var swipeListener: SwipeLayout.SwipeListener? = null
    }


    class SummaryViewHolder(val binding: BasketOrderSummaryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
