/*
 * Checks the watchlist tab, and the sheet that picks, creates and renames watchlists, against
 * DEMO01's watchlists on the server. watchlistTab waits for the first list's title so each test
 * starts from loaded rows. rows lays the list out again on every call so holders for the current
 * data exist. Saved changes are checked on the server through savedCount or user.marketWatches,
 * read under the state's lock. Swipe removals are held back for an undo time; tests move the main
 * looper's clock four seconds ahead with idleFor rather than waiting in real time.
 */
package screensb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.snackbar.Snackbar;
import com.rudra.mudra.R;

import app.config.Prefs;
import app.marketwatch.dialog.MarketWatchDialog;
import app.marketwatch.ui.MarketWatchFragment;
import in.bririlix.android.ui.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watchlist tab and its sheet. */
@RunWith(RobolectricTestRunner.class)
public class MarketWatchTest extends MarketSession {

    /**
     * The title reads "Watchlist 1" only once the server's lists have loaded, so this waits past
     * the empty tab.
     */
    private MarketWatchFragment watchlistTab(MainActivity main) {
        MarketWatchFragment mw = shown(main, MarketWatchFragment.class);
        until("Watchlist 1", () -> "Watchlist 1".equals(title(mw)));
        return mw;
    }

    /**
     * The title label names the watchlist now shown; tests compare it to detect a switch.
     */
    private static String title(MarketWatchFragment mw) {
        return ((TextView) mw.requireView().findViewById(R.id.marketWatchType)).getText().toString();
    }

    /**
     * Called again before each row read, because a tick, sort or removal can rebind rows and leave
     * earlier holders stale.
     */
    private static RecyclerView rows(MarketWatchFragment mw) {
        return laidOut(mw.requireView().findViewById(R.id.marketWatches));
    }

    /**
     * Counts the instruments saved on the server in the watchlist at this index, where 0 is the
     * first, under the lock shared with the server's threads.
     */
    private int savedCount(int watchlist) {
        synchronized (server.state) {
            return user.marketWatches.get(watchlist).getAsJsonArray("instruments").size();
        }
    }

    @Test
    public void watchlistShowsTheServersListWithLivePrices() {
        MarketWatchFragment mw = watchlistTab(openMain());
        RecyclerView list = rows(mw);
        // Six rows with RELIANCE first is the server's first watchlist in its saved order.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("RELIANCE", text(list, 0, R.id.displayName));
        assertEquals(View.VISIBLE, mw.requireView().findViewById(R.id.basket).getVisibility());

        server.movePrice("NSE", "2885", 3012.5);
        // Only the end of the price text is checked, so whatever prefix comes before 3,012.50 does
        // not matter.
        until("the tick on the row", () -> text(rows(mw), 0, R.id.ltp).endsWith("3,012.50"));

        click(mw.requireView().findViewById(R.id.layoutConverter));
        // The first click saves layout type 2, and the second moves on to a grid with three
        // columns.
        assertEquals(2, Prefs.getInt("selectedListTypes"));
        click(mw.requireView().findViewById(R.id.layoutConverter));
        assertEquals(3, ((GridLayoutManager) rows(mw).getLayoutManager()).getSpanCount());
    }

    @Test
    public void sortOrdersTheRowsAndSavesTheOrder() {
        MarketWatchFragment mw = watchlistTab(openMain());
        // The first tap on the name filter puts HDFCBANK first.
        click(mw.requireView().findViewById(R.id.filterLayout).findViewById(R.id.filter_name));
        assertEquals("HDFCBANK", text(rows(mw), 0, R.id.displayName));
        // The server's first saved instrument must also become HDFCBANK, so the sort is saved and
        // not only shown.
        until("the saved order", () -> {
            synchronized (server.state) {
                return "HDFCBANK".equals(user.marketWatches.get(0).getAsJsonArray("instruments").get(0)
                        .getAsJsonObject().get("display_name").getAsString());
            }
        });
        click(mw.requireView().findViewById(R.id.filterLayout).findViewById(R.id.filter_name));
        // A second tap reverses the order and puts TCS first.
        assertEquals("TCS", text(rows(mw), 0, R.id.displayName));
    }

