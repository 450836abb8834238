/*
 * Shows the price alerts held in AppState.alerts as a list, or a no-items view when that list is
 * empty, and lets the user pull to refresh. onCreateView inflates the layout through data binding.
 * onViewCreated renders once and then renders again whenever AppState.alertsLoaded changes. A pull
 * launches LoadPriceAlerts on the view model's scope. Views are found by id through a per-fragment
 * cache that is emptied when the view is destroyed.
 */
package app.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.config.AppState;
import app.network.api.CoroutineErrorHandler;
import app.databinding.RefreshListBinding;
import app.dashboard.AlertsAdapter;

import in.bririlix.android.model.Alert;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;

public final class AlertsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final AlertsFragment Companion = null;
    public static final String TAG = AlertsFragment.class.getSimpleName();
    public RefreshListBinding binding;
    public HashMap _$_findViewCache;
    /**
     * The factory is wrapped in a Lazy, so getValue yields the AlertsViewModel that the factory
     * obtains with this fragment as owner.
     */
    public final Lazy viewModel = CoroutineUtils.lazy(new AlertsViewModelFactory(this, null, null));

    @Override
    public void onRefresh() {
        AlertsViewModel alertsViewModel = (AlertsViewModel) viewModel.getValue();
        // Launches LoadPriceAlerts on the view model's scope, with
        // CoroutineErrorHandler.exceptionHandler passed as the error handler. This method never
        // stops the refresh spinner itself; only renderAlerts does.
        CoroutineUtils.launch(alertsViewModel.scope, CoroutineErrorHandler.exceptionHandler, null,
                (scope, continuation) -> new LoadPriceAlerts(alertsViewModel).load(continuation), 2, null);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle state
    ) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_price_alerts, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view being destroyed, so they are emptied here; otherwise
        // a later view would be served stale children.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // Renders the list already held, then renders again each time isLoaded changes. The
        // observed value is ignored and AppState.alerts is re-read. Observing with the view's
        // lifecycle ends this when the view is destroyed.
        renderAlerts(AppState.alerts);
        AppState.alertsLoaded.observe(getViewLifecycleOwner(), loaded -> renderAlerts(AppState.alerts));
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(this);
    }

    public void renderAlerts(List<Alert> alerts) {
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setRefreshing(false);
        ((ProgressBar) _$_findCachedViewById(R.id.progressBar)).setVisibility(View.GONE);
        // alerts must be non-null. An empty list hides the RecyclerView and shows the noItem view
        // instead.
        if (alerts.isEmpty()) {
            ((RecyclerView) _$_findCachedViewById(R.id.recyclerview)).setVisibility(View.GONE);
            _$_findCachedViewById(R.id.noItem).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) _$_findCachedViewById(R.id.recyclerview)).setVisibility(View.VISIBLE);
            // Every non-empty render sets a new layout manager and a new adapter, so the list is
            // rebuilt from the given alerts each time.
            _$_findCachedViewById(R.id.noItem).setVisibility(View.GONE);
            ((RecyclerView) _$_findCachedViewById(R.id.recyclerview)).setLayoutManager(new LinearLayoutManager(requireContext()));
            ((RecyclerView) _$_findCachedViewById(R.id.recyclerview)).setAdapter(
                    new AlertsAdapter(alerts, requireContext(), getChildFragmentManager()));
        }
    }

    /**
     * Returns the view with id i from the cache, or finds it under getView() and stores it, and
     * returns null while no view exists. A null lookup result is stored, but it is looked up again
     * next time because a null from the map counts as a miss.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
