package app.common;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for view holder selection
 */
public interface ViewHolderListener {
    /**
     * Takes the base view holder type, so implementers cast it as needed.
     */
    void onViewHolderSelected(RecyclerView.d0 viewHolder);
}
