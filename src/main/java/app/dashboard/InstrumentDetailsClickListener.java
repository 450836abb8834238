package app.dashboard;

import android.view.View;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

public final class InstrumentDetailsClickListener implements View.OnClickListener {
    public final r.n.c.q_2 fragmentManager;
    public final Instrument instrument;

    public InstrumentDetailsClickListener(Instrument instrument, r.n.c.q_2 fragmentManager) {
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        r.n.c.c dialog = InstrumentDetailFragment.Companion.newInstance(this.instrument, true);
        // Shows the dialog only if it is not already shown
        if (this.fragmentManager.I("InstrumentDetailFragment") == null) {
            dialog.show(this.fragmentManager, "InstrumentDetailFragment");
        }
    }
}
