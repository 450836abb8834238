/*
 * Shared click handler for the empty-state button; it posts a sticky NavigationEvent with argument
 * 1, so a subscriber that registers later still receives it.
 */
package app.orders.complete;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import in.bririlix.android.model.NavigationEvent;

public final class NavigationClickListener implements View.OnClickListener {
    public static final NavigationClickListener INSTANCE = new NavigationClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().postSticky(new NavigationEvent(1, null));
    }
}
