package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

/**
 * No bound variables, only view lookups.
 */
public class TradeListBinding extends AbstractSwipeRefreshBinding {

    /**
     * Slots 1..3 of a 4-slot array; slot 0 is the CoordinatorLayout root.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.refreshLayout, 1);
        sViewIds.put(R.id.tradeList, 2);
        sViewIds.put(R.id.noItem, 3);
    }

    // views
    @NonNull
    public final CoordinatorLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TradeListBinding(@Nullable r.l.c bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.g(bindingComponent, root, 4, sViewIds));
    }

    private TradeListBinding(@Nullable r.l.c bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (SwipeRefreshLayout) bindings[1],
                (RecyclerView) bindings[2]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial bit is set. Nothing raises a bit again, so d() stays false after
            // the first b().
            mDirtyFlags = 1L;
        }
        i();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void b() {
        // Clears the initial bit; there are no views to update.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
