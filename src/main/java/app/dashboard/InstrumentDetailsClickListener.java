/*
 * Shows the detail dialog for one instrument when its row is clicked. The dialog is shown under a
 * fixed tag, and that tag is looked up first, so a click while a fragment under that tag is
 * attached does nothing.
 */
package app.dashboard;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

public final class InstrumentDetailsClickListener implements View.OnClickListener {
    public final FragmentManager fragmentManager;
    public final Instrument instrument;

    public InstrumentDetailsClickListener(Instrument instrument, FragmentManager fragmentManager) {
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is built before the check, so it is created and then dropped when one is
        // already showing.
        DialogFragment dialog = InstrumentDetailFragment.Companion.newInstance(this.instrument, true);
        // Shows the dialog only if it is not already shown
        if (this.fragmentManager.findFragmentByTag("InstrumentDetailFragment") == null) {
            dialog.show(this.fragmentManager, "InstrumentDetailFragment");
        }
    }
}
