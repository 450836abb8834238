/*
 * Click handler bound to one Trade and one FragmentManager, both set at construction; every click
 * creates a new OrderDetailsDialog through newTradeInstance and shows it on that manager under the
 * dialog's tag.
 */
package app.orders.trades;

import android.view.View;

import in.bririlix.android.model.Trade;

import androidx.fragment.app.FragmentManager;

import app.orderdetails.OrderDetailsDialog;

public final class OrderInfoClickListener implements View.OnClickListener {
    public final Trade trade;
    public final FragmentManager fragmentManager;

    public OrderInfoClickListener(Trade trade, FragmentManager fragmentManager) {
        this.trade = trade;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsDialog dialog = OrderDetailsDialog.newTradeInstance(trade);
        dialog.show(fragmentManager, dialog.getTag());
    }
}
