/*
 * Opens a details dialog for one holding when a view is tapped. The holding and fragment manager
 * are fixed at construction. Each click builds a new HoldingDetailsDialog, stores the holding in
 * its argument bundle under the key "holding", and shows it.
 */
package app.holdings.ui;

import android.os.Bundle;
import android.view.View;

import app.holding.details.HoldingDetailsDialog;

import in.bririlix.android.model.Holding;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class HoldingDetailsClickListener implements View.OnClickListener {
    public final FragmentManager fragmentManager;

    public final Holding holding;

    public HoldingDetailsClickListener(Holding holding, FragmentManager fragmentManager) {
        this.holding = holding;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        Holding holding = this.holding;
        Intrinsics.checkNotNullParameter(holding, "holding");
        HoldingDetailsDialog holdingDetailsDialog = new HoldingDetailsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("holding", holding);
        // Arguments are attached before show() because a fragment's arguments cannot be set once
        // it is added to a manager.
        holdingDetailsDialog.setArguments(bundle);
        // getTag() is still null here because the dialog has not been added yet, so it is shown
        // without a tag.
        holdingDetailsDialog.show(this.fragmentManager, holdingDetailsDialog.getTag());
    }
}
