/*
 * Drives the Portfolio tab's positions page against the in-process server: tests set prices and
 * place trades on the server, open the portfolio, wait for the position list to bind, then tap
 * through the list, its details dialog and the order or instrument screens. Assertions read
 * rendered text from list rows and dialog fields and, where the server's books matter, read
 * positions from server.state under its lock. The helpers positions, details, text, chart and net
 * wrap the waiting and lookups, and until polls, so each check retries until the screen catches
 * up.
 */
package portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.rudra.mudra.R;

import app.config.Prefs;
import app.portfolio.position.PositionFragment;
import app.positiondetails.PositionDetailsDialog;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;
import in.bririlix.android.model.ModifyOrderParams;
import com.google.gson.JsonObject;
import tradingserver.Market;
import in.bririlix.android.ui.activity.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The positions page of the Portfolio tab. */
@RunWith(RobolectricTestRunner.class)
public class PositionsTest extends PortfolioSession {

    /**
     * Waits until the adapter exists and holds exactly count rows, so a list still loading (null
     * adapter or fewer rows) is not read; the returned list has been laid out so its view holders
     * can be fetched by position.
     */
    private RecyclerView positions(MainActivity main, int count) {
        PositionFragment f = shown(main, PositionFragment.class);
        RecyclerView list = f.requireView().findViewById(R.id.positionList);
        until(count + " positions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return laidOut(list);
    }

    /** The total and both rows show MTM 150 (HDFCBANK) and 80 (ITC). */
    private static boolean totalAndRowsAgree(View page, RecyclerView list) {
        // The list is laid out before the first row is read so both holders exist; the regex
        // accepts either row order, since the check only needs 150.00 and 80.00 somewhere in the
        // two values.
        String a = text(laidOut(list), 0, R.id.viewTypeValue), b = text(list, 1, R.id.viewTypeValue);
        return text(page, R.id.totalBal).equals("₹230.00") && (a + b).matches(".*150\\.00.*80\\.00|.*80\\.00.*150\\.00");
    }

    @Test
    public void positionsListWithLiveMtm() throws Exception {
        // Prices are set before the trades; with the later moves the MTM is 6 × (1625 − 1600) =
        // 150 for the buy and 8 × (440 − 430) = 80 for the sell, 230 in all.
        server.movePrice("NSE", "1333", 1600.0);
        server.movePrice("NSE", "1660", 440.0);
        trade("BUY", "1333", 6, "MIS");
        trade("SELL", "1660", 8, "MIS");
        MainActivity main = openPortfolio();
        RecyclerView list = positions(main, 2);
        View page = shown(main, PositionFragment.class).requireView();
        server.movePrice("NSE", "1333", 1625.0);
        server.movePrice("NSE", "1660", 430.0);
        until("the live MTM", () -> totalAndRowsAgree(page, list));
        // P&L then MTM tapped while the first list is on its way: it comes back first, the second one later.
        synchronized (server.state) {
            click(page.findViewById(R.id.pnlRadio));
        }
        Thread.sleep(500);
        synchronized (server.state) {
            click(page.findViewById(R.id.mtmRadio));
            // Still under the lock, the page must keep showing the MTM values while both requests
            // are held.
            until("the first list", () -> totalAndRowsAgree(page, list));
        }
        // Once the lock is released, a one-second wait lets both held answers arrive; the final
        // check then shows that the MTM values are what stay on screen.
        long answered = System.currentTimeMillis() + 1000;
        until("the second list", () -> System.currentTimeMillis() > answered);
        until("the MTM again", () -> totalAndRowsAgree(page, list));
    }

    /**
     * Taps the first row and returns the dialog it opens; shown returns null if no such dialog is
     * attached yet.
     */
    private PositionDetailsDialog details(MainActivity main, RecyclerView list) {
        click(list.findViewHolderForAdapterPosition(0).itemView);
        return shown(main, PositionDetailsDialog.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void positionDetailsConvertTheProduct() throws Exception {
        server.movePrice("NSE", "2885", 3000.0);
        trade("BUY", "2885", 10, "MIS");
        MainActivity main = openPortfolio();
        RecyclerView list = positions(main, 1);
        View d = details(main, list).requireView();
        assertEquals("10", text(d, R.id.buy_qty));
        // 10 × 3000 = 30,000, the buy value at the price set before the trade.
        assertEquals("₹30,000.00", text(d, R.id.buy_val));
        click(d.findViewById(R.id.convert));
        waitToast("Position converted");
        JsonObject cnc;
        synchronized (server.state) {
            // Read under the server's lock, since the app's requests change the same state on
            // other threads; a CNC position holding all 10 shows the whole MIS quantity was
            // converted.
            cnc = Market.findPosition(user, "NSE", "2885", "CNC");
        }
        assertEquals(10, cnc.get("buy_quantity").getAsInt());
        // The row's exchange text changes from MIS to CNC only once the list is fetched again
        // after the conversion.
        until("the refreshed list", () -> text(laidOut(list), 0, R.id.exchange).equals("NSE , CNC"));
    }

    @Test
    public void detailsShowTheTickedPriceAfterTheListIsFetchedAgain() throws Exception {
        server.movePrice("NSE", "2885", 3000.0);
        trade("BUY", "2885", 10, "MIS");
        MainActivity main = openPortfolio();
        RecyclerView list = positions(main, 1);
        View d = details(main, list).requireView();
        // An order fills while the details are open: the live trade has the positions fetched again, new rows.
        trade("BUY", "2885", 5, "MIS");
        // 15 = 10 + 5, which shows the rows were replaced by a new fetch.
        until("the fetched list", () -> text(laidOut(list), 0, R.id.quantity).equals("QTY : 15"));
        server.movePrice("NSE", "2885", 3025.0);
        until("the tick in the list", () -> text(laidOut(list), 0, R.id.ltpText).equals("₹3,025.00"));
        // The open dialog follows the tick even though its row came from the earlier list; ₹250.00
        // is 10 × (3025 − 3000), the quantity the dialog was opened with.
        assertEquals("₹3,025.00", text(d, R.id.ltpText));
        assertEquals("₹250.00", text(d, R.id.viewTypeValue));
    }

    /** The y values of the price chart in grid cell 0. */
    private static List<Float> chart(RecyclerView list) {
        // Lays out the list again on each call so cell 0's holder and chart reflect the latest
        // bind.
        LineChart chart = laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chart);
        List<Float> ys = new ArrayList<>();
        for (Entry e : chart.getData().getDataSetByIndex(0).getValues()) ys.add(e.getY());
        return ys;
    }

    @Test
    public void gridChartGainsAPointOnlyWhenThePriceMoves() throws Exception {
        server.movePrice("NSE", "2885", 3000.0);
        trade("BUY", "2885", 10, "MIS");
        // The grid list type, as saved by an earlier run: no screen of the app saves this choice.
        Prefs.putInt("selectedPortfolioListType", 1);
        MainActivity main = openPortfolio();
        RecyclerView list = positions(main, 1);
        // The page loads the list more than once as it opens; the last load's cell is bound, then bound again with
        // its MTM, at the same price.
        long loaded = System.currentTimeMillis() + 1000;
        // The one-second wait lets those loads settle before the price moves, so the chart starts
        // from 3000 alone.
        until("the page's loads", () -> System.currentTimeMillis() > loaded);
        server.movePrice("NSE", "2885", 3025.0);
        until("the tick in the chart", () -> chart(list).contains(3025f));
        // Exactly two points: the extra binds at 3000 added none, and the tick to 3025 added one.
        assertEquals(Arrays.asList(3000f, 3025f), chart(list));
    }

    private int net(String token, String product) {
        synchronized (server.state) {
            // Refreshes the stored position against the current server state before reading its
            // net quantity, under the same lock the server's threads use.
            return Market.refresh(server.state, Market.findPosition(user, "NSE", token, product)).get("net_quantity").getAsInt();
        }
    }

    @Test
    public void squareOffAllClosesEveryOpenPosition() throws Exception {
        trade("BUY", "2885", 10, "MIS");
        trade("SELL", "1594", 5, "MIS");
        MainActivity main = openPortfolio();
        RecyclerView list = positions(main, 2);
        View page = shown(main, PositionFragment.class).requireView();
        // The long press turns on selection mode, which the select-all and square-off-all controls
        // act in; the test ends by checking that the static flag is off again.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        click(page.findViewById(R.id.selectAll));
        click(page.findViewById(R.id.squareOffAll));
        until("both positions closed", () -> net("2885", "MIS") == 0 && net("1594", "MIS") == 0);
        assertEquals(false, PositionFragment.selectionMode);
    }

    @Test
    public void squareOffOpensASellWindowForTheNetQuantity() throws Exception {
        trade("BUY", "2885", 10, "MIS");
        MainActivity main = openPortfolio();
        details(main, positions(main, 1));
        click(shown(main, PositionDetailsDialog.class).requireView().findViewById(R.id.squareOff));
        OrderWindowFragment w = shown(main, OrderWindowFragment.class);
        // Squaring off a long of 10 opens a sell window prefilled with the net quantity 10 and the
        // position's MIS product.
        assertEquals("windowSell", w.requireArguments().getString("type"));
        ModifyOrderParams p = w.requireArguments().getParcelable("modifyOrder");
        assertEquals(10, p.getQuantity());
        assertEquals(true, p.isSquaringOff());
        assertEquals("MIS", p.getProduct());
    }

    @Test
    public void clearedQuantityStepsUpFromZero() throws Exception {
        trade("BUY", "2885", 10, "MIS");
        MainActivity main = openPortfolio();
        View d = details(main, positions(main, 1)).requireView();
        // The increment button gets its listener only once the lot size is known, so a tap before
        // that would do nothing.
        until("the lot size", () -> d.findViewById(R.id.qtyInc).hasOnClickListeners());
        ((TextView) d.findViewById(R.id.qtyToConvert)).setText("");
        // An empty field counts as zero, so one step gives 1.
        click(d.findViewById(R.id.qtyInc));
        assertEquals("1", text(d, R.id.qtyToConvert));
    }

    @Test
    public void convertingMoreThanTheNetQuantityIsRefused() throws Exception {
        trade("BUY", "2885", 10, "MIS");
        MainActivity main = openPortfolio();
        View d = details(main, positions(main, 1)).requireView();
        until("the lot size", () -> d.findViewById(R.id.qtyInc).hasOnClickListeners());
        // The field starts at the net quantity 10, so one step gives 11, more than the position
        // holds.
        click(d.findViewById(R.id.qtyInc));
        assertEquals("11", text(d, R.id.qtyToConvert));
        click(d.findViewById(R.id.convert));
        waitToast("Qty should not be greater than 10");
        synchronized (server.state) {
            // No CNC position exists, so nothing was converted on the server.
            assertNull(Market.findPosition(user, "NSE", "2885", "CNC"));
        }
    }

    @Test
    public void snapQuoteOpensTheInstrumentDetails() throws Exception {
        trade("BUY", "2885", 10, "MIS");
        MainActivity main = openPortfolio();
        details(main, positions(main, 1));
        click(shown(main, PositionDetailsDialog.class).requireView().findViewById(R.id.snapquote));
        InstrumentDetailFragment f = shown(main, InstrumentDetailFragment.class);
        // The instrument handed to the details screen carries the same token as the position.
        assertEquals("2885", f.requireArguments().<in.bririlix.android.model.Instrument>getParcelable("instrument").getToken());
    }
}
