/*
 * Shows the shared trade list in a swipe-to-refresh grid and keeps it current. AppState.trades is
 * the state every path meets at: onActivityCreated requests a fetch and observes it, the observer
 * redraws through showTrades, and the filter and live-trade handlers reorder or edit that same
 * list in place and set it back. EventBus handlers only run between onStart and onStop. The
 * selectedOrderListType preference decides both the grid's column count and the adapter's mode on
 * every redraw.
 */
package app.orders.trades;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.google.gson.Gson;
import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.config.AppState;
import app.config.Prefs;
import app.customview.EmptyStateBuilder;
import app.databinding.AbstractSwipeRefreshBinding;

import in.bririlix.android.model.Filter;
import in.bririlix.android.model.OrdersFilterEvent;
import in.bririlix.android.model.RefreshPositionEvent;
import in.bririlix.android.model.Trade;
import in.bririlix.android.model.TradeEvent;
import in.bririlix.android.model.TradesToggleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import lib.util.text.helper.BytesHelper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import unnamed.TradeSorter;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class TradesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * True only when menu visibility was last set true while the fragment was added and visible;
     * onTradeReceived merges a live trade into the list only then.
     */
    public boolean menuVisible;
    /**
     * Maps view ids to views found in the current view; created on first lookup and cleared in
     * onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Resolved through ViewModelLazyInitializer with this fragment as the lifecycle owner, and
     * read only through getViewModel.
     */
    public final Lazy viewModel = CoroutineUtils.lazy(new ViewModelLazyInitializer(this, null, null));

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observing with the view lifecycle owner ties the observer to this view, so a recreated
        // view does not pile up observers from earlier views.
        getViewModel().fetchTrades();
        AppState.trades.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // showTrades calls isEmpty on the list, so it expects a non-null value here.
                ArrayList list = (ArrayList) value;
                showTrades(list);
            }
        });
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(this);
        Context context = requireContext();
        // The builder is also kept in the static EmptyStateBuilder.instance, which onDestroyView
        // resets to null so it no longer refers to a builder made with this view's context.
        EmptyStateBuilder builder = (EmptyStateBuilder.instance = new EmptyStateBuilder(context))
                .setTitle("No trade available")
                .setBody("You don't have any trade right now")
                .setActionIconRes(R.drawable.ic_rupee)
                .setButtonText("Place order")
                .setShowAction(true);
        FrameLayout noItem = (FrameLayout) _$_findCachedViewById(R.id.noItem);
        // The empty-state frame gets the shared NavigationClickListener, whose click posts a
        // sticky NavigationEvent.
        builder.show(noItem, NavigationClickListener.INSTANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding binding = (AbstractSwipeRefreshBinding) DataBindingUtil.inflate(
                inflater, R.layout.fragment_trades, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EmptyStateBuilder.instance = null;
        // The cached views belong to the destroyed view; clearing makes the next lookups search
        // the recreated view.
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrdersFilter(OrdersFilterEvent event) {
        event.getFilter();
        TradesViewModel tradesViewModel = getViewModel();
        String filter = event.getFilter();
        Objects.requireNonNull(tradesViewModel);
        // Sort modes by filter position: 0 uses TradeSorter mode 3, 1 uses mode 0, 2 uses mode 1,
        // 3 uses mode 2; a filter not in the list gives -1, which leaves the order as it is but
        // still sets the value.
        List<String> filters = Filter.INSTANCE.getFilters(Filter.FilterType.ORDERS);
        MutableLiveData<ArrayList<Trade>> trades = AppState.trades;
        ArrayList<Trade> list = trades.getValue();
        // A null or empty list leaves the LiveData untouched, so no redraw happens.
        if (list != null && !list.isEmpty()) {
            // The filter's position picks the sort mode
            int index = filters.indexOf(filter);
            if (index == 0) {
                // A single trade is already in order, so sorting is skipped.
                if (list.size() > 1) {
                    CoroutineUtils.sortWith(list, new TradeSorter<>(3));
                }
            } else if (index == 1) {
                if (list.size() > 1) {
                    CoroutineUtils.sortWith(list, new TradeSorter<>(0));
                }
            } else if (index == 2) {
                if (list.size() > 1) {
                    CoroutineUtils.sortWith(list, new TradeSorter<>(1));
                }
            } else if (index == 3 && list.size() > 1) {
                CoroutineUtils.sortWith(list, new TradeSorter<>(2));
            }
            // The list was sorted in place, and setValue on the same instance still notifies
            // observers, which redraw through showTrades.
            trades.setValue(list);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onToggleEvent(TradesToggleEvent event) {
        // The event argument itself is not read; the redraw runs only while a sticky
        // TradesToggleEvent is stored on the bus.
        TradesToggleEvent sticky = EventBus.getDefault().getStickyEvent(TradesToggleEvent.class);
        if (sticky != null) {
            TransitionManager.beginDelayedTransition((RecyclerView) _$_findCachedViewById(R.id.tradeList));
            // showTrades reads the list-type preference on each call, so redrawing the current
            // trades applies a changed type.
            showTrades((List) BytesHelper.requireValue(AppState.trades, "Constant.trades.value!!"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTradeReceived(TradeEvent event) {
        // Runs only while a sticky TradeEvent is stored, but parses the data of the event
        // delivered to this handler.
        TradeEvent sticky = EventBus.getDefault().getStickyEvent(TradeEvent.class);
        if (sticky != null) {
            Trade trade = new Gson().fromJson(event.getData(), Trade.class);
            if (menuVisible) {
                ArrayList oldTrades = (ArrayList) BytesHelper.requireValue(AppState.trades, "Constant.trades.value!!");
                // The first pass only checks whether any entry shares the new trade's order id;
                // the removal below then drops every match.
                boolean exists = false;
                Iterator iterator = oldTrades.iterator();
                while (iterator.hasNext()) {
                    if (Intrinsics.areEqual(((Trade) iterator.next()).getOms_order_id(), trade.getOms_order_id())) {
                        exists = true;
                        break;
                    }
                }
                // Entries with the same order id are removed before the new trade is added.
                // removeIf needs API 24; older versions remove through an iterator.
                if (exists && Build.VERSION.SDK_INT >= 24) {
                    oldTrades.removeIf(new SameOrderIdPredicate<>(trade));
                } else if (exists) {
                    Iterator removeIterator = oldTrades.iterator();
                    while (removeIterator.hasNext()) {
                        if (Intrinsics.areEqual(((Trade) removeIterator.next()).getOms_order_id(), trade.getOms_order_id())) {
                            removeIterator.remove();
                        }
                    }
                }
                // Example: list [A id 7, B id 9] and a new trade with id 9 becomes [new, A], with
                // the new trade at the top.
                oldTrades.add(0, trade);
                AppState.trades.setValue(oldTrades);
            }
            // Positions are refreshed for every stored TradeEvent, even when the list merge was
            // skipped because the fragment was not visible.
            EventBus.getDefault().post(new RefreshPositionEvent(true));
            getViewModel().fetchPositions("live");
            getViewModel().fetchPositions("historical");
            Objects.requireNonNull(getViewModel());
        }
    }

    public void showTrades(List<Trade> trades) {
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
        // The refresh spinner stops for empty and non-empty results alike.
        refreshLayout.setRefreshing(false);
        if (!trades.isEmpty()) {
            FrameLayout noItem = (FrameLayout) _$_findCachedViewById(R.id.noItem);
            noItem.setVisibility(View.GONE);
            RecyclerView tradeList = (RecyclerView) _$_findCachedViewById(R.id.tradeList);
            tradeList.setVisibility(View.VISIBLE);
            Context context = getContext();
            // The selected list type sets the grid's column count
            int spanCount = 1;
            SharedPreferences preferences = Prefs.preferences;
            // Each preference read throws a RuntimeException when Prefs.preferences was never set
            // up.
            if (preferences == null) {
                throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
            }
            if (preferences.getInt("selectedOrderListType", 0) == 1) {
                spanCount = 2;
            } else {
                SharedPreferences typePreferences = Prefs.preferences;
                if (typePreferences == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                if (typePreferences.getInt("selectedOrderListType", 0) == 2) {
                    spanCount = 3;
                }
            }
            tradeList.setLayoutManager(new GridLayoutManager(context, spanCount));
            Context adapterContext = requireContext();
            SharedPreferences adapterPreferences = Prefs.preferences;
            if (adapterPreferences == null) {
                throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
            }
            // The same preference goes to the adapter, so cell layout and column count follow one
            // setting.
            int listType = adapterPreferences.getInt("selectedOrderListType", 0);
            FragmentManager childFragmentManager = getChildFragmentManager();
            // The adapter gets the trades in the list's order: newest first from the fetch, or the
            // order the chosen filter sorted them in.
            tradeList.setAdapter(new TradeAdapter(trades, adapterContext, listType, childFragmentManager));
        } else {
            // With no trades, the grid is hidden and the empty-state frame set up in
            // onActivityCreated is shown.
            RecyclerView tradeList = (RecyclerView) _$_findCachedViewById(R.id.tradeList);
            tradeList.setVisibility(View.GONE);
            FrameLayout noItem = (FrameLayout) _$_findCachedViewById(R.id.noItem);
            noItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Both swipe-to-refresh and setMenuVisibility end here; showTrades stops the spinner once
        // the observer receives the result.
        getViewModel().fetchTrades();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart also delivers any stored sticky TradesToggleEvent to
        // onToggleEvent at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Looks views up by id once and caches them
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View viewObject = (View) _$_findViewCache.get(id);
        // A missing entry, or an id that was cached as not found, triggers a fresh findViewById.
        if (viewObject == null) {
            View view = getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (view == null) {
                return null;
            }
            viewObject = view.findViewById(id);
            _$_findViewCache.put(id, viewObject);
        }
        return viewObject;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // The flag needs all three conditions, while super below still receives the raw argument.
        this.menuVisible = menuVisible && isAdded() && isVisible();
        if (menuVisible && isAdded() && isVisible()) {
            onRefresh();
        }
        super.setMenuVisibility(menuVisible);
    }

    public final TradesViewModel getViewModel() {
        // Reading the Lazy field resolves the view model on first use.
        return (TradesViewModel) viewModel.getValue();
    }
}
