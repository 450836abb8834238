/*
 * Abstract base for a filter screen binding: it holds two nullable Boolean options, read through
 * getters and written through setters that a subclass provides, and it keeps the container frame
 * passed to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * mOptionA and mOptionB are nullable Booleans, set through the abstract setters.
 */
public abstract class OrderFilterBindingBase extends ViewDataBinding {
    /**
     * Left null unless a setter stores a value; a getter returns it without unboxing.
     */
    protected Boolean mOptionA;
    protected Boolean mOptionB;
    @NonNull
    public final FrameLayout container;

    public OrderFilterBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount
        , Spinner exchangeList, Spinner productList, FrameLayout container, LinearLayout filter
        , SwipeRefreshLayout refreshLayout, RecyclerView list, Spinner segmentList) {
        super( bindingComponent, root, localFieldCount);
        // The base ViewDataBinding constructor runs first, and only after it is the container view
        // stored in its final field.
        this.container = container;
    }

    public Boolean getOptionA() {
        return mOptionA;
    }

    public Boolean getOptionB() {
        return mOptionB;
    }

    /**
     * Each takes a nullable Boolean, so callers may clear an option by passing null.
     */
    public abstract void setOptionA(@Nullable Boolean optionA);
    public abstract void setOptionB(@Nullable Boolean optionB);

}
