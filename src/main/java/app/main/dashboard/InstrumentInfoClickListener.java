/*
 * Opens the instrument detail dialog for one instrument when a view is clicked, unless a fragment
 * with that dialog's tag is already attached to the given fragment manager.
 */
package app.main.dashboard;

import android.view.View;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class InstrumentInfoClickListener implements View.OnClickListener {
    public final Instrument instrument;
    public final FragmentManager fragmentManager;

    public InstrumentInfoClickListener(Instrument instrument, FragmentManager fragmentManager) {
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {
        DialogFragment fragment = InstrumentDetailFragment.Companion.newInstance(instrument, true);
        // The fragment is built before this check and is dropped when a dialog with the same tag
        // is already attached, so repeated taps open only one.
        if (fragmentManager.findFragmentByTag("InstrumentDetailFragment")
 != null) return;
        fragment.show(fragmentManager, "InstrumentDetailFragment");
    }
}
