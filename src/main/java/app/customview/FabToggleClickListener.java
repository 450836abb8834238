/*
 * Opens or closes the FloatingMenu's item strip when the main button is clicked, swapping the
 * button icon and fading the strip over 400 ms. Opening also schedules collapseAction after
 * autoHideDelayMs, and closing cancels it.
 */
package app.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rudra.mudra.R;

import app.config.HideViewListener;
import app.config.ShowViewListener;

public final class FabToggleClickListener implements View.OnClickListener {

    public final FloatingMenu menu;
    public final ImageView icon;
    public final Context context;
    public final Runnable collapseAction;

    public FabToggleClickListener(FloatingMenu menu, ImageView icon, Context context, Runnable collapseAction) {
        this.menu = menu;
        this.icon = icon;
        this.context = context;
        this.collapseAction = collapseAction;
    }

    @Override
    public final void onClick(View v) {
        if (!menu.expanded) {
            icon.setImageDrawable(context.getDrawable(R.drawable.ic_close));
            menu.menuLayout.animate().alpha(1f).setDuration(400L).setListener(new ShowViewListener(menu.menuLayout));
            menu.handler.postDelayed(collapseAction, menu.autoHideDelayMs);
        } else {
            icon.setImageDrawable(context.getDrawable(menu.fabIcon));
            menu.menuLayout.animate().alpha(0f).setDuration(400L).setListener(new HideViewListener(menu.menuLayout));
            // Without this, a queued collapse click would run after a manual close and reopen the
            // menu.
            menu.handler.removeCallbacks(collapseAction);
        }
        // Flipped last, so both branches read the state from before the click.
        menu.expanded = !menu.expanded;
    }

}
