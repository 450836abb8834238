/*
 * Posts a sticky navigation event carrying the code 3 and the clicked row's current adapter
 * position. Because the event is sticky, EventBus keeps it for subscribers that register after the
 * post.
 */
package app.dashboard;

import android.view.View;

import in.bririlix.android.model.NavigationEvent;

import org.greenrobot.eventbus.EventBus;

public final class NavigationClickListener implements View.OnClickListener {
    public final PortfolioBalanceAdapter.PortfolioBalanceViewHolder viewHolder;

    public NavigationClickListener(PortfolioBalanceAdapter.PortfolioBalanceViewHolder portfolioBalanceViewHolder) {
        this.viewHolder = portfolioBalanceViewHolder;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().postSticky(new NavigationEvent(3, Integer.valueOf(this.viewHolder.getAdapterPosition())));
    }
}
