package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * layout_dashboard_orders, the dashboard's order card: the same views as layout_order_grid.
 */
public class TransactionDetailsBindingImpl extends TransactionDetailsBinding {

    public TransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
