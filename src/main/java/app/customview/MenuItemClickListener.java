/*
 * Handles a click on one floating menu item. It steps the item's selection type, updates its arrow
 * icon, tells the menu's listener, and restarts the auto-collapse timer.
 */
package app.customview;

import android.view.View;
import android.widget.TextView;

import com.rudra.mudra.R;

import in.bririlix.android.model.MenuItem;

public final class MenuItemClickListener implements View.OnClickListener {

    public final FloatingMenu menu;
    public final MenuItem item;
    public final TextView itemView;
    public final Runnable collapseAction;

    public MenuItemClickListener(FloatingMenu menu, MenuItem item, TextView itemView, Runnable collapseAction) {
        this.menu = menu;
        this.item = item;
        this.itemView = itemView;
        this.collapseAction = collapseAction;
    }

    @Override
    public final void onClick(View v) {
        // 0 goes to 1 with ic_up, 1 to 2 with ic_dec, and 2 back to 1 with ic_up. Other values are
        // left unchanged.
        switch (item.getSelectionType()) {
            case 0:
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up, 0, 0, 0);
                // A fresh drawable was just set, so the tint has to be applied again each time.
                itemView.getCompoundDrawables()[0].setTint(menu.context.getColor(menu.menuTextColor));
                item.setSelectionType(1);
                break;
            case 1:
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_dec, 0, 0, 0);
                itemView.getCompoundDrawables()[0].setTint(menu.context.getColor(menu.menuTextColor));
                item.setSelectionType(2);
                break;
            case 2:
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up, 0, 0, 0);
                itemView.getCompoundDrawables()[0].setTint(menu.context.getColor(menu.menuTextColor));
                item.setSelectionType(1);
                break;
            default:
                break;
        }
        // Called after the update, so the listener sees the new type, even for unknown types.
        menu.listener.onMenuItemSelected(item);
        // Remove then post, so only one collapse is pending, 10 s after the latest click.
        menu.handler.removeCallbacks(collapseAction);
        menu.handler.postDelayed(collapseAction, menu.autoHideDelayMs);
    }
}
