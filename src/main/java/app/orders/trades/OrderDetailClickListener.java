/*
 * Click handler for one trade: each click builds a fresh OrderDetailsDialog from the stored Trade
 * through newTradeInstance and shows it on the stored FragmentManager, tagged with the dialog's
 * own tag. Both references are fixed when the listener is created.
 */
package app.orders.trades;

import android.view.View;

import in.bririlix.android.model.Trade;

import androidx.fragment.app.FragmentManager;

import app.orderdetails.OrderDetailsDialog;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final Trade trade;
    public final FragmentManager fragmentManager;

    public OrderDetailClickListener(Trade trade, FragmentManager fragmentManager) {
        this.trade = trade;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsDialog dialog = OrderDetailsDialog.newTradeInstance(trade);
        dialog.show(fragmentManager, dialog.getTag());
    }
}
