package app.orderdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rudra.mudra.R;

import java.util.List;

import r.q.s_2;

import y.o.c.h;

public final class SpreadLegsObserver<T> implements s_2 {
    public final OrderDetailsDialog owner;

    /**
     * Called when the data is changed.
     * @param value  The new data, the buy leg first and the sell leg second
     */
    @Override
    public void a(Object value) {
        // Expects at least two CharSequence entries: index 0 goes to the buy leg and index 1 to
        // the sell leg.
        List legs = (List) value;
        LinearLayout spreadLegs = (LinearLayout) owner.findCachedView(R.id.spreadLegs);
        h.d(spreadLegs, "spreadLegs");
        // Every update shows the container, and this observer never hides it again.
        spreadLegs.setVisibility(View.VISIBLE);
        TextView buyLeg = (AppCompatTextView) owner.findCachedView(R.id.buyLeg);
        h.d(buyLeg, "buyLeg");
        buyLeg.setText((CharSequence) legs.get(0));
        TextView sellLeg = (AppCompatTextView) owner.findCachedView(R.id.sellLeg);
        h.d(sellLeg, "sellLeg");
        sellLeg.setText((CharSequence) legs.get(1));
    }

    /**
     *  Creates a new {@link SpreadLegsObserver} instance
     */
    public SpreadLegsObserver(OrderDetailsDialog owner) {
        this.owner = owner;
    }
}
