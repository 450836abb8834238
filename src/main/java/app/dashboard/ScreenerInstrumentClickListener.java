/*
 * Shows the instrument detail dialog for a screener row. The row's token, exchange, symbol, last
 * traded price, change and percent change fill a new Instrument, and the remaining fields get
 * fixed defaults. The dialog opens under a shared tag unless a fragment with that tag is already
 * attached.
 */
package app.dashboard;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.ScreenerItem;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

public final class ScreenerInstrumentClickListener implements View.OnClickListener {
    public final FragmentManager fragmentManager;
    public final ScreenerItem screenerItem;

    public ScreenerInstrumentClickListener(ScreenerItem screenerItem, FragmentManager fragmentManager) {
        this.screenerItem = screenerItem;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        // The numeric instrument token is turned into a string for the Instrument. The second
        // argument is true here, while the alert editor passes false.
        Instrument instrument = new Instrument(this.screenerItem.getTrading_symbol(), true, false, String.valueOf(this.screenerItem.getInstrument_token()), this.screenerItem.getExchange(), this.screenerItem.getTrading_symbol(), "", 0, this.screenerItem.getLtp(), this.screenerItem.getChange(), this.screenerItem.getPercentage_change(), 0L, 0, "NORMAL", 0.0d, 0.0d, "0", 0.0d, 0.0d);
        DialogFragment dialog = InstrumentDetailFragment.Companion.newInstance(instrument, true);
        // Shows the dialog only if it is not already shown
        if (this.fragmentManager.findFragmentByTag("InstrumentDetailFragment") == null) {
            dialog.show(this.fragmentManager, "InstrumentDetailFragment");
        }
    }
}
