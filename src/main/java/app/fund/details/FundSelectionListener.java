/*
 * Reacts to a fund chosen in a radio group. It saves the chosen position in shared preferences,
 * replaces the fragment's fund table with the first Fund's values, and shows the selected fund's
 * balance. The table is a list of rows whose first cell is a label, and position n reads cell n +
 * 1. The balance comes from the "Available" row, or from "Available Margin" when that row is
 * missing. It is posted to AppState.availableBalance and also written into the availableBal view.
 */
package app.fund.details;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rudra.mudra.R;

import app.config.AppState;
import app.config.Prefs;

import in.bririlix.android.model.Fund;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FundSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final FundDetailsFragment fragment;
    public final List funds;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The position is the checked button's index among the group's children, counted from
        // zero.
        int radioId = radioGroup.indexOfChild(radioGroup.findViewById(id));
        Intrinsics.checkNotNullParameter("selected_fund", "key");
        SharedPreferences preferences = Prefs.preferences;
        // Prefs.preferences must be set up before any selection; otherwise this throws before
        // anything is saved or shown.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        Intrinsics.checkNotNull(preferences);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("selected_fund", radioId);
        // apply writes the change in the background and reports no failure.
        editor.apply();
        FundDetailsFragment target = this.fragment;
        // Only the first Fund in the list is read, whichever button was checked; the position
        // picks a column, not a Fund.
        List<List<String>> values = ((Fund) this.funds.get(0)).getFundData().getValues();
        Objects.requireNonNull(target);
        Intrinsics.checkNotNullParameter(values, "<set-?>");
        target.funds = values;

        try {
            Iterator<List<String>> iterator = this.fragment.getFunds().iterator();
            String availableMargin;
            Object availableRow;
            // Scans for the first row labelled "Available"; availableRow ends as null when there
            // is none.
            do {
                boolean hasNext = iterator.hasNext();
                availableMargin = null;
                if (!hasNext) {
                    availableRow = null;
                    break;
                }
                availableRow = iterator.next();
            } while (!Intrinsics.areEqual((String) ((List) availableRow).get(0), "Available"));

            List availableValues = (List) availableRow;
            String available;
            if (availableValues != null) {
                // Column radioId + 1 skips the label cell, so choosing the second button (radioId
                // 1) reads cell 2.
                available = (String) availableValues.get(radioId + 1);
            } else {
                available = null;
            }

            Iterator<List<String>> marginIterator = this.fragment.getFunds().iterator();
            Object marginRow;
            do {
                if (!marginIterator.hasNext()) {
                    marginRow = null;
                    break;
                }
                marginRow = marginIterator.next();
            } while (!Intrinsics.areEqual((String) ((List) marginRow).get(0), "Available Margin"));

            List marginValues = (List) marginRow;
            if (marginValues != null) {
                availableMargin = (String) marginValues.get(radioId + 1);
            }

            TextView balanceView;
            String balanceText;
            // The "Available" value wins, and "Available Margin" is used only when no "Available"
            // row exists. If neither row exists, nothing is posted or shown.
            if (available != null) {
                BigDecimal value = new BigDecimal(available);
                Intrinsics.checkNotNullParameter(value, "value");
                // With several grouping separators, DecimalFormat uses the size of the last group,
                // here three, so 1234567.5 becomes "1,234,567.50".
                String formatted = new DecimalFormat("#,##,##0.00").format(value);
                Intrinsics.checkNotNullExpressionValue(formatted, "DecimalFormat(\"#,##,##0.00\").format(value)");
                // postValue may be called off the main thread and delivers the value later.
                AppState.availableBalance.postValue(formatted);
                balanceView = (AppCompatTextView) this.fragment.requireView().findViewById(R.id.availableBal);
                Intrinsics.checkNotNullExpressionValue(balanceView, "availableBal");
                Context context = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String format = context.getResources().getString(R.string.rupee_text);
                Intrinsics.checkNotNullExpressionValue(format, "requireContext().resourc…ring(R.string.rupee_text)");
                balanceText = String.format(format, Arrays.copyOf(new Object[]{formatted}, 1));
                Intrinsics.checkNotNullExpressionValue(balanceText, "java.lang.String.format(format, *args)");
                balanceView.setText(balanceText);
            } else if (availableMargin != null) {
                BigDecimal value = new BigDecimal(availableMargin);
                Intrinsics.checkNotNullParameter(value, "value");
                String formatted = new DecimalFormat("#,##,##0.00").format(value);
                Intrinsics.checkNotNullExpressionValue(formatted, "DecimalFormat(\"#,##,##0.00\").format(value)");
                AppState.availableBalance.postValue(formatted);
                balanceView = (AppCompatTextView) this.fragment.requireView().findViewById(R.id.availableBal);
                Intrinsics.checkNotNullExpressionValue(balanceView, "availableBal");
                Context context = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String format = context.getResources().getString(R.string.rupee_text);
                Intrinsics.checkNotNullExpressionValue(format, "requireContext().resourc…ring(R.string.rupee_text)");
                balanceText = String.format(format, Arrays.copyOf(new Object[]{formatted}, 1));
                Intrinsics.checkNotNullExpressionValue(balanceText, "java.lang.String.format(format, *args)");
                balanceView.setText(balanceText);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Runs even when the balance step failed, so the list still refreshes for the chosen
        // column.
        this.fragment.setupFundList(this.fragment.getFunds(), radioId + 1);
    }

    public FundSelectionListener(FundDetailsFragment fragment, List funds) {
        this.fragment = fragment;
        this.funds = funds;
    }
}
