package portfolio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

import app.portfolio.position.PositionFragment;
import app.positiondetails.PositionDetailsDialog;
import com.google.gson.JsonObject;
import tradingserver.Market;
import in.bririlix.android.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The positions page of the Portfolio tab (issue 14, jobs 32-39). */
@RunWith(RobolectricTestRunner.class)
public class PositionsTest extends PortfolioSession {

    private RecyclerView positions(MainActivity main, int count) {
        PositionFragment f = shown(main, PositionFragment.class);
        RecyclerView list = f.requireView().findViewById(R.id.positionList);
        until(count + " positions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return laidOut(list);
    }

    @Test
    public void positionsListWithLiveMtm() throws Exception {
        server.movePrice("NSE", "2885", 3000.0);
        trade("BUY", "2885", 10, "MIS");
        MainActivity main = openPortfolio();
        RecyclerView list = positions(main, 1);
        assertEquals("RELIANCE-EQ", text(list, 0, R.id.tradeSymbol));
        server.movePrice("NSE", "2885", 3010.0);
        until("the live MTM", () -> text(laidOut(list), 0, R.id.viewTypeValue).endsWith("100.00"));
    }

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
        assertEquals("₹30,000.00", text(d, R.id.buy_val));
        click(d.findViewById(R.id.convert));
        waitToast("Position converted");
        JsonObject cnc;
        synchronized (server.state) {
            cnc = Market.findPosition(user, "NSE", "2885", "CNC");
        }
        assertEquals(10, cnc.get("buy_quantity").getAsInt());
        until("the refreshed list", () -> text(laidOut(list), 0, R.id.exchange).equals("NSE , CNC"));
    }
}
