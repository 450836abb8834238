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
 * Of the views passed in, only applyText, resetText and sortGroup are kept as fields. The flags
 * keep the names the subclass reads them by; the screen sets them under its own: loading (T-PIN
 * allowed, shows resetText) is held in selectAllFlag, ePledgeEnabled (shows applyText) in
 * expandedFlag and expanded (shows sortGroup) in loadingFlag.
 */
public abstract class FilterBinding extends ViewDataBinding {

    public final AppCompatTextView applyText;
    public final AppCompatTextView resetText;
    public final RadioGroup sortGroup;

    /**
     * These are boxed Booleans, so each flag is null until set. Unboxing a null flag throws
     * NullPointerException.
     */
    public Boolean expandedFlag;
    public Boolean loadingFlag;
    public Boolean selectAllFlag;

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
        return selectAllFlag;
    }

    public Boolean getExpanded() {
        return loadingFlag;
    }

    public Boolean getEPledgeEnabled() {
        return expandedFlag;
    }

    public abstract void setEPledgeEnabled(Boolean ePledgeEnabled);

    public abstract void setExpanded(Boolean Expanded);

    public abstract void setLoading(Boolean Loading);

}
