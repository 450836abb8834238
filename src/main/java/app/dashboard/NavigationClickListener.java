package app.dashboard;

import android.view.View;

import in.bririlix.android.model.NavigationEvent;

public final class NavigationClickListener implements View.OnClickListener {
    public final PortfolioBalanceAdapter.PortfolioBalanceViewHolder viewHolder;

    public NavigationClickListener(PortfolioBalanceAdapter.PortfolioBalanceViewHolder portfolioBalanceViewHolder) {
        this.viewHolder = portfolioBalanceViewHolder;
    }

    @Override
    public final void onClick(View view) {
        b0.b.a.c.b().i(new NavigationEvent(3, Integer.valueOf(this.viewHolder.e())));
    }
}
