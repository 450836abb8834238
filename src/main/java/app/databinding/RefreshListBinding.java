/*
 * Abstract binding for a pull-to-refresh list screen. It keeps a noItem view, a progress bar, the
 * RecyclerView and its SwipeRefreshLayout as final fields set once in the constructor, and it
 * declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final View noItem;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * noItem is typed as a plain View, so any view type can fill that slot.
     */
    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount
            , View noItem
            , ProgressBar progressBar, RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.noItem = noItem;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
