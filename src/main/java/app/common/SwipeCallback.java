/*
 * Turns ItemTouchHelper events on a watchlist list into SwipeListener calls. Built-in long-press
 * drags and swipes are both off, so the helper acts only when a drag or swipe is started from
 * code. Moves report adapter positions. A non-idle state change and the end of an interaction
 * report the holder, but only for WatchlistAdapter.ViewHolder instances.
 */
package app.common;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.marketwatch.ui.WatchlistAdapter;

/**
 * A callback class for item touch helper
 */
public class SwipeCallback extends ItemTouchHelper.Callback {

    public final SwipeListener callbacks;

    public SwipeCallback(SwipeListener callbacks) {
        this.callbacks = callbacks;
    }

    public interface SwipeListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemSwiped(WatchlistAdapter.ViewHolder viewHolder);

        void onItemCleared(WatchlistAdapter.ViewHolder viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Returns the fixed movement flags
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // One fixed value, the same for every recycler view and holder.
        return 983055;
    }

    /**
     * Called when there is a movement in the item
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        callbacks.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        // True tells ItemTouchHelper the move happened, so it tracks the item at the target
        // position from now on.
        return true;
    }

    /**
     * Notifies the listener for a non-zero state
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // ItemTouchHelper reports state 0 when an interaction ends, often with a null holder;
        // nothing is sent then.
        if (i == 0) return;
        if (viewHolder instanceof WatchlistAdapter.ViewHolder) {
            callbacks.onItemSwiped((WatchlistAdapter.ViewHolder) viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base call first resets the view's drawing state, then the listener is told.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof WatchlistAdapter.ViewHolder) {
            callbacks.onItemCleared((WatchlistAdapter.ViewHolder) viewHolder);
        }
    }
}
