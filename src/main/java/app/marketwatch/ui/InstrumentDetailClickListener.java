package app.marketwatch.ui;

import android.view.View;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

import r.n.c.q_2;

/**
 * The {@link android.view.View.OnClickListener} used to listen to click on
 * Watchlist instrument items. Will open Instrument details screen.
 */
public final class InstrumentDetailClickListener implements View.OnClickListener {
    public final Instrument instrument;
    public final q_2 fragmentManager;

    public InstrumentDetailClickListener(Instrument instrument, q_2 fragmentManager) {
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        r.n.c.c dialogFragment = InstrumentDetailFragment.factory.newInstance(instrument, true);
        if (fragmentManager.I("InstrumentDetailFragment") == null) {
            dialogFragment.show(fragmentManager, "InstrumentDetailFragment");
        }
    }
}
