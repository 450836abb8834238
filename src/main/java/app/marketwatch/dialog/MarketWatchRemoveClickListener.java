/*
 * Click listener tied to one watch: each click asks the owning MarketWatchDialog to show its edit
 * field for that watch, and the clicked view is not used.
 */
package app.marketwatch.dialog;

import android.view.View;

import in.bririlix.android.model.MarketWatch;

public final class MarketWatchRemoveClickListener implements View.OnClickListener {
    public final MarketWatchDialog owner;
    public final MarketWatch watch;

    public MarketWatchRemoveClickListener(MarketWatchDialog owner, MarketWatch watch) {
        this.owner = owner;
        this.watch = watch;
    }

    @Override
    public final void onClick(View v) {
        owner.showEditField(watch);
    }

}
