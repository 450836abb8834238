/*
 * Feeds a list of instruments into a RecyclerView, using one of three row layouts picked by a
 * fixed layout type. Each row is filled with exchange, name, a description or dates, price and
 * change. Each bind also wires the row's gripper to start a drag, its swipe layout to report
 * right-edge opens, and its background to open the details dialog. As a swipe callback it reorders
 * the list in place during a drag, scrolls the enclosing scroll view to follow, and posts the list
 * as a sticky event after every move. onItemMoved raises dragStepCount and onItemCleared resets
 * it.
 */
package app.marketwatch.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.rudra.mudra.R;

import app.common.CountListener;
import app.common.SwipeCallback;
import app.common.ViewHolderListener;

import in.bririlix.android.customview.EndLessScrollView;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.ReorderWatchlistEvent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

/**
 * An adapter class for the watchlist RecyclerView
 *
 */
public final class WatchlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeCallback.SwipeListener {
    /**
     * Stored by reference, so the swaps in onItemMoved reorder the caller's list object itself.
     */
    public final List<Instrument> instruments;
    public final Context context;
    /**
     * Returned by getItemViewType for every position: 1 selects the list layout, 2 the grid, 3 the
     * small grid, and any other value the grid.
     */
    public final int layoutType;
    /**
     * Passed to each row's SwipeStateListener, which reports right-edge opens to it.
     */
    public final CountListener callback;
    /**
     * Handed to each row's GripperTouchListener to start a drag.
     */
    public final ViewHolderListener dragCallback;
    /**
     * Scrolled by onItemMoved so the view keeps up with a dragged row.
     */
    public final EndLessScrollView scrollView;
    public final FragmentManager fragmentManager;

    /**
     * Drag state shared by onItemMoved and onItemCleared; it returns to 0 at the end of each drag.
     */
    public int dragStepCount;

