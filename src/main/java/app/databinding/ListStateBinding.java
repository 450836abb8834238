/*
 * Abstract binding base that holds three list-screen state values: a loading flag and the empty
 * and error messages. It exposes getters for them and leaves the setters to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListStateBinding extends ViewDataBinding {

    /**
     * The flag is a boxed Boolean, so getLoadingFlag returns null until a subclass stores a value.
     */
    protected Boolean mLoadingFlag;
    protected String mEmptyMessage;
    protected String mErrorMessage;

    public ListStateBinding(Object bindingComponent, View root, int localFieldCount,
                               AppBarLayout appbarLayout, AppCompatTextView titleView, ProgressBar loadMore, RecyclerView listView, RelativeLayout emptyView, ProgressBar loadingView, RelativeLayout errorView
                               ) {
        // None of the seven views passed in is stored, so a subclass must keep its own references
        // to any it needs.
        super(bindingComponent, root, localFieldCount);
    }
    public String getEmptyMessage() {
        return mEmptyMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public Boolean getLoadingFlag() {
        return mLoadingFlag;
    }

    public abstract void setEmptyMessage(String EmptyMessage);
    public abstract void setErrorMessage(String ErrorMessage);
    public abstract void setLoadingFlag(Boolean LoadingFlag);

}
