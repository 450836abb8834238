/*
 * Forwards a tap to the PositionListener, handing it the captured position and the holder's
 * adapter position.
 */
package app.portfolio.position;

import android.view.View;

import app.common.PositionListener;

import in.bririlix.android.model.Position;

public final class PositionExitClickListener implements View.OnClickListener {
    public final PositionAdapter.PositionListHolder binding;

    public final PositionListener positionActions;

    public final Position position;

    public PositionExitClickListener(PositionAdapter.PositionListHolder positionViewHolder, PositionListener positionListener, Position position2) {
        this.binding = positionViewHolder;
        this.positionActions = positionListener;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        // The adapter position is read at click time rather than at bind time, so it is the row's
        // place when tapped.
        this.positionActions.onPositionChanged(this.position, this.binding.getAdapterPosition());
    }
}
