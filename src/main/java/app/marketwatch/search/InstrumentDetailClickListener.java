/*
 * Turns a clicked search result into an Instrument and opens one of two dialogs. When a
 * marketwatch is given, the instrument detail dialog opens; otherwise the buy order window opens
 * with the given basket. Only the detail path checks the fragment manager for an existing dialog
 * before showing one.
 */
package app.marketwatch.search;

import android.view.View;

import in.bririlix.android.model.Basket;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.MarketWatch;
import in.bririlix.android.model.SearchedInstrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class InstrumentDetailClickListener implements View.OnClickListener {
    public final MarketWatch marketWatch;
    public final SearchedInstrument instrument;
    public final FragmentManager fragmentManager;
    public final Basket basket;

    public InstrumentDetailClickListener(MarketWatch marketWatch, SearchedInstrument instrument, FragmentManager fragmentManager, Basket basket) {
        this.marketWatch = marketWatch;
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
        this.basket = basket;
    }

    @Override
    public final void onClick(View v) {
        DialogFragment fragment;
        String TAG;
        // Only whether marketWatch is null matters here; its contents are not read.
        if (marketWatch != null) {
            // Only name, token, exchange, trading symbol and execution come from the search
            // result. The rest are filled with zeros, "0" or an empty string.
            fragment = InstrumentDetailFragment.Companion.newInstance(new Instrument(
                    instrument.getDisplay_name(), true, false, instrument.getToken(), instrument.getExchange(), instrument.getTrading_symbol(),
                    "", 0, 0.0, 0.0, 0.0, 0L, 0, instrument.getExecution(), 0.0, 0.0, "0", 0.0, 0.0),
                    true);
            // Returning here skips show, so a second tap while the detail dialog is attached opens
            // nothing.
            if (fragmentManager.findFragmentByTag("InstrumentDetailFragment") != null) return;
            TAG = "InstrumentDetailFragment";
        } else {
            // The "windowBuy" argument and the basket go to the order window, and the other
            // arguments are null.
            fragment = OrderWindowFragment.Companion.newInstance(new Instrument(
                    instrument.getDisplay_name(), true, false, instrument.getToken(), instrument.getExchange(),
                    instrument.getTrading_symbol(), "", 0, 0.0, 0.0, 0.0, 0L,
                    0, instrument.getExecution(), 0.0, 0.0, "0", 0.0, 0.0),
                    null, null, "windowBuy", basket, null);
            // This path shows the order window under OrderWindowFragment.TAG without first looking
            // for one already attached.
            TAG = OrderWindowFragment.TAG;
        }
        fragment.show(fragmentManager, TAG);
    }
}
