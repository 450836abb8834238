/*
 * Abstract data-binding base for one search row. The constructor stores the two views it is
 * handed. The getters return whatever the protected fields hold, which is null until set, and the
 * three abstract setters are left to a concrete subclass.
 */
package in.bririlix.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.SearchedInstrument;

/**
 * Base of a search result row (layout_search_marketwatch): the row container and its add/remove
 * button, plus the bound instrument and its two labels.
 */
public abstract class MarketWatchSearchBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final AppCompatImageView instrumentOps;

    protected SearchedInstrument mSearchedInstrument;
    protected String mLabelText;
    protected String mSubLabelText;

    /**
     * container and instrumentOps are final and fixed for the binding's life; bindingComponent,
     * root and localFieldCount pass to ViewDataBinding unchanged.
     */
    public MarketWatchSearchBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout container, AppCompatImageView instrumentOps) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.instrumentOps = instrumentOps;
    }

    public SearchedInstrument getSearchedInstrument() {
        return mSearchedInstrument;
    }

    public String getLabelText() {
        return mLabelText;
    }

    public String getSubLabelText() {
        return mSubLabelText;
    }

    public abstract void setSearchedInstrument(SearchedInstrument searchedInstrument);

    public abstract void setLabelText(String labelText);

    public abstract void setSubLabelText(String subLabelText);
}