    @Test
    public void swipedRowIsRemovedAfterTheUndoTimeUnlessUndone() {
        MarketWatchFragment mw = watchlistTab(openMain());
        swipe(mw, 0);
        // The row leaves the list at once, but the server keeps it until the undo time passes.
        assertEquals(5, rows(mw).getAdapter().getItemCount());
        Snackbar.SnackbarLayout bar = snackbar(mw);
        click(bar.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(6, rows(mw).getAdapter().getItemCount());
        // Four seconds is past the undo time, so the server still holding six shows that an undone
        // removal is never sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(6, savedCount(0));

        // Row 1 is swiped this time, so RELIANCE at row 0 must still lead after the delete.
        swipe(mw, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // idleFor only moves the clock; the delete request finishes on another thread, so until
        // waits for it.
        until("the delete on the server", () -> savedCount(0) == 5);
        assertEquals("RELIANCE", text(rows(mw), 0, R.id.displayName));
    }

    @Test
    public void swipedRowLeavesItsOwnWatchlistAfterASwitch() {
        // Swipes a row in watchlist 1, then switches to watchlist 2 before the undo time runs out.
        MarketWatchFragment mw = watchlistTab(openMain());
        swipe(mw, 1);
        click(mw.requireView().findViewById(R.id.marketWatchType));
        MarketWatchDialog sheet = shown(mw.requireActivity(), MarketWatchDialog.class);
        click(laidOut(sheet.requireView().findViewById(R.id.marketWatchList)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.marketWatch));
        until("Watchlist 2", () -> "Watchlist 2".equals(title(mw)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The pending removal must still apply to watchlist 1 (index 0), bringing it to five,
        // while watchlist 2 keeps its three instruments.
        until("the delete on the server", () -> savedCount(0) == 5);
        assertEquals(3, savedCount(1));
    }

    private static void swipe(MarketWatchFragment mw, int row) {
        // Opening the row's swipe layout is what starts its removal in these tests; the idle lets
        // the updates that follow run.
        RecyclerView list = rows(mw);
        ((SwipeLayout) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.swipeLayout)).open(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the activity's content view for the undo snackbar.
     */
    private static Snackbar.SnackbarLayout snackbar(MarketWatchFragment mw) {
        View content = mw.requireActivity().findViewById(android.R.id.content);
        Snackbar.SnackbarLayout[] found = new Snackbar.SnackbarLayout[1];
        until("the undo snackbar", () -> (found[0] = findSnackbar(content)) != null);
        return found[0];
    }

    /**
     * Depth-first search of the view tree that returns the first SnackbarLayout found, or null
     * when none is attached yet, so until keeps polling.
     */
    private static Snackbar.SnackbarLayout findSnackbar(View v) {
        if (v instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Snackbar.SnackbarLayout s = findSnackbar(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Test
    public void sheetPicksCreatesAndRenamesWatchlists() {
        MarketWatchFragment mw = watchlistTab(openMain());
        click(mw.requireView().findViewById(R.id.marketWatchType));
        MarketWatchDialog sheet = shown(mw.requireActivity(), MarketWatchDialog.class);
        RecyclerView names = laidOut(sheet.requireView().findViewById(R.id.marketWatchList));
        // DEMO01 starts with two watchlists.
        assertEquals(2, names.getAdapter().getItemCount());
        click(names.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.marketWatch));
        until("Watchlist 2", () -> "Watchlist 2".equals(title(mw)));
        // Watchlist 2 holds three instruments.
        assertEquals(3, rows(mw).getAdapter().getItemCount());

        click(mw.requireView().findViewById(R.id.marketWatchType));
        MarketWatchDialog create = shown(mw.requireActivity(), MarketWatchDialog.class);
        // addNewMW shows the name field, and submit then creates the list on the server.
        click(create.requireView().findViewById(R.id.addNewMW));
        ((EditText) create.requireView().findViewById(R.id.marketWatchName)).setText("Long term");
        click(create.requireView().findViewById(R.id.submit));
        // The new list must be the server's third, and the sheet must close.
        until("the new watchlist", () -> user.marketWatches.size() == 3 && !create.isAdded());
        assertEquals("Long term", user.marketWatches.get(2).get("name").getAsString());

        click(mw.requireView().findViewById(R.id.marketWatchType));
        MarketWatchDialog rename = shown(mw.requireActivity(), MarketWatchDialog.class);
        RecyclerView three = laidOut(rename.requireView().findViewById(R.id.marketWatchList));
        // The edit button on row 0 opens the name field filled with that list's current name.
        click(three.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        EditText name = rename.requireView().findViewById(R.id.marketWatchName);
        assertEquals("Watchlist 1", name.getText().toString());
        name.setText("Core");
        click(rename.requireView().findViewById(R.id.submit));
        // Both must hold: the rename is on the server, and the sheet has closed.
        until("the rename", () -> "Core".equals(user.marketWatches.get(0).get("name").getAsString()) && !rename.isAdded());
    }

    @Test
    public void sheetOffersNoNewWatchlistAtFive() {
        // The user is looked up before the app starts, so the extra lists exist when the sheet
        // first loads.
        user = server.state.users.get("DEMO01");
        synchronized (server.state) {
            // Adds lists 3 to 5, three more than the two DEMO01 starts with, for five in all.
            for (int i = 3; i <= 5; i++) server.state.newMarketWatch(user, "List " + i);
        }
        MarketWatchFragment mw = watchlistTab(openMain());
        click(mw.requireView().findViewById(R.id.marketWatchType));
        MarketWatchDialog sheet = shown(mw.requireActivity(), MarketWatchDialog.class);
        assertEquals(5, laidOut(sheet.requireView().findViewById(R.id.marketWatchList)).getAdapter().getItemCount());
        // At five lists the sheet hides the option to add another.
        assertEquals(View.GONE, sheet.requireView().findViewById(R.id.addNewMW).getVisibility());
    }
}
