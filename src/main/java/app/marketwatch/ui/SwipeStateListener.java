package app.marketwatch.ui;

import com.daimajia.swipe.SwipeLayout;

import app.common.CountListener;
import app.common.CoroutineUtils;
import app.marketwatch.ui.WatchlistAdapter.ViewHolder;

/**
 * The {@link com.daimajia.swipe.SwipeLayout.k} used to handle state of Watchlist swipe.
 */
public final class SwipeStateListener implements SwipeLayout.k {
    public final ViewHolder holder;
    public final CountListener callback;

    public SwipeStateListener(ViewHolder holder, CountListener callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void a(SwipeLayout layout) {
    }

    @Override
    public void b(SwipeLayout layout, float leftOffset, float topOffset) {
    }

    @Override
    public void c(SwipeLayout layout) {
    }

    @Override
    public void d(SwipeLayout layout) {
        // Only d reacts, and only when the drag edge's name matches "Right" ignoring case. It then
        // reports holder.e() to the callback. The other five callbacks do nothing.
        if (CoroutineUtils.equalsIgnoreCase(layout.getDragEdge().toString(), "Right", true)) {
            callback.onCountChanged(holder.e());
        }
    }

    @Override
    public void e(SwipeLayout layout) {
    }

    @Override
    public void f(SwipeLayout layout, int surfaceLeft, int surfaceTop) {
    }
}
