/*
 * Starts a drag of a watchlist row the moment a finger goes down on its gripper, handing the
 * stored holder to the drag callback. No other touch action does anything.
 */
package app.marketwatch.ui;

import android.view.MotionEvent;
import android.view.View;

import app.common.ViewHolderListener;
import app.marketwatch.ui.WatchlistAdapter.ViewHolder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GripperTouchListener implements View.OnTouchListener {
    public final ViewHolder holder;
    public final ViewHolderListener dragCallback;

    public GripperTouchListener(ViewHolder holder, ViewHolderListener dragCallback) {
        this.holder = holder;
        this.dragCallback = dragCallback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        // A null holder throws here, before any drag can start.
        Objects.requireNonNull(holder);
        // Touching the gripper starts dragging the row
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragCallback.onStartDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the drag starts.
        return false;
    }
}
