package ui.basket.order

import android.view.View
import androidx.fragment.app.FragmentManager
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.BasketOrder
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment

/**
 * Opens the order window on a basket order, so that saving it replaces that order in the basket.
 */
class OrderClickListener(private val order: BasketOrder, private val basket: Basket, private val fragmentManager: FragmentManager) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val type = if (order.order_info.order_side.equals("SELL", true)) "windowSell" else "windowBuy"
        val orderWindow = OrderWindowFragment.newInstance(null, order.order_info, null, type, basket, order.order_id)
        orderWindow.show(fragmentManager, orderWindow.tag)
    }
}
