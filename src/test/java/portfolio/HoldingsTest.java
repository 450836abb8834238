/*
 * Robolectric tests of the Portfolio tab's holdings page, the holding details dialog, pledge and
 * unpledge, and e-DIS, using the PortfolioSession helpers where DEMO01 holds two holdings. Prices
 * are moved on the server before the portfolio opens. The tests then poll with until for
 * rupee-formatted texts in the views. The e-DIS and e-pledge buttons both open EDisBottomSheet and
 * then EDisDialogFragment. The form's WebView load is detected through ShadowWebView.
 */
package portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rudra.mudra.R;

import app.edis.adapter.EDisBottomSheet;
import app.edis.adapter.EDisDialogFragment;
import app.edis.adapter.EdisItemAdapter;
import in.bririlix.android.model.ModifyOrderParams;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/** The holdings page of the Portfolio tab, holding details, pledge and e-DIS. */
@RunWith(RobolectricTestRunner.class)
public class HoldingsTest extends PortfolioSession {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * laidOut is applied on each call, so view holders exist for rows added after the first
     * layout.
     */
    private RecyclerView rows(View page) {
        return laidOut(page.findViewById(R.id.holdingsList));
    }

    @Test
    public void holdingsListWithTotalsAndLivePrices() {
        server.movePrice("NSE", "2885", 3000.0);
        server.movePrice("NSE", "1594", 1500.0);
        View page = holdingsPage(openPortfolio());
        // Current value: 3000 × 10 + 1500 × 25 = 30,000 + 37,500 = 67,500.
        until("the current value", () -> text(page, R.id.currentVal).equals("₹67,500.00"));
        // MTM against the previous close: (3000 - 2900) × 10 + (1500 - 1500) × 25, and the same after a tick.
        assertEquals("₹1,000.00", text(page, R.id.totalBal));
        // The market ticks again each second: a list that a second fetch, answered before the tick, adds later
        // shows the next one.
        long[] nextTick = {0};
        // nextTick sits in a one-element array because the lambda can only capture effectively
        // final locals but must update the time. The price is moved again at most once per second
        // while polling.
        until("the live price on the row", () -> {
            if (System.currentTimeMillis() > nextTick[0]) {
                server.movePrice("NSE", "2885", 3100.0);
                nextTick[0] = System.currentTimeMillis() + 1000;
            }
            RecyclerView.ViewHolder h = rows(page).findViewHolderForAdapterPosition(0);
            // h may be null while the row isn't laid out yet, so it is checked before reading
            // ltpText.
            return h != null && text(h.itemView, R.id.ltpText).equals("₹3,100.00");
        });
        // After the tick: (3100 - 2900) × 10 + 0 = 2,000.
        until("the MTM after the tick", () -> text(page, R.id.totalBal).equals("₹2,000.00"));
    }

    @Test
    public void pnlSwitchShowsProfitAgainstTheBuyAverage() {
        server.movePrice("NSE", "2885", 3000.0);
        server.movePrice("NSE", "1594", 1500.0);
        View page = holdingsPage(openPortfolio());
        ((RadioGroup) page.findViewById(R.id.viewTypeSwitch)).check(R.id.pnlRadio);
        // In P&L mode the total is measured against the buy averages. Of the 7,500, (3000 - 2500)
        // × 10 = 5,000 comes from the first holding and 2,500 from the second.
        until("the total P&L", () -> text(page, R.id.totalBal).equals("₹7,500.00"));
    }

    @Test
    public void holdingDetailsInPnlModeShowThePnlPercentage() {
        server.movePrice("NSE", "2885", 3000.0);
        server.movePrice("NSE", "1594", 1500.0);
        MainActivity main = openPortfolio();
        RadioGroup mode = holdingsPage(main).findViewById(R.id.viewTypeSwitch);
        mode.check(R.id.pnlRadio);
        View d = details(main, 0);
        // (3000 - 2500) × 10 against 2500 × 10 is 20%; the MTM change against the 2900 close would be 3.45%.
        until("the P&L change", () -> text(d, R.id.changeText).startsWith("(20.00"));
        mode.check(R.id.mtmRadio);
    }

    @Test
    public void holdingDetailsShowValuesAndSquareOffSellsTheQuantity() {
        server.movePrice("NSE", "2885", 3000.0);
        server.movePrice("NSE", "1594", 1500.0);
        MainActivity main = openPortfolio();
        View d = details(main, 0);
        assertEquals("₹3,000.00", text(d, R.id.ltpText));
        click(d.findViewById(R.id.squareOff));
        OrderWindowFragment w = shown(main, OrderWindowFragment.class);
        // Square-off opens the window as "windowSell", with ModifyOrderParams carrying the
        // holding's full quantity of 10.
        assertEquals("windowSell", w.requireArguments().getString("type"));
        ModifyOrderParams p = w.requireArguments().getParcelable("modifyOrder");
        assertEquals(10, p.getQuantity());
    }

