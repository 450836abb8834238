/*
 * Handles a tap on a search result's add/remove button while a marketwatch is open. If the
 * marketwatch already holds the instrument, a message is shown instead. Otherwise the button's
 * colour and icon are swapped and the instrument is passed to watchlistRepo.onInstrumentSearched.
 * The 20-instrument cap applies only when the instrument is not yet in watchedInstruments.
 * Messages are shown by coroutines launched in GlobalScope on the main dispatcher, so they are not
 * tied to any lifecycle. With no marketwatch the tap does nothing.
 */
package app.marketwatch.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.common.SearchedInstrumentListener;
import app.config.AppUtils;
import app.config.ShowMessageCoroutine;

import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.MarketWatch;
import in.bririlix.android.model.SearchedInstrument;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class WatchlistToggleListener implements View.OnClickListener {
    public final MarketWatch marketWatch;
    public final SearchedInstrument instrument;
    public final Context context;
    public final SearchResultAdapter.ViewHolder binding;
    public final List<SearchedInstrument> watchedInstruments;
    public final SearchedInstrumentListener watchlistRepo;

    public WatchlistToggleListener(SearchResultAdapter.ViewHolder binding, MarketWatch marketWatch,
                                   SearchedInstrument instrument, Context context,
                                   List<SearchedInstrument> watchedInstruments,
                                   SearchedInstrumentListener watchlistRepo) {
        this.binding = binding;
        this.marketWatch = marketWatch;
        this.instrument = instrument;
        this.context = context;
        this.watchedInstruments = watchedInstruments;
        this.watchlistRepo = watchlistRepo;
    }

    @Override
    public final void onClick(final View v) {
        final GlobalScope scope = GlobalScope.INSTANCE;
        if (marketWatch != null) {
            // Same exchange and token means the instrument is already in this marketwatch
            boolean alreadyAdded = false;
            // A match needs both exchange and token equal; Intrinsics.areEqual also counts two
            // nulls as equal.
            for (Instrument it : marketWatch.getInstruments()) {
                if (Intrinsics.areEqual(it.getExchange(), instrument.getExchange()) &&
                        Intrinsics.areEqual(it.getToken(), instrument.getToken())) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (alreadyAdded) {
                // The message is shown on the main dispatcher, and the click ends without calling
                // watchlistRepo.
                CoroutineUtils.launch(scope, Dispatchers.getMain(), null, new ShowMessageCoroutine(context, "Instrument already added", null), 2, null);
                return;
            } else {
                // contains relies on SearchedInstrument's equals. A tap on an instrument already
                // in watchedInstruments turns the button back to the green ic_add look.
                if (watchedInstruments.contains(instrument)) {
                    ImageView imageView = binding.getBinding().instrumentOps;
                    float[] radii = {0, 0, 10, 10, 10, 10, 0, 0};
                    GradientDrawable drawable = AppUtils.createRoundedBackground("#10C47D", radii);
                    drawable.setColor(Color.parseColor("#10C47D"));
                    imageView.setBackground(drawable);
                    binding.getBinding().instrumentOps.setImageDrawable(context.getDrawable(R.drawable.ic_add));
                } else {
                    // The cap counts saved and pending instruments together: with 15 saved and 5
                    // pending, 15 + 5 = 20 blocks another add, while the branch above is never
                    // capped.
                    if (marketWatch.getInstruments().size() + watchedInstruments.size() >= 20) {
                        CoroutineUtils.launch(scope, Dispatchers.getMain(), null, new ShowMessageCoroutine(context, "Marketwatch limit exceeds", null), 2, null);
                        return;
                    }
                    ImageView imageView = binding.getBinding().instrumentOps;
                    float[] idShape = {0, 0, 10, 10, 10, 10, 0, 0};
                    GradientDrawable drawable = AppUtils.createRoundedBackground("#FF7974", idShape);
                    drawable.setColor(Color.parseColor("#FF7974"));
                    imageView.setBackground(drawable);
                    binding.getBinding().instrumentOps.setImageDrawable(context.getDrawable(R.drawable.ic_remove));
                }
                // Both button states lead here; this listener only reads watchedInstruments, so
                // any change to that list is left to watchlistRepo.
                watchlistRepo.onInstrumentSearched(instrument);
                return;
            }
        } else {
            return;
        }
    }
}
