/*
 * Handles a tap on a position row in one of two modes, chosen by the static
 * PositionFragment.selectionMode flag. In selection mode, a row with a non-zero net quantity flips
 * its checkbox and reports the position and its adapter position to the PositionListener. Outside
 * selection mode, it opens the position details dialog under a fixed tag, unless a fragment with
 * that tag is already present.
 */
package app.portfolio.position;

import android.view.View;
import android.widget.CheckBox;

import app.common.PositionListener;

import app.positiondetails.PositionDetailsDialog;

import in.bririlix.android.model.Position;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class PositionRowClickListener implements View.OnClickListener {
    public final PositionAdapter.PositionListHolder binding;

    public final Position position;

    public final PositionListener positionActions;

    /**
     * Filled from the constructor's exitString argument and passed as the dialog's second
     * argument.
     */
    public final String symbol;

    public final FragmentManager fragmentManager;

    public PositionRowClickListener(PositionAdapter.PositionListHolder positionViewHolder, Position position, PositionListener positionListener, String exitString, FragmentManager fragmentManager) {
        this.binding = positionViewHolder;
        this.position = position;
        this.positionActions = positionListener;
        this.symbol = exitString;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        // In selection mode a tap toggles the row's checkbox instead of opening the details
        if (PositionFragment.selectionMode) {
            // In selection mode, a row whose net quantity is 0 ignores the tap: the checkbox stays
            // unchanged and the listener is not called.
            if (this.position.getNet_quantity() != 0) {
                CheckBox checkBox = this.binding.getBinding().checkbox;
                Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
                CheckBox checkBox2 = this.binding.getBinding().checkbox;
                Intrinsics.checkNotNullExpressionValue(checkBox2, "binding.checkbox");
                // The checkbox is flipped before the listener runs, so unchecked becomes checked
                // and checked becomes unchecked. The listener receives the position and row, not
                // the resulting state.
                checkBox.setChecked(!checkBox2.isChecked());
                this.positionActions.onPositionChanged(this.position, this.binding.getAdapterPosition());
                return;
            }
            return;
        }
        // The dialog is built first and shown only if no fragment tagged "PositionDetailsDialog"
        // exists, which stops a second one opening while the first is present.
        DialogFragment dialog = PositionDetailsDialog.newInstance(this.position, this.symbol);
        if (this.fragmentManager.findFragmentByTag("PositionDetailsDialog") == null) {
            dialog.show(this.fragmentManager, "PositionDetailsDialog");
        }
    }
}
