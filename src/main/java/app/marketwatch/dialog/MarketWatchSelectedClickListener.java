/*
 * Row click listener that posts a sticky MarketWatchSelectedEvent on the default EventBus,
 * carrying the row's position and its watch, and then forwards the same click to a wrapped
 * listener.
 */
package app.marketwatch.dialog;

import android.view.View;

import in.bririlix.android.model.MarketWatch;
import in.bririlix.android.model.MarketWatchSelectedEvent;

import org.greenrobot.eventbus.EventBus;

public final class MarketWatchSelectedClickListener implements View.OnClickListener {

    public final MarketWatchAdapter.ViewHolder itemHolder;
    public final MarketWatch watch;
    public final View.OnClickListener listener;

    public MarketWatchSelectedClickListener(MarketWatchAdapter.ViewHolder itemHolder,
                               MarketWatch watch,
                               View.OnClickListener listener) {
        this.itemHolder = itemHolder;
        this.watch = watch;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // itemHolder.getAdapterPosition() is read at click time, not when the row was bound.
        EventBus.getDefault().postSticky(new MarketWatchSelectedEvent(itemHolder.getAdapterPosition(), watch));
        // The wrapped listener runs only after the post, so whatever it triggers can already see
        // the event. Because the event is sticky, subscribers that register later still receive
        // the latest one.
        listener.onClick(v);
    }
}
