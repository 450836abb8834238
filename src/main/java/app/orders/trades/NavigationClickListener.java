/*
 * Click handler that posts a sticky NavigationEvent built from 1 and null on the default EventBus;
 * it holds no state, so one shared INSTANCE serves every view.
 */
package app.orders.trades;

import android.view.View;

import in.bririlix.android.model.NavigationEvent;

import org.greenrobot.eventbus.EventBus;

public final class NavigationClickListener implements View.OnClickListener {
    public static final NavigationClickListener INSTANCE = new NavigationClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().postSticky(new NavigationEvent(1, null));
    }
}
