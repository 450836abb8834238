/*
 * Keeps each item's selected flag in the shared list in step with its row's check box, and posts
 * the list back after every change.
 */
package app.edis.adapter;

import android.widget.CompoundButton;

import in.bririlix.android.model.EDisItems;

import java.util.List;

/**
 * class to confirm attribute changes for item checker
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EdisItemAdapter.EdisItemViewHolder holder;
    public final EDisViewModel viewModel;
    public ItemCheckListener(EdisItemAdapter.EdisItemViewHolder holder, EDisViewModel viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<EDisItems> list = this.viewModel.items.getValue();
        // Position -1 means the row is not bound, so no item is changed. The list is still posted,
        // even when it is null.
        if (list != null && !list.isEmpty() && this.holder.getAdapterPosition() > -1) {
            list.get(this.holder.getAdapterPosition()).setSelected(isChecked);
        }

        this.viewModel.items.postValue(list);
    }
}
