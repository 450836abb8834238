package app.marketwatch.search;

import android.view.View;

import in.bririlix.android.model.Basket;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.MarketWatch;
import in.bririlix.android.model.SearchedInstrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import r.n.c.q_2;

/**
 * Shows instrument details when a marketwatch is set. Otherwise it shows a buy order window bound
 * to the basket.
 */
public final class InstrumentDetailClickListener implements View.OnClickListener {
    public final MarketWatch marketWatch;
    public final SearchedInstrument instrument;
    public final q_2 fragmentManager;
    public final Basket basket;

    public InstrumentDetailClickListener(MarketWatch marketWatch, SearchedInstrument instrument, q_2 fragmentManager, Basket basket) {
        this.marketWatch = marketWatch;
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
        this.basket = basket;
    }

    @Override
    public final void onClick(View v) {
        r.n.c.c fragment;
        String TAG;
        if (marketWatch != null) {
            // Only the name, token, exchange, trading symbol and execution come from the search
            // result. The remaining numeric fields start at zero.
            fragment = InstrumentDetailFragment.Companion.newInstance(new Instrument(
                    instrument.getDisplay_name(), true, false, instrument.getToken(), instrument.getExchange(), instrument.getTrading_symbol(),
                    null, 0, 0.0, 0.0, 0.0, 0L, 0, instrument.getExecution(), 0.0, 0.0, null, 0.0, 0.0, 516032, null),
                    true);
            // An existing dialog under this tag stops a second one from stacking on repeated taps.
            // The fragment is still built before this check.
            if (fragmentManager.I("InstrumentDetailFragment") != null) return;
            TAG = "InstrumentDetailFragment";
        } else {
            // The order window opens in "windowBuy" mode and carries the given basket.
            fragment = OrderWindowFragment.Companion.newInstance$default(OrderWindowFragment.Companion, new Instrument(
                    instrument.getDisplay_name(), true, false, instrument.getToken(), instrument.getExchange(),
                    instrument.getTrading_symbol(), null, 0, 0.0, 0.0, 0.0, 0L,
                    0, instrument.getExecution(), 0.0, 0.0, null, 0.0, 0.0, 516032, null),
                    null, null, "windowBuy", basket, null, 32);
            TAG = OrderWindowFragment.TAG;
        }
        fragment.show(fragmentManager, TAG);
    }
}
