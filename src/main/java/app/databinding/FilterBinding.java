package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Of the views passed in, only applyText (ePledge), resetText (setTPin) and sortGroup
 * (viewTypeSwitch) are kept as fields. Each shows through its own variable: loading (T-PIN
 * allowed) shows resetText, ePledgeEnabled shows applyText and expanded shows sortGroup.
 */
public abstract class FilterBinding extends ViewDataBinding {

    public final AppCompatTextView applyText;
    public final AppCompatTextView resetText;
    public final RadioGroup sortGroup;

    /**
     * These are boxed Booleans, so each flag is null until set. Unboxing a null flag throws
     * NullPointerException.
     */
    protected Boolean mEPledgeEnabled;
    protected Boolean mExpanded;
    protected Boolean mLoading;

    public FilterBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView headerText
            , AppCompatTextView infoText
            , LinearLayout contentLayout
            , AppCompatTextView applyText
            , FrameLayout progressLayout
            , RecyclerView recyclerView
            , RadioButton ascending
            , RadioButton descending
            , AppCompatTextView sortText
            , SwipeRefreshLayout refreshLayout
            , NestedScrollView scrollView
            , AppCompatTextView resetText
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView emptyText
            , RadioGroup sortGroup) {
        super(bindingComponent, root, localFieldCount);
        this.applyText = applyText;
        this.resetText = resetText;
        this.sortGroup = sortGroup;
    }

    public Boolean getLoading() {
        return mLoading;
    }

    public abstract void setLoading(Boolean loading);

    public Boolean getExpanded() {
        return mExpanded;
    }

    public abstract void setExpanded(Boolean expanded);

    public Boolean getEPledgeEnabled() {
        return mEPledgeEnabled;
    }

    public abstract void setEPledgeEnabled(Boolean ePledgeEnabled);

}
