package ui.basket.order

import app.common.BasketOrderListener
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import `in`.bririlix.android.model.BasketOrder

/**
 * A row swiped fully open hands its order to the listener, which removes it from the basket.
 */
class OrderSwipeListener(private val listener: BasketOrderListener?, private val order: BasketOrder) : SimpleSwipeListener() {
    override fun onOpen(layout: SwipeLayout?) {
        listener?.onBasketOrderUpdated(order)
    }
}
