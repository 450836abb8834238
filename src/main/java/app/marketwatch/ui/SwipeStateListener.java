package app.marketwatch.ui;

import com.daimajia.swipe.SwipeLayout;

import app.common.CountListener;
import app.common.CoroutineUtils;
import app.marketwatch.ui.WatchlistAdapter.ViewHolder;

/**
 * The {@link com.daimajia.swipe.SwipeLayout.SwipeListener} used to handle state of Watchlist swipe.
 */
public final class SwipeStateListener implements SwipeLayout.SwipeListener {
    public final ViewHolder holder;
    public final CountListener callback;

    public SwipeStateListener(ViewHolder holder, CountListener callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float leftOffset, float topOffset) {
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // Only onOpen reacts, and only when the drag edge's name matches "Right" ignoring case. It then
        // reports holder.getAdapterPosition() to the callback. The other five callbacks do nothing.
        if (CoroutineUtils.equalsIgnoreCase(layout.getDragEdge().toString(), "Right", true)) {
            callback.onCountChanged(holder.getAdapterPosition());
        }
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int surfaceLeft, int surfaceTop) {
    }
}
