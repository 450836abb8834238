/*
 * Opens the instrument details sheet from a watchlist row with instrumentDetails and checks what
 * it shows and what opens from it. That covers the live quote and depth, the other exchange's
 * listing, pinning, scrip info, GTT, the order window, the chart page and the option chain. Prices
 * are pushed with server.movePrice and reach the sheet over the feed, so every check of a live
 * value waits with until. Requests the sheet sends are confirmed either by reading the server's
 * user state under its lock or by the toast text the screen shows.
 */
package screensb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

import app.hydra.socket.HydraSocketHelper;
import app.optionchain.OptionChainDialog;
import app.seldatra.dialog.SeldaTraDialog;
import i.a.a.a.c.viewmodel.PinInstrumentDialog;
import in.bririlix.android.model.WebViewClickEvent;
import in.bririlix.android.ui.activity.main.MainActivity;
import in.bririlix.android.ui.activity.webView.WebViewActivity;
import in.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment;
import in.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment;
import in.bririlix.android.ui.dialogFragment.scrpInfo.EltaLinFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The instrument details sheet and what opens from it. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentDetailsTest extends MarketSession {

    /**
     * Casts to TextView, so the id must belong to a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowQuoteDepthChartAndTechnicals() {
        InstrumentDetailFragment d = instrumentDetails(openMain(), 0);
        View v = d.requireView();
        // Moves the price of row 0's NSE listing, token 2885, after the sheet is open, so the new
        // price can only arrive through the sheet's live subscription.
        server.movePrice("NSE", "2885", 2925.0);
        until("the live price", () -> text(v, R.id.ltp).equals("₹2,925.00"));
        // Five rows is the depth shown before the twenty-depth toggle is used.
        until("the 5 depth rows", () -> {
            RecyclerView traders = v.findViewById(R.id.traders);
            return traders.getAdapter() != null && traders.getAdapter().getItemCount() == 5;
        });
        until("the chart", () -> v.findViewById(R.id.chart).getVisibility() == View.VISIBLE);
        until("the technicals", () -> v.findViewById(R.id.technicalLabel).getVisibility() == View.VISIBLE);
        // Only the "R1: " prefix is checked, not the level that follows it.
        assertTrue(text(v, R.id.textR1).startsWith("R1: "));

        // The same traders list must be refilled with 20 rows after the toggle.
        click(v.findViewById(R.id.twenty_depth));
        until("the 20 depth rows", () -> ((RecyclerView) v.findViewById(R.id.traders)).getAdapter().getItemCount() == 20);

        click(v.findViewById(R.id.closeDialog));
        // Closing must also drop the quote subscription: once the sheet is removed, no key in the
        // static subscription map may contain token 2885.
        until("the sheet closed", () -> !d.isAdded());
        for (String key : HydraSocketHelper.subscribedQuotes.keySet()) assertFalse(key, key.contains("2885"));
    }

    @Test
    public void alternateExchangeSwitchShowsTheOtherListing() {
        InstrumentDetailFragment d = instrumentDetails(openMain(), 0);
        View v = d.requireView();
        RadioGroup exchangeSwitch = v.findViewById(R.id.exchangeSwitch);
        // The switch holds one inner RadioGroup whose buttons are the listings, and its second
        // button is BSE.
        until("the exchange switch", () -> exchangeSwitch.getVisibility() == View.VISIBLE && exchangeSwitch.getChildCount() == 1);
        RadioGroup exchanges = (RadioGroup) exchangeSwitch.getChildAt(0);
        assertEquals("BSE", ((RadioButton) exchanges.getChildAt(1)).getText().toString());
        click(exchanges.getChildAt(1));
        // The view model's instrument must change to BSE before any price is checked, which shows
        // the switch took effect.
        until("the BSE listing", () -> "BSE".equals(d.getViewModel().getInstrumentLiveData().getValue().getExchange()));
        // The listing's first price can come before the sheet listens; the market ticks again each second.
        long[] nextTick = {0};
        // nextTick is a one-element array because the lambda can only change an effectively final
        // variable; it limits price pushes to one per second while the loop polls every 10 ms.
        until("the BSE price", () -> {
            if (System.currentTimeMillis() > nextTick[0]) {
                // Pushes 2940 on the BSE listing, token 500325, so the sheet can show it once it
                // is listening.
                server.movePrice("BSE", "500325", 2940.0);
                nextTick[0] = System.currentTimeMillis() + 1000;
            }
            return text(v, R.id.ltp).equals("₹2,940.00");
        });
    }

    @Test
    public void pinScripInfoAndGttReachTheServer() {
        MainActivity main = openMain();
        // Row 1's instrument is NSE token 11536, as the pin and GTT checks below expect.
        InstrumentDetailFragment d = instrumentDetails(main, 1);
        click(d.requireView().findViewById(R.id.pin));
        PinInstrumentDialog pin = shown(main, PinInstrumentDialog.class);
        // The dialog's own pin button shares its id with the sheet's button and confirms the pin.
        click(pin.requireView().findViewById(R.id.pin));
        until("the pin on the server", () -> {
            synchronized (server.state) {
                // Both must hold: the server has the pin, and the dialog has closed.
                return user.pinned.contains("NSE:11536") && !pin.isAdded();
            }
        });
        // A second pin of the same instrument is refused with a toast rather than a new dialog.
        click(d.requireView().findViewById(R.id.pin));
        waitToast("Instrument already pinned");

        // Scrip info is opened only after results exist, so the list it shows is expected to be
        // non-empty.
        until("the scrip info", () -> d.getViewModel().getEltaLinResults().size() > 0);
        click(d.requireView().findViewById(R.id.eltaLin));
        EltaLinFragment info = shown(main, EltaLinFragment.class);
        assertTrue(((RecyclerView) info.requireView().findViewById(R.id.eltaLinList)).getAdapter().getItemCount() > 0);
        // Dismissed so that the GTT dialog is the next fragment found.
        info.dismiss();

        click(d.requireView().findViewById(R.id.gtt));
        SeldaTraDialog gtt = shown(main, SeldaTraDialog.class);
        // An empty form must be refused with a toast.
        click(gtt.requireView().findViewById(R.id.submit));
        waitToast("Enter trigger price, price and quantity");
        ((EditText) gtt.requireView().findViewById(R.id.triggerPrice)).setText("3800");
        ((EditText) gtt.requireView().findViewById(R.id.price)).setText("3790");
        click(gtt.requireView().findViewById(R.id.submit));
        waitToast("GTT order placed");
        // Exactly one GTT must exist, so the refused first submit sent nothing; its order must
        // carry row 1's token.
        synchronized (server.state) {
            assertEquals(1, user.gtts.size());
            assertEquals("11536", user.gtts.get(0).getAsJsonObject("order").get("instrument_token").getAsString());
        }
    }

    @Test
    public void buyOpensTheOrderWindowAndTheChartPageCanBuyToo() {
        MainActivity main = openMain();
        InstrumentDetailFragment d = instrumentDetails(main, 0);
        click(d.requireView().findViewById(R.id.buy));
        // The order window only has to appear; it is dismissed so that the chart page's buy has to
        // open a new one.
        shown(main, OrderWindowFragment.class).dismiss();

        // The chart page starts as an activity, so its intent is caught and the page is launched
        // by hand.
        click(d.requireView().findViewById(R.id.more));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The main activity is paused and stopped while the web page is in front, then restarted;
        // the buy must still reach it and open the order window.
        mainController.pause().stop();
        WebViewActivity web = launch(WebViewActivity.class, page);
        click(web.findViewById(R.id.buy));
        mainController.restart().resume();
        shown(main, OrderWindowFragment.class);
        // The buy's WebViewClickEvent must no longer be sticky once the order window shows.
        assertEquals(null, EventBus.getDefault().getStickyEvent(WebViewClickEvent.class));
    }

    @Test
    public void optionChainListsTheUnderlyingsExpiries() {
        MainActivity main = openMain();
        // Row 5's option chain icon must appear, and its underlying is NIFTY, as checked below.
        InstrumentDetailFragment d = instrumentDetails(main, 5);
        View optionChain = d.requireView().findViewById(R.id.optionChain);
        until("the option chain icon", () -> optionChain.getVisibility() == View.VISIBLE);
        until("the scrip info", () -> d.getViewModel().getEltaLinResults().size() > 0);
        click(optionChain);
        OptionChainDialog chain = shown(main, OptionChainDialog.class);
        until("the underlying", () -> "NIFTY".equals(text(chain.requireView(), R.id.displayName)));
        // No price is moved in this test, so the label must show the value already cached for the
        // underlying.
        until("its cached price", () -> text(chain.requireView(), R.id.ltp).equals("₹22,105.35"));
        until("the expiries", () -> {
            RecyclerView list = chain.requireView().findViewById(R.id.optionChainList);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        click(chain.requireView().findViewById(R.id.closeDialog));
        // Closing must remove the dialog, not just hide it.
        until("the chain closed", () -> !chain.isAdded());
    }
}
