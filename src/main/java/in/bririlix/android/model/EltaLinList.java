/*
 * Flattens one EltaLinResult into an ordered list of label and text pairs for display. The
 * singleton INSTANCE holds no state, so getList can be called with any result from anywhere. The
 * fixed rows come first, in the order written, with each field turned to text. An Expiry Date row
 * is appended last only when the result carries a positive expiry.
 */
package in.bririlix.android.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton that turns a EltaLinResult into labelled display rows.
 */
public final class EltaLinList {
    /**
     * The only instance; the private constructor keeps any other from being made.
     */
    public static final EltaLinList INSTANCE = new EltaLinList();

    private EltaLinList() {
    }

    /**
     * Builds a new mutable ArrayList on each call, so a caller may add or remove rows without
     * affecting other callers. Fields that are not already text go through String.valueOf. A null
     * eltaLin throws before any row is built.
     */
    public final List<EltaLin> getList(EltaLinResult eltaLin) {
        Intrinsics.checkNotNullParameter(eltaLin, "eltaLin");
        ArrayList<EltaLin> list = CollectionsKt.arrayListOf(
                new EltaLin("Yearly Low", String.valueOf(eltaLin.getYearly_low_price())),
                new EltaLin("Yearly High", String.valueOf(eltaLin.getYearly_high_price())),
                new EltaLin("Board Lot Quantity", String.valueOf(eltaLin.getBoard_lot_quantity())),
                new EltaLin("Book CIs End Time", String.valueOf(eltaLin.getBook_closure_end_date())),
                new EltaLin("Book CIs Start Time", String.valueOf(eltaLin.getBook_closure_start_date())),
                new EltaLin("Circuit Rating", String.valueOf(eltaLin.getCircuit_rating())),
                new EltaLin("Comments", eltaLin.getComments()),
                new EltaLin("Delivery End Date", eltaLin.getDelivery_end_date()),
                new EltaLin("Delivery Start Date", eltaLin.getDelivery_start_date()),
                new EltaLin("Delivery Unit", eltaLin.getDelivery_units()),
                new EltaLin("DPR", eltaLin.getDpr()),
                new EltaLin("Exchange", String.valueOf(eltaLin.getExchange())),
                new EltaLin("Freeze", eltaLin.getFreeze()),
                new EltaLin("General Denominator", eltaLin.getGeneral_denominator()),
                new EltaLin("General Numerator", eltaLin.getGeneral_numerator()),
                new EltaLin("Higher Circuit Limit", String.valueOf(eltaLin.getHigher_circuit_limit())),
                new EltaLin("Lower Circuit Limit", String.valueOf(eltaLin.getLower_circuit_limit())),
                new EltaLin("Instrument Type", eltaLin.getInstrument_type()),
                new EltaLin("Issue Rate", eltaLin.getIssue_rate()),
                new EltaLin("Issue Start Date", eltaLin.getIssue_start_date()),
                new EltaLin("Last Trading Time", eltaLin.getLast_trading_date()),
                new EltaLin("List Date", eltaLin.getList_date()),
                new EltaLin("Last Update Time", eltaLin.getLocal_update_time()),
                new EltaLin("Market Type", eltaLin.getMarket_type()),
                new EltaLin("Max Order Size", eltaLin.getMax_order_size()),
                new EltaLin("Open Interest", String.valueOf(eltaLin.getOpen_interest())),
                new EltaLin("Price Denominator", eltaLin.getPrice_denominator()),
                new EltaLin("Price Numerator", eltaLin.getPrice_numerator()),
                new EltaLin("Price Quotation", eltaLin.getPrice_quotation()),
                new EltaLin("Symbol", eltaLin.getSymbol()),
                new EltaLin("Price Units", eltaLin.getPrice_units()),
                new EltaLin("Quantity Units", eltaLin.getDelivery_units()),
                new EltaLin("Record Date", String.valueOf(eltaLin.getRecord_date())),
                new EltaLin("Series", eltaLin.getSeries()),
                new EltaLin("Warning", eltaLin.getWarning()),
                new EltaLin("Tender Period End Date", eltaLin.getTender_period_end_date()),
                new EltaLin("Tender Period Start Date", eltaLin.getTender_period_start_date()),
                new EltaLin("Tick Size", String.valueOf(eltaLin.getTick_size()))
        );

        // A zero or negative expiry adds no row, so the list then ends at Tick Size.
        if (eltaLin.getExpiry() > 0L) {
            long expiry = eltaLin.getExpiry();
            String expiryDate;
            try {
                // expiry is given in epoch seconds
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                // Fixing the zone to Asia/Kolkata makes the printed day the same on every device,
                // whatever the device's own zone is.
                sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
                // Seconds are scaled to milliseconds for Date. For example, 86400 becomes 86400000
                // ms, which is 05:30 on 2 January 1970 in that zone and prints as 02-01-1970.
                expiryDate = sdf.format(new Date(expiry * 1000L));
                Intrinsics.checkNotNullExpressionValue(expiryDate, "sdf.format(netDate)");
            } catch (Exception e) {
                // A formatting failure does not stop the list from being built; the exception's
                // text becomes the row value instead.
                expiryDate = e.toString();
            }
            // Appended after all fixed rows, so Expiry Date is always the last entry when it is
            // present.
            list.add(new EltaLin("Expiry Date", expiryDate));
        }
        return list;
    }
}
