package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the watchlist sheet (dialog_market_watch). emptyState shows "add new", errorState shows
 * the name field with its submit button, searchText labels that button.
 */
public abstract class MarketWatchSearchBaseBinding extends ViewDataBinding {

    public final AppCompatEditText searchInput;

    protected Boolean mEmptyState;
    protected Boolean mErrorState;
    protected String mSearchText;

    public MarketWatchSearchBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatEditText searchInput) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
    }

    public Boolean getEmptyState() {
        return mEmptyState;
    }

    public Boolean getErrorState() {
        return mErrorState;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public abstract void setEmptyState(Boolean emptyState);

    public abstract void setErrorState(Boolean errorState);

    public abstract void setSearchText(String searchText);
}
