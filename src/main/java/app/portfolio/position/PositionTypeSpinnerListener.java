/*
 * Reacts to a choice in the position-type spinner. It styles the selected label, starts the
 * refresh indicator, sets the view model's loading flag, and asks the view model for positions of
 * the chosen type. Item 1 requests "historical". Any other index still starts the indicator and
 * the flag but requests nothing.
 */
package app.portfolio.position;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

import kotlin.jvm.internal.Intrinsics;

public final class PositionTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final PositionFragment fragment;

    public PositionTypeSpinnerListener(PositionFragment positionFragment) {
        this.fragment = positionFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The selected view can be null, in which case styling is skipped but the reload still
        // happens.
        if (view != null) {
            // The spinner's item views must be TextViews, or this cast throws.
            TextView textView = (TextView) view;
            Intrinsics.checkNotNullParameter(textView, "$this$styleForSpinner");
            Context context = textView.getContext();
            textView.setTextColor(context.getColor(R.color.black));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 12sp and scales with the
            // user's font setting.
            textView.setTextSize(2, 12.0f);
        }
        // requireView() throws if the fragment currently has no view.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.fragment.requireView().findViewById(R.id.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
        swipeRefreshLayout.setRefreshing(true);
        // setValue is usable here because spinner selection callbacks run on the main thread.
        this.fragment.getViewModel().isLoading().setValue(Boolean.TRUE);
        // Item 0 loads live positions, item 1 historical ones
        if (i == 0) {
            this.fragment.getViewModel().getPositions("live");
        } else if (i != 1) {
        } else {
            this.fragment.getViewModel().getPositions("historical");
        }
    }

    /**
     * Clearing the selection does nothing, so the last loaded list and the loading state stay as
     * they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
