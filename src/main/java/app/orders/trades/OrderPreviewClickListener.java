/*
 * Opens trade details on click: the Trade and FragmentManager captured by the constructor feed
 * OrderDetailsDialog.newTradeInstance, and the new dialog is shown on that manager using its own
 * tag as the fragment tag.
 */
package app.orders.trades;

import android.view.View;

import in.bririlix.android.model.Trade;

import androidx.fragment.app.FragmentManager;

import app.orderdetails.OrderDetailsDialog;

public final class OrderPreviewClickListener implements View.OnClickListener {
    public final Trade trade;
    public final FragmentManager fragmentManager;

    public OrderPreviewClickListener(Trade trade, FragmentManager fragmentManager) {
        this.trade = trade;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailsDialog dialog = OrderDetailsDialog.newTradeInstance(trade);
        dialog.show(fragmentManager, dialog.getTag());
    }
}
