/*
 * Declares a data-binding base for a list screen with an app bar and a search field. Subclasses
 * implement setQuery and setLoading, and getQuery reads mQuery, so a subclass's setQuery has to
 * store into mQuery for the getter to see the value. Of the views the constructor receives, only
 * recyclerView is kept.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractAppBarListBinding extends ViewDataBinding {

    /**
     * Public and null until assigned; setLoading is a separate abstract method, so a direct write
     * here runs no subclass code.
     */
    public Boolean loading;

    public final RecyclerView recyclerView;


    public AbstractAppBarListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                     final AppBarLayout appBar,
                                     final AppCompatTextView backButton,
                                     final AppCompatEditText editText,
                                     final AppCompatTextView emptyText,
                                     final ProgressBar loadingBar,
                                     final RecyclerView recyclerView,
                                     final RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    protected String mQuery;

    public String getQuery() {
        return mQuery;
    }

    public abstract void setQuery(final String query);

    public abstract void setLoading(final Boolean loading);

}
