package app.orderdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rudra.mudra.R;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadLegsObserver<T> implements Observer<T> {
    public final OrderDetailsDialog owner;

    /**
     * Called when the data is changed.
     * @param value  The new data, the buy leg first and the sell leg second
     */
    @Override
    public void onChanged(T value) {
        // Expects at least two CharSequence entries: index 0 goes to the buy leg and index 1 to
        // the sell leg.
        List legs = (List) value;
        LinearLayout spreadLegs = (LinearLayout) owner.findCachedView(R.id.spreadLegs);
        Intrinsics.checkNotNullExpressionValue(spreadLegs, "spreadLegs");
        // Every update shows the container, and this observer never hides it again.
        spreadLegs.setVisibility(View.VISIBLE);
        TextView buyLeg = (AppCompatTextView) owner.findCachedView(R.id.buyLeg);
        Intrinsics.checkNotNullExpressionValue(buyLeg, "buyLeg");
        buyLeg.setText((CharSequence) legs.get(0));
        TextView sellLeg = (AppCompatTextView) owner.findCachedView(R.id.sellLeg);
        Intrinsics.checkNotNullExpressionValue(sellLeg, "sellLeg");
        sellLeg.setText((CharSequence) legs.get(1));
    }

    /**
     *  Creates a new {@link SpreadLegsObserver} instance
     */
    public SpreadLegsObserver(OrderDetailsDialog owner) {
        this.owner = owner;
    }
}
