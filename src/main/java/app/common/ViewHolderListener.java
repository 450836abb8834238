package app.common;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for a view holder that starts being dragged
 */
public interface ViewHolderListener {
    /**
     * Takes the base view holder type, so implementers cast it as needed.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
