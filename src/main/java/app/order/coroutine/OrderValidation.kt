/*
 * Collects thin entry points for the order window: each one builds a step object from its
 * arguments, runs it and returns what it returns. The object members cover margin calculation, the
 * placed-order layout switch and PlaceKartOrderAction; the top-level extensions let callers write
 * viewModel.launchOrderValidation(...) or viewModel.placeOrder(...), forwarding the receiver as
 * the first argument to the companion functions, PlaceOrderCoroutine or ModifyOrderBlock.
 */
package app.order.coroutine

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.ConfirmListener
import com.google.gson.JsonObject
import `in`.bririlix.android.model.EltaLinResult
import `in`.bririlix.android.model.OrderRequest
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment

/**
 * The order window's steps under the names the view model calls them by.
 */
object OrderValidation {
    /**
     * Runs MarginCalculationBlock through its invoke operator and suspends until it finishes.
     */
    suspend fun calculateMargin(viewModel: OrderWindowViewModel, request: OrderRequest, eltaLin: EltaLinResult, price: Double) =
        MarginCalculationBlock(viewModel, request, eltaLin, price)()

    /** Shows the "order placed" panel in place of the order form. */
    fun updateFragmentLayout(orderLayout: LinearLayout, fragment: OrderWindowFragment) {
        // The cast throws if orderLayout's parent is not a ViewGroup.
        val form = orderLayout.parent as ViewGroup
        // Hides every child of the parent, orderLayout included, so the next line is what makes it
        // the only visible one.
        for (i in 0 until form.childCount) form.getChildAt(i).visibility = View.GONE
        orderLayout.visibility = View.VISIBLE
    }

    /**
     * The fully qualified name selects the class constructor rather than this function of the same
     * name.
     */
    suspend fun PlaceKartOrderAction(
        viewModel: OrderWindowViewModel, body: JsonObject, request: OrderRequest,
        listener: ConfirmListener, layout: LinearLayout, fragment: OrderWindowFragment
    ) = app.order.coroutine.PlaceKartOrderAction(viewModel, body, request, listener, layout, fragment).placeKartOrder()
}

/**
 * Forwards the receiver to the companion function of the same name, which owns the launching.
 */
fun OrderWindowViewModel.launchFragmentUpdate(layout: LinearLayout, fragment: OrderWindowFragment) =
    OrderWindowViewModel.launchFragmentUpdate(this, layout, fragment)

fun OrderWindowViewModel.launchOrderValidation(
    request: OrderRequest, body: JsonObject, fragment: OrderWindowFragment, listener: ConfirmListener, layout: LinearLayout
) = OrderWindowViewModel.launchOrderValidation(this, request, body, fragment, listener, layout)

/**
 * Unlike the other steps, this one is started with run() rather than invoke.
 */
suspend fun OrderWindowViewModel.placeOrder(request: OrderRequest, fragment: OrderWindowFragment, listener: ConfirmListener, layout: LinearLayout) =
    PlaceOrderCoroutine(this, request, fragment, listener, layout).run()

/**
 * Suspends until ModifyOrderBlock's invoke returns.
 */
suspend fun OrderWindowViewModel.modifyOrder(request: OrderRequest, fragment: OrderWindowFragment, listener: ConfirmListener) =
    ModifyOrderBlock(this, request, fragment, listener)()
