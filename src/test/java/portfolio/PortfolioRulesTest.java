/*
 * Robolectric tests checking that the pledge and unpledge form and the e-DIS sheet refuse invalid
 * entries with a toast and send nothing to the server. They use the PortfolioSession helpers to
 * open a holding's details or the e-DIS sheet.
 */
package portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rudra.mudra.R;

import app.edis.adapter.EDisBottomSheet;
import app.edis.adapter.EDisDialogFragment;
import in.bririlix.android.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the pledge and e-DIS forms make before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioRulesTest extends PortfolioSession {

    @Test
    public void unpledgeAboveThePledgedQuantityIsRefusedAndPledgeGoesThroughEPledge() {
        View d = unpledgeForm(4);
        RadioGroup type = pledgingType(d);
        ((EditText) d.findViewById(R.id.pledgeQty)).setText("5");
        click(d.findViewById(R.id.pledgeBtn));
        // 5 is more than the 4 pledged, so the request is refused.
        waitToast("Qty should not be greater than max unpledge qty");
        // The server's pledged quantity is unchanged, showing that nothing was sent.
        assertEquals(4, pledged());
        type.check(type.getChildAt(0).getId());
        // Switching to pledge (child 0) leaves 6 available, which is what remains of this holding
        // beyond the 4 already pledged.
        assertEquals("Max. qty to pledge : 6", ((TextView) d.findViewById(R.id.maxPledgeQtyTxt)).getText().toString());
        click(d.findViewById(R.id.pledgeBtn));
        // Pledging doesn't send a request from this form. It opens EDisBottomSheet with its
        // "pledging" argument set to true.
        EDisBottomSheet sheet = shown(mainController.get(), EDisBottomSheet.class);
        assertEquals(true, sheet.requireArguments().getBoolean("pledging"));
    }

    @Test
    public void eDisWithNothingSelectedAsksForAnInstrument() {
        MainActivity main = openPortfolio();
        View page = holdingsPage(main);
        until("the T-PIN button", () -> page.findViewById(R.id.setTPin).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.setTPin));
        View sheet = shown(main, EDisBottomSheet.class).requireView();
        RecyclerView items = sheet.findViewById(R.id.edisList);
        until("the holdings to authorise", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2);
        // Tapping the global checkbox clears the selection of both holdings.
        click(sheet.findViewById(R.id.globalCheckbox));
        click(sheet.findViewById(R.id.submitTPin));
        waitToast("Please select instrument");
        // With nothing selected, no EDisDialogFragment may be opened.
        assertNull(find(main, EDisDialogFragment.class));
    }
}
