/*
 * Opens the position details dialog for one position and symbol when tapped. It only does so when
 * no fragment tagged "PositionDetailsDialog" is already in the fragment manager.
 */
package app.portfolio.position;

import android.view.View;

import app.positiondetails.PositionDetailsDialog;

import in.bririlix.android.model.Position;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class PositionDetailsClickListener implements View.OnClickListener {
    public final FragmentManager fragmentManager;

    public final Position position;

    public final String symbol;

    public PositionDetailsClickListener(Position position, String symbol, FragmentManager fragmentManager) {
        this.position = position;
        this.symbol = symbol;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is created before the check and is discarded unused if one is already
        // showing.
        DialogFragment dialog = PositionDetailsDialog.newInstance(this.position, this.symbol);
        if (this.fragmentManager.findFragmentByTag("PositionDetailsDialog") == null) {
            // Showing under the same tag that is looked up above is what lets the next tap see
            // this dialog.
            dialog.show(this.fragmentManager, "PositionDetailsDialog");
        }
    }
}