    /**
     * Ignores position, so one adapter never mixes row layouts; showing another layout needs a new
     * adapter, since layoutType is final.
     */
    @Override
    public int getItemViewType(int position) {
        return this.layoutType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Example: viewType 1 gives layout_marketwatch_list, 3 gives
        // layout_market_watch_grid_small, and 0 or 4 fall to default, the same grid layout as 2.
        switch (viewType) {
            case 1: {
                // RecyclerView adds the row to its parent itself, so the inflater uses parent only
                // for layout params and must not attach the view.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_marketwatch_list, parent, false /* don't attach to root */);
                Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(pare\u2026atch_list, parent, false)");
                viewHolder = new ViewHolder(v);
                break;
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_market_watch_grid, parent, false /* don't attach to root */);
                Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(pare\u2026atch_grid, parent, false)");
                viewHolder = new ViewHolder(v);
                break;
            }
            case 3: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_market_watch_grid_small, parent, false /* don't attach to root */);
                Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(pare\u2026rid_small, parent, false)");
                viewHolder = new ViewHolder(v);
                break;
            }
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_market_watch_grid, parent, false /* don't attach to root */);
                Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(pare\u2026atch_grid, parent, false)");
                viewHolder = new ViewHolder(v);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Handles binding the data from the list of {@link Instrument} to the UI.
     */
    private void onBindViewHolder(ViewHolder holder, int position) {
        final String str;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A position outside the list throws IndexOutOfBoundsException; getItemCount keeps
        // RecyclerView within size().
        Instrument instrument = this.instruments.get(position);
        Context context2 = this.context;
        CountListener callback2 = this.callback;
        ViewHolderListener dragCallback2 = this.dragCallback;
        FragmentManager fragmentManager2 = this.fragmentManager;
        Intrinsics.checkNotNullParameter(instrument, "instrument");
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(callback2, "callback");
        Intrinsics.checkNotNullParameter(dragCallback2, "dragCallback");
        Intrinsics.checkNotNullParameter(fragmentManager2, "fragmentManager");
        // Publishes the bound instrument to the holder's LiveData; setValue is a main-thread call,
        // which is where RecyclerView binds.
        holder.binder.setValue(instrument);
        View findViewById = holder.container.findViewById(R.id.exchange);
        Intrinsics.checkNotNullExpressionValue(findViewById, "containerView.findViewBy\u2026<TextView>(R.id.exchange)");
        ((TextView) findViewById).setText(instrument.getExchange());
        View findViewById2 = holder.container.findViewById(R.id.displayName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "containerView.findViewBy\u2026xtView>(R.id.displayName)");
        ((TextView) findViewById2).setText(instrument.getDisplay_name());
        // This is an exact, case-sensitive match, so an exchange of "nse" would go to the date
        // branch below.
        if (Intrinsics.areEqual(instrument.getExchange(), "NSE") || Intrinsics.areEqual(instrument.getExchange(), "BSE")) {
            View findViewById3 = holder.container.findViewById(R.id.tradingSymbol);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "containerView.findViewBy\u2026View>(R.id.tradingSymbol)");
            ((TextView) findViewById3).setText(instrument.getDescription());
        } else {
            View findViewById4 = holder.container.findViewById(R.id.tradingSymbol);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "containerView.findViewBy\u2026View>(R.id.tradingSymbol)");
            TextView textView = (TextView) findViewById4;
            String description = instrument.getDescription();
            Intrinsics.checkNotNullParameter(description, "timeStamp");
            // The description holds one or more epoch-second timestamps separated by "-"
            if (StringsKt.contains(description, "-", false)) {
                // Example: "1700000000-1710000000" splits into two parts, each turned into a dd
                // MMM yyyy date and joined as date-date.
                List parts = StringsKt.split(description, new String[]{"-"}, false, 0);
                int size = parts.size();
                String str2 = "";
                for (int i = 0; i < size; i++) {
                    // Each SimpleDateFormat uses the device's default time zone and locale, so
                    // month names and day boundaries follow device settings.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    // Times 1000 turns seconds into the milliseconds Date expects; a part that is
                    // not a whole number, including an empty one from a leading, trailing or
                    // doubled "-", throws NumberFormatException.
                    Date netDate = new Date(Long.parseLong((String) parts.get(i)) * 1000);
                    str2 = new StringBuilder().append(str2).append(sdf.format(netDate)).toString();
                    // A dash goes after every part but the last, so N dates get N-1 dashes.
                    if (i < parts.size() - 1) {
                        str2 = str2 + "-";
                    }
                }
                str = str2;
            } else {
                // A single timestamp goes through the same conversion with no joining.
                str = new SimpleDateFormat("dd MMM yyyy").format(new Date(Long.parseLong(description) * 1000));
                Intrinsics.checkNotNullExpressionValue(str, "sdf.format(netDate)");
            }
            textView.setText(str);
        }
        TextView ltpView;
        StringBuilder sb;
        String ltpText;
        String formatMessage;
        // A change below zero gets red text and the down string as prefix; zero or above gets
        // green and the up string.
        if (instrument.getChange() < 0) {
            ((TextView) holder.container.findViewById(R.id.ltp)).setTextColor(context2.getColor(R.color.red));
            View findViewById5 = holder.container.findViewById(R.id.ltp);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "containerView.findViewById<TextView>(R.id.ltp)");
            ltpView = (TextView) findViewById5;
            sb = new StringBuilder();
            sb.append(context2.getResources().getString(R.string.down));
            String exchange = instrument.getExchange();
            double ltp = instrument.getLtp();
            Intrinsics.checkNotNullParameter(exchange, "exchange");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // Upper-casing first makes the CDS test ignore case, so "cds" and "CDS" both get four
            // decimals.
            String upperCase = exchange.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            if (!Intrinsics.areEqual(upperCase, "CDS")) {
                // DecimalFormat keeps only the last grouping size, three here, and rounds
                // half-even; 1234567.891 becomes 1,234,567.89.
                ltpText = new DecimalFormat("#,##,##0.00").format(ltp);
                formatMessage = "DecimalFormat(\"#,##,##0.00\").format(value)";
            } else {
                // For CDS the price shows four decimals, so 82.5 becomes 82.5000.
                ltpText = new DecimalFormat("#,##,##0.0000").format(ltp);
                formatMessage = "DecimalFormat(\"#,##,##0.0000\").format(value)";
            }
        } else {
            ((TextView) holder.container.findViewById(R.id.ltp)).setTextColor(context2.getColor(R.color.textColorGreen));
            View findViewById7 = holder.container.findViewById(R.id.ltp);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "containerView.findViewById<TextView>(R.id.ltp)");
            ltpView = (TextView) findViewById7;
            sb = new StringBuilder();
            sb.append(context2.getResources().getString(R.string.up));
            String exchange2 = instrument.getExchange();
            double ltp2 = instrument.getLtp();
            Intrinsics.checkNotNullParameter(exchange2, "exchange");
            Locale locale2 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale2, "Locale.getDefault()");
            String upperCase2 = exchange2.toUpperCase(locale2);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "(this as java.lang.String).toUpperCase(locale)");
            if (!Intrinsics.areEqual(upperCase2, "CDS")) {
                ltpText = new DecimalFormat("#,##,##0.00").format(ltp2);
                formatMessage = "DecimalFormat(\"#,##,##0.00\").format(value)";
            } else {
                ltpText = new DecimalFormat("#,##,##0.0000").format(ltp2);
                formatMessage = "DecimalFormat(\"#,##,##0.0000\").format(value)";
            }
        }
        Intrinsics.checkNotNullExpressionValue(ltpText, formatMessage);
        // The result is the up or down string followed directly by the formatted price, with no
        // separator added between them.
        ltpView.setText(sb.append(ltpText).toString());
        View findViewById8 = holder.container.findViewById(R.id.pChange);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "containerView.findViewById<TextView>(R.id.pChange)");
        TextView textView4 = (TextView) findViewById8;
        StringBuilder sb4 = new StringBuilder();
        // The absolute change comes from String.valueOf with no formatting, while the percent is
        // padded. A change of 12.5 with pchange 1.25 shows as 12.5 (1.25%).
        sb4.append(String.valueOf(instrument.getChange()));
        sb4.append(" (");
        String exchange3 = instrument.getExchange();
        double pchange = instrument.getPchange();
        Intrinsics.checkNotNullParameter(exchange3, "exchange");
        Locale locale3 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale3, "Locale.getDefault()");
        String upperCase3 = exchange3.toUpperCase(locale3);
        Intrinsics.checkNotNullExpressionValue(upperCase3, "(this as java.lang.String).toUpperCase(locale)");
        String pchangeText;
        String pchangeMessage;
        // Same decimal rule as the price: CDS gets four places, every other exchange two.
        if (Intrinsics.areEqual(upperCase3, "CDS")) {
            pchangeText = new DecimalFormat("#,##,##0.0000").format(pchange);
            pchangeMessage = "DecimalFormat(\"#,##,##0.0000\").format(value)";
        } else {
            pchangeText = new DecimalFormat("#,##,##0.00").format(pchange);
            pchangeMessage = "DecimalFormat(\"#,##,##0.00\").format(value)";
        }
        Intrinsics.checkNotNullExpressionValue(pchangeText, pchangeMessage);
        sb4.append(pchangeText);
        sb4.append("%)");
        textView4.setText(sb4.toString());
        ((ImageView) holder.container.findViewById(R.id.gripper)).setOnTouchListener(new GripperTouchListener(holder, dragCallback2));
        ((SwipeLayout) holder.container.findViewById(R.id.swipeLayout)).addDrag(SwipeLayout.DragEdge.Right, holder.container.findViewById(R.id.staticLayout));
        // The gripper listener and drag edge are set again on each bind. Removing the earlier
        // SwipeStateListener first means a recycled row reports each right-edge open to callback
        // once, not once per past bind.
        SwipeLayout swipeLayout = (SwipeLayout) holder.container.findViewById(R.id.swipeLayout);
        // Null on the first bind of a newly created holder.
        if (holder.swipeListener != null) {
            swipeLayout.removeSwipeListener(holder.swipeListener);
        }
        // Kept on the holder so the next bind of this recycled view can remove it.
        holder.swipeListener = new SwipeStateListener(holder, callback2);
        swipeLayout.addSwipeListener(holder.swipeListener);
        ((RelativeLayout) holder.container.findViewById(R.id.background)).setOnClickListener(new InstrumentDetailClickListener(instrument, fragmentManager2));
    }

    @Override
    public int getItemCount() {
        // Follows the live list, so swaps in onItemMoved leave the count unchanged.
        return this.instruments.size();
    }

    /**
     * The {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} used to show
     * {@link Instrument} information.
     *
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated row; every bind looks up its child views through findViewById on it.
         */
        public final View container;
        /**
         * Holds the instrument last bound to this row, replaced on every bind.
         */
        public MutableLiveData<Instrument> binder;
        /**
         * Package-private so onBindViewHolder can swap it between binds; null until the first
         * bind.
         */
        SwipeLayout.SwipeListener swipeListener;

        public ViewHolder(View containerView) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            this.container = containerView;
            this.binder = new MutableLiveData<>();
        }
    }

    @Override
    public void onItemSwiped(ViewHolder viewHolder) {
        // Marks the given row by showing bg_rectangle_blue on its gripper until onItemCleared
        // restores bg_round_window_color; a null holder changes nothing.
        if (viewHolder != null) {
            ((ImageView) viewHolder.itemView.findViewById(R.id.gripper)).setImageDrawable(this.context.getDrawable(R.drawable.bg_rectangle_blue));
        }
    }

    /**
     * Moves the item from i to i2 by adjacent swaps, so every row in between shifts by one,
     * matching what notifyItemMoved reports. For example, 2 to 5 swaps (2,3), (3,4) and (4,5),
     * calling smoothScrollBy(0, 120) three times.
     */
    @Override
    public void onItemMoved(int i, int i2) {
        int i3;
        // This counts calls since the last onItemCleared. Once the count passes 8 it is held at 8,
        // so from the ninth call on every move also adds smoothScrollBy(0, 260) or smoothScrollBy(0, -260).
        this.dragStepCount++;
        // Moving down, each swap scrolls 120 down while the item moves toward i2.
        if (i < i2) {
            int i4 = i;
            while (i4 < i2) {
                Collections.swap(this.instruments, i4, i4 + 1);
                this.scrollView.smoothScrollBy(0, 120);
                // Within one call this fires on the first swap only: setting the count back to 8
                // makes the test false for the remaining swaps of that call.
                if (this.dragStepCount > 8) {
                    this.scrollView.smoothScrollBy(0, 260);
                    this.dragStepCount = 8;
                }
                i4++;
            }
        } else {
            // Moving up, the swaps walk from i down to i2+1, so 5 to 2 swaps (5,4), (4,3), (3,2)
            // and scrolls -120 three times. When i equals i2 no swap runs, but notifyItemMoved and
            // the event still fire.
            if (i2 + 1 <= i) {
                i3 = i;
                while (true) {
                    Collections.swap(this.instruments, i3, i3 - 1);
                    this.scrollView.smoothScrollBy(0, -120);
                    // Stops after swapping i2+1 with i2, which puts the moved item at i2.
                    if (i3 == i2 + 1) {
                        break;
                    }
                    i3--;
                }
            }
            // Moving up, the extra smoothScrollBy(0, -260) runs once per call after the loop. Moving down, it
            // runs on every swap.
            if (this.dragStepCount > 8) {
                this.scrollView.smoothScrollBy(0, -260);
                this.dragStepCount = 8;
            }
        }
        // Reported after the list is swapped, so RecyclerView rebinds from data already in its new
        // order.
        notifyItemMoved(i, i2);
        // Posted on every move step, not only when the drag ends; being sticky, the latest event
        // also reaches subscribers that register later.
        EventBus.getDefault().postSticky(new ReorderWatchlistEvent(this.instruments));
    }

    @Override
    public void onItemCleared(ViewHolder viewHolder) {
        // Ends a drag: with the count back at 0, the next drag needs nine moves again before the
        // extra 260 scroll starts.
        this.dragStepCount = 0;
        // A null holder skips only the image reset; the counter is cleared either way.
        if (viewHolder != null) {
            ((ImageView) viewHolder.itemView.findViewById(R.id.gripper)).setImageDrawable(this.context.getDrawable(R.drawable.bg_round_window_color));
        }
    }

    /**
     * Every reference argument is checked non-null before storing, so a null fails here rather
     * than during a later bind or drag.
     */
    public WatchlistAdapter(List<Instrument> instruments2, Context context2, int layoutType2, CountListener callback2, ViewHolderListener dragCallback2, EndLessScrollView scrollView2, FragmentManager fragmentManager2) {
        Intrinsics.checkNotNullParameter(instruments2, "instruments");
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(callback2, "callback");
        Intrinsics.checkNotNullParameter(dragCallback2, "dragCallback");
        Intrinsics.checkNotNullParameter(scrollView2, "scrollView");
        Intrinsics.checkNotNullParameter(fragmentManager2, "fragmentManager");
        this.instruments = instruments2;
        this.context = context2;
        this.layoutType = layoutType2;
        this.callback = callback2;
        this.dragCallback = dragCallback2;
        this.scrollView = scrollView2;
        this.fragmentManager = fragmentManager2;
    }
}
