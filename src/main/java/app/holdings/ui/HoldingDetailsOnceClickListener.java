/*
 * Opens the same holding details dialog as a plain tap. The difference is that it only shows the
 * dialog when no fragment is already registered under the fixed tag "HoldingDetailsFrgament". The
 * dialog and its "holding" argument are built on every click and are simply dropped when one is
 * already present.
 */
package app.holdings.ui;

import android.os.Bundle;
import android.view.View;

import app.holding.details.HoldingDetailsDialog;

import in.bririlix.android.model.Holding;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class HoldingDetailsOnceClickListener implements View.OnClickListener {
    public final FragmentManager fragmentManager;

    public final Holding holding;

    public HoldingDetailsOnceClickListener(Holding holding, FragmentManager fragmentManager) {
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
        holdingDetailsDialog.setArguments(bundle);
        // Only show the dialog if one is not already on screen
        if (this.fragmentManager.findFragmentByTag("HoldingDetailsFrgament") == null) {
            // The tag passed here must be the same string the lookup above searches for. Otherwise
            // the check never finds the open dialog, and each tap opens another one.
            holdingDetailsDialog.show(this.fragmentManager, "HoldingDetailsFrgament");
        }
    }
}
