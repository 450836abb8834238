/*
 * Declares a binding base for a swipe-to-refresh list that forwards only the binding component,
 * root and local field count to ViewDataBinding; its loading container, refresh layout and list
 * are not stored here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class AbstractSwipeRefreshBinding extends ViewDataBinding {

    public AbstractSwipeRefreshBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                       final FrameLayout loadingContainer,
                                       final SwipeRefreshLayout refreshLayout,
                                       final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
