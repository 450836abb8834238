/*
 * Shows order details on tap, using an order, its OrderTab and a fragment manager captured when
 * the listener is made. Each click creates a fresh dialog through
 * OrderDetailsDialog.newOrderInstance and shows it.
 */
package app.orders.tabs;

import android.view.View;

import app.orderdetails.OrderDetailsDialog;

import in.bririlix.android.model.Order;

import androidx.fragment.app.FragmentManager;

public final class OrderDetailsClickListener implements View.OnClickListener {
    public final Order order;
    public final OrdersFragment.OrderTab binding;
    public final FragmentManager fragmentManager;

    public OrderDetailsClickListener(Order order2, OrdersFragment.OrderTab orderTab, FragmentManager fragmentManager2) {
        this.order = order2;
        this.binding = orderTab;
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public final void onClick(View view) {
        // The factory receives the tab along with the order, so the same dialog class serves every
        // tab.
        OrderDetailsDialog newOrderInstance = OrderDetailsDialog.newOrderInstance(this.order, this.binding);
        // No dialog has been added yet, so getTag() returns null and the dialog is shown without a
        // tag.
        newOrderInstance.show(this.fragmentManager, newOrderInstance.getTag());
    }
}