    @Test
    public void snapQuoteFromHoldingDetails() {
        MainActivity main = openPortfolio();
        click(details(main, 1).findViewById(R.id.snapquote));
        assertNotNull(shown(main, InstrumentDetailFragment.class));
    }

    @Test
    public void unpledgeReturnsPledgedQuantity() {
        // With 4 pledged, unpledging 3 must leave 1 pledged on the server.
        View d = unpledgeForm(4);
        ((EditText) d.findViewById(R.id.pledgeQty)).setText("3");
        click(d.findViewById(R.id.pledgeBtn));
        waitToast("Unpledge request placed");
        assertEquals(1, pledged());
    }

    @Test
    public void eDisAuthorisationShowsTheDepositoryForm() {
        MainActivity main = openPortfolio();
        View page = holdingsPage(main);
        until("the T-PIN button", () -> page.findViewById(R.id.setTPin).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.setTPin));
        View sheet = shown(main, EDisBottomSheet.class).requireView();
        RecyclerView items = sheet.findViewById(R.id.edisList);
        // Both holdings must be offered before submitting. Otherwise the submit could run against
        // an empty list.
        until("the holdings to authorise", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        click(sheet.findViewById(R.id.submitTPin));
        View web = shown(main, EDisDialogFragment.class).requireView();
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.myWebView));
        // Either way of loading the WebView counts, whether as data with a base URL or as a URL.
        until("the form", () -> shadow.getLastLoadDataWithBaseURL() != null || shadow.getLastLoadedUrl() != null);
    }

    @Test
    public void eDisQuantityTooLargeForAnIntIsRejectedOnSubmit() {
        MainActivity main = openPortfolio();
        View page = holdingsPage(main);
        until("the T-PIN button", () -> page.findViewById(R.id.setTPin).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.setTPin));
        View sheet = shown(main, EDisBottomSheet.class).requireView();
        RecyclerView items = sheet.findViewById(R.id.edisList);
        until("the holdings to authorise", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        EdisItemAdapter.EdisItemViewHolder row = (EdisItemAdapter.EdisItemViewHolder) laidOut(items).findViewHolderForAdapterPosition(0);
        // 3,000,000,000 is larger than Integer.MAX_VALUE (2,147,483,647). The app refuses it with
        // a message naming that row's symbol.
        row.getBinding().quantityInput.setText("3000000000");
        click(sheet.findViewById(R.id.submitTPin));
        waitToast("Invalid qty for " + row.getBinding().getItem().getTrading_symbol());
    }

    @Test
    public void sortByQuantityAndNameFromTheFloatingMenu() {
        View page = holdingsPage(openPortfolio());
        click(page.findViewById(R.id.fabId));
        click(page.findViewById(R.id.filter_qty));
        // Sorting by quantity puts the smaller holding, RELIANCE-EQ, first. The count of 2 also
        // checks that sorting didn't duplicate rows.
        until("the smallest holding first, each once", () -> firstOfTwo(page, "RELIANCE-EQ"));
        click(page.findViewById(R.id.filter_name));
        // By name, INFY-EQ comes before RELIANCE-EQ.
        until("INFY first by name, each once", () -> firstOfTwo(page, "INFY-EQ"));
    }

    private boolean firstOfTwo(View page, String symbol) {
        RecyclerView.ViewHolder h = rows(page).findViewHolderForAdapterPosition(0);
        // Checks the count and the first symbol together. A list still being rebuilt then fails
        // the poll instead of passing early.
        return h != null && rows(page).getAdapter().getItemCount() == 2 && text(h.itemView, R.id.tradeSymbol).equals(symbol);
    }

    @Test
    public void ePledgeShowsThePledgeForm() {
        MainActivity main = openPortfolio();
        View page = holdingsPage(main);
        // E-pledge follows the same sheet-then-web-form flow as the T-PIN authorisation above.
        until("the e-pledge button", () -> page.findViewById(R.id.ePledge).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.ePledge));
        View sheet = shown(main, EDisBottomSheet.class).requireView();
        RecyclerView items = sheet.findViewById(R.id.edisList);
        until("the holdings to pledge", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        click(sheet.findViewById(R.id.submitTPin));
        View web = shown(main, EDisDialogFragment.class).requireView();
        ShadowWebView shadow = shadowOf((WebView) web.findViewById(R.id.myWebView));
        until("the form", () -> shadow.getLastLoadDataWithBaseURL() != null || shadow.getLastLoadedUrl() != null);
    }
}
