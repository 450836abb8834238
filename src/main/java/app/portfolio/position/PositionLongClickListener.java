/*
 * Answers a long press with the listener's isSelectable() result.
 */
package app.portfolio.position;

import android.view.View;

import app.common.PositionListener;

public final class PositionLongClickListener implements View.OnLongClickListener {
    public final PositionListener positionActions;

    public PositionLongClickListener(PositionListener positionListener) {
        this.positionActions = positionListener;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true marks the long click as consumed; false lets the view carry on with its
        // normal handling.
        return this.positionActions.isSelectable();
    }
}
