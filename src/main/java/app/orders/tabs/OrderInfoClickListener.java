/*
 * Responds to a tap by showing order details for the order captured at construction. The OrderTab
 * and fragment manager are also fixed then. A new OrderDetailsDialog is built through its factory
 * and shown on every click.
 */
package app.orders.tabs;

import android.view.View;

import app.orderdetails.OrderDetailsDialog;

import in.bririlix.android.model.Order;

import androidx.fragment.app.FragmentManager;

public final class OrderInfoClickListener implements View.OnClickListener {
    public final Order order;
    public final OrdersFragment.OrderTab binding;
    public final FragmentManager fragmentManager;

    public OrderInfoClickListener(Order order2, OrdersFragment.OrderTab orderTab, FragmentManager fragmentManager2) {
        this.order = order2;
        this.binding = orderTab;
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public final void onClick(View view) {
        // Passing the tab binding lets the dialog be set up for the tab the order was listed in.
        OrderDetailsDialog newOrderInstance = OrderDetailsDialog.newOrderInstance(this.order, this.binding);
        // getTag() is read before the dialog is attached, so it is null and no tag is used.
        newOrderInstance.show(this.fragmentManager, newOrderInstance.getTag());
    }
}
