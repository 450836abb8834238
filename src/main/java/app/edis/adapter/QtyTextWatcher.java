/*
 * Copies the number typed in a row's quantity box into the matching item's authorized quantity,
 * then posts the list so observers update. Only afterTextChanged does any work; the other two
 * callbacks are empty.
 */
package app.edis.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import in.bririlix.android.model.EDisItems;

import java.util.List;

/**
 * manage Quantity text changes
 */
public final class QtyTextWatcher implements TextWatcher {
    public final EdisItemAdapter.EdisItemViewHolder holder;
    public final EDisViewModel viewModel;
    public QtyTextWatcher(EdisItemAdapter.EdisItemViewHolder holder, EDisViewModel viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Stays 0 when the box has no text or is empty, so clearing the field sets the item to 0.
        int auth = 0;
        Editable text = this.holder.getBinding().quantityInput.getText();
        if (text != null) {
            boolean notEmpty = String.valueOf(this.holder.getBinding().quantityInput.getText()).length() > 0;
            if (notEmpty) {
                String quantity = String.valueOf(this.holder.getBinding().quantityInput.getText());
                // Text that does not fit in an int, e.g. "3000000000", counts as zero, which
                // submit rejects.
                try {
                    // Example: "12" sets 12, while text that is not a number, such as "1a", also
                    // gives 0.
                    auth = Integer.parseInt(quantity);
                } catch (NumberFormatException e) {
                    auth = 0;
                }
            }
        }

        List<EDisItems> list = this.viewModel.items.getValue();
        // An unbound row (position -1) changes nothing, but the list is posted anyway.
        if (list != null && !list.isEmpty() && this.holder.getAdapterPosition() > -1) {
            list.get(this.holder.getAdapterPosition()).setAuthorized(auth);
        }

        this.viewModel.items.postValue(list);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
