/*
 * Opens the instrument details dialog when a watchlist row is tapped. Each click builds a fresh
 * dialog for the stored instrument, but it is shown only when the fragment manager holds no
 * fragment under the same tag.
 */
package app.marketwatch.ui;

import android.view.View;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The {@link android.view.View.OnClickListener} used to listen to click on
 * Watchlist instrument items. Will open Instrument details screen.
 */
public final class InstrumentDetailClickListener implements View.OnClickListener {
    public final Instrument instrument;
    public final FragmentManager fragmentManager;

    public InstrumentDetailClickListener(Instrument instrument, FragmentManager fragmentManager) {
        this.instrument = instrument;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment dialogFragment = InstrumentDetailFragment.Companion.newInstance(instrument, true);
        // The tag check stops quick repeat taps from stacking a second details dialog over one
        // already added; the extra instance built above is then simply dropped.
        if (fragmentManager.findFragmentByTag("InstrumentDetailFragment") == null) {
            dialogFragment.show(fragmentManager, "InstrumentDetailFragment");
        }
    }
}
