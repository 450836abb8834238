/*
 * Abstract binding for a swipe-to-refresh list screen that keeps only listContainer out of the
 * seven views passed to it. The title, header, empty, loader, swipe and footer views are not
 * stored, so a subclass must hold them itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {

    public final LinearLayout listContainer;

    public SwipeListBinding(Object bindingComponent, View root, int localFieldCount,
                               AppCompatTextView titleView, View swipeHeader, LinearLayout listContainer, LinearLayout emptyContainer, LinearLayout loaderContainer, SwipeRefreshLayout swipeContainer, AppCompatTextView footView
                               ) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
    }
}
