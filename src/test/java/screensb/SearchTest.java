/*
 * Tests the watchlist's instrument search on the main screen. openSearch opens the search from the
 * first watchlist, results types a query and hands back the laid-out result list, and each test
 * then taps the first row. Outcomes are read from the search header's bound text, from toasts, and
 * from saved, which counts the rows stored on the server for the user's first watchlist.
 */
package screensb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.rudra.mudra.R;

import app.databinding.WatchListBaseBinding;
import app.marketwatch.search.SearchInstrumentFragment;
import app.marketwatch.ui.MarketWatchFragment;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching instruments from the watchlist. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MarketSession {

    private SearchInstrumentFragment openSearch(MainActivity main) {
        MarketWatchFragment mw = shown(main, MarketWatchFragment.class);
        // The search is opened only once the label reads Watchlist 1, the first watchlist, which
        // is the one saved counts on the server.
        until("the watchlist", () -> "Watchlist 1".equals(((TextView) mw.requireView().findViewById(R.id.marketWatchType)).getText().toString()));
        shadowOf(main).clickMenuItem(R.id.menu_search);
        return shown(main, SearchInstrumentFragment.class);
    }

    private static RecyclerView results(SearchInstrumentFragment search, String query) {
        ((EditText) search.requireView().findViewById(R.id.search_txt)).setText(query);
        until("results for " + query, () -> {
            // The condition needs an adapter with at least one row, because every test then reads
            // the row at position 0.
            RecyclerView list = search.requireView().findViewById(R.id.marketWatches);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // goes through laidOut before the tests read position 0.
        return laidOut(search.requireView().findViewById(R.id.marketWatches));
    }

    /**
     * Reads under the lock on server.state, the same object the tests lock before they read or
     * change the server's users.
     */
    private int saved() {
        synchronized (server.state) {
            return user.marketWatches.get(0).getAsJsonArray("instruments").size();
        }
    }

    @Test
    public void pickedResultIsSavedToTheWatchlist() {
        MainActivity main = openMain();
        SearchInstrumentFragment search = openSearch(main);
        RecyclerView list = results(search, "SBIN");
        // Tapping instrumentOps picks the row, which the header counts as 1 selected; submitBtn
        // then sends the pick.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.instrumentOps));
        assertEquals("1 selected", selection(search));
        click(search.requireView().findViewById(R.id.submitBtn));
        // 7 is the first watchlist's row count once the pick is stored; the next wait checks that
        // the watchlist screen's own list shows the same 7 rows.
        until("the saved watchlist", () -> saved() == 7);
        MarketWatchFragment mw = find(main, MarketWatchFragment.class);
        until("the reloaded rows", () -> ((RecyclerView) mw.requireView().findViewById(R.id.marketWatches)).getAdapter().getItemCount() == 7);
    }

    @Test
    public void resultOpensDetailsAndTheFilterIconClearsThenCloses() {
        MainActivity main = openMain();
        SearchInstrumentFragment search = openSearch(main);
        RecyclerView list = results(search, "TCS");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container));
        shown(main, InstrumentDetailFragment.class).dismiss();
        // The filter icon acts twice: the first tap only empties the query, and the second closes
        // the search.
        click(search.requireView().findViewById(R.id.filter));
        assertEquals("", ((EditText) search.requireView().findViewById(R.id.search_txt)).getText().toString());
        click(search.requireView().findViewById(R.id.filter));
        until("the search closed", () -> find(main, SearchInstrumentFragment.class) == null);
    }

    private static String selection(SearchInstrumentFragment search) {
        // The header's text is read from the data binding on the search's root view: either a pick
        // count such as 1 selected, or the prompt Click instrument to show details.
        return ((WatchListBaseBinding) DataBindingUtil.getBinding(search.requireView())).getText();
    }

    @Test
    public void instrumentAlreadyInTheWatchlistIsRefused() {
        SearchInstrumentFragment search = openSearch(openMain());
        RecyclerView list = results(search, "INFY");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.instrumentOps));
        waitToast("Instrument already added");
        assertEquals("Click instrument to show details", selection(search));
    }

    @Test
    public void fullWatchlistTakesNoMorePicks() {
        // user is set before openMain because the loop below adds rows straight into this user's
        // watchlist on the server.
        user = server.state.users.get("DEMO01");
        synchronized (server.state) {
            JsonArray rows = user.marketWatches.get(0).getAsJsonArray("instruments");
            for (tradingserver.Instrument i : server.state.instruments.values()) {
                // Stops at 20 rows, or earlier if the instruments run out; an instrument whose
                // token already appears in the list's serialized JSON is skipped, and so is token
                // 1660.
                if (rows.size() == 20) break;
                if (!i.token.equals("1660") && !rows.toString().contains("\"token\":\"" + i.token + "\"")) rows.add(server.state.watchInstrument(i));
            }
        }
        SearchInstrumentFragment search = openSearch(openMain());
        RecyclerView list = results(search, "ITC");
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.instrumentOps));
        // At 20 rows the pick is refused with the limit toast, and the header keeps its prompt.
        waitToast("Marketwatch limit exceeds");
        assertEquals("Click instrument to show details", selection(search));
    }
}
