package app.dashboard;

import android.view.View;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.ScreenerItem;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

public final class ScreenerInstrumentClickListener implements View.OnClickListener {
    public final r.n.c.q_2 fragmentManager;
    public final ScreenerItem screenerItem;

    public ScreenerInstrumentClickListener(ScreenerItem screenerItem, r.n.c.q_2 fragmentManager) {
        this.screenerItem = screenerItem;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        Instrument instrument = new Instrument(this.screenerItem.getTrading_symbol(), true, false, String.valueOf(this.screenerItem.getInstrument_token()), this.screenerItem.getExchange(), this.screenerItem.getTrading_symbol(), null, 0, this.screenerItem.getLtp(), this.screenerItem.getChange(), this.screenerItem.getPercentage_change(), 0L, 0, null, 0.0d, 0.0d, null, 0.0d, 0.0d, 522432, null);
        r.n.c.c dialog = InstrumentDetailFragment.Companion.newInstance(instrument, true);
        // Shows the dialog only if it is not already shown
        if (this.fragmentManager.I("InstrumentDetailFragment") == null) {
            dialog.show(this.fragmentManager, "InstrumentDetailFragment");
        }
    }
}
