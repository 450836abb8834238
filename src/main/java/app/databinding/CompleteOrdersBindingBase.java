/*
 * Abstract base for the completed-orders binding; its constructor forwards the binding component,
 * root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CompleteOrdersBindingBase extends ViewDataBinding {

    /**
     * localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0.
     */
    public CompleteOrdersBindingBase(@Nullable Object bindingComponent, View root, int localFieldCount, RecyclerView completeOrders, FrameLayout noItem, SwipeRefreshLayout refreshLayout) {
        super( bindingComponent, root, localFieldCount);
    }

}
