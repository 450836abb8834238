package app.main.dashboard;

import android.view.View;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

import r.n.c.q_2;

/**
 * Opens the detail dialog for an instrument that is already held, passing it through unchanged.
 */
public final class InstrumentInfoClickListener implements View.OnClickListener {
    public final Instrument instrument;
    public final q_2 fragmentManager;

    public InstrumentInfoClickListener(Instrument instrument, q_2 fragmentManager) {
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View v) {
        r.n.c.c fragment = InstrumentDetailFragment.Companion.newInstance(instrument, true);
        // Skips showing when a dialog with this tag exists, so quick repeat taps open only one.
        if (fragmentManager.I("InstrumentDetailFragment") != null) return;
        fragment.show(fragmentManager, "InstrumentDetailFragment");
    }
}
