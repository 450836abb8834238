package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Abstract base for RefreshListBindingImpl. recyclerView comes before refreshLayout here, the
 * reverse of their slot numbers.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount
            , View noItem
            , ProgressBar progressBar, RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
    }
}
