package app.edis.adapter;

import android.widget.CompoundButton;

import in.bririlix.android.model.EDisItems;

import java.util.List;

/**
 * class to confirm attribute changes for item checker
 */
public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EDisItemsAdapter.EdisItemViewHolder holder;
    public final EDisViewModel viewModel;
    public ItemCheckListener(EDisItemsAdapter.EdisItemViewHolder holder, EDisViewModel viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<EDisItems> list = this.viewModel.items.d();
        // A negative holder.e() value skips the update. The list is still stored back, even when
        // it is null or empty.
        if (list != null && !list.isEmpty() && this.holder.e() > -1) {
            list.get(this.holder.e()).setSelected(isChecked);
        }

        this.viewModel.items.h(list);
    }
}
