/*
 * Shows the completed-orders tab by rendering the shared AppState.completedOrders list, either in
 * a grid whose column count comes from a saved preference or as an empty-state panel when the list
 * is empty. Pull-to-refresh, becoming visible and RefreshOrdersEvent all start a load in the view
 * model's coroutine scope. EventBus events received between onStart and onStop re-sort the list,
 * re-render it, or move an incoming order into it. Each change to the list is posted back to the
 * holder, whose view-bound observer calls showOrders, which also stops the refresh spinner.
 */
package app.orders.complete;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.rudra.mudra.R;

import app.common.CoroutineUtils;
import app.config.AppState;
import app.config.Prefs;
import app.customview.EmptyStateBuilder;
import app.databinding.CompleteOrdersBindingBase;
import app.network.api.CoroutineErrorHandler;
import app.orders.tabs.OrdersAdapter;
import app.orders.tabs.OrdersFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.model.CompleteOrderToggleEvent;
import in.bririlix.android.model.Filter;
import in.bririlix.android.model.Order;
import in.bririlix.android.model.OrderEvent;
import in.bririlix.android.model.OrderStatusPojo;
import in.bririlix.android.model.OrdersFilterEvent;
import in.bririlix.android.model.RefreshOrdersEvent;
import in.bririlix.android.model.RefreshPositionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import org.greenrobot.eventbus.ThreadMode;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import lib.util.text.helper.BytesHelper;

import unnamed.OrderComparator;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tab listing completed orders. Its data lives in the shared AppState.completedOrders holder, not
 * in the view model, so sorting or editing that list here changes what every other observer of the
 * holder sees.
 */
public final class CompleteOrdersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * True only while the tab is menu-visible, added and shown; onOrderReceived edits the shared
     * lists only when this is set.
     */
    public boolean visibleToUser;
    /**
     * Maps a view id to the view found in the current view hierarchy; it is emptied in
     * onDestroyView, so a recreated view never gets views from the old one.
     */
    public HashMap viewCache;
    /**
     * Created on first getValue through ViewModelInitializer, with this fragment as the owner.
     */
    public final Lazy viewModel = CoroutineUtils.lazyViewModel(new ViewModelInitializer(this, null, null));

    /**
     * Returns null when the fragment has no view, before creation or after destruction. A null
     * lookup is stored too, but get then returns null again, so that id is searched again on the
     * next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The root is inflated without attaching, because the fragment manager attaches the
        // returned view to container itself.
        CompleteOrdersBindingBase binding = (CompleteOrdersBindingBase) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_complete_orders, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return binding.getRoot();
    }

    /**
     * Sticky, so EventBus also delivers the latest CompleteOrderToggleEvent as soon as register
     * runs in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onToggleEvent(CompleteOrderToggleEvent completeOrderToggleEvent) {
        Intrinsics.checkNotNullParameter(completeOrderToggleEvent, "event");
        // only react while the sticky toggle event is still present
        if (EventBus.getDefault().getStickyEvent(CompleteOrderToggleEvent.class) != null) {
            // Animates whatever layout change the re-render below produces.
            TransitionManager.beginDelayedTransition((RecyclerView) this.findCachedView(R.id.completeOrders));
            AppState constant = AppState.INSTANCE;
            showOrders((List<Order>) BytesHelper.requireValue(AppState.completedOrders, "AppState.completedOrders.value!!"));
        }
    }

    @Override
    public void onRefresh() {
        ((SwipeRefreshLayout) findCachedView(R.id.refreshLayout)).setRefreshing(true);
        CompleteOrdersViewModel viewModel2 = (CompleteOrdersViewModel) this.viewModel.getValue();
        // Runs GetCompleteOrdersCoroutine in the view model's scope, so it is cancelled when the
        // view model is cleared; failures go to the shared exception handler.
        CoroutineUtils.launch(viewModel2.viewModelScope, CoroutineErrorHandler.exceptionHandler, null, new GetCompleteOrdersCoroutine(viewModel2, null), 2, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshOrderEvent(RefreshOrdersEvent refreshOrdersEvent) {
        Intrinsics.checkNotNullParameter(refreshOrdersEvent, "event");
        // An event with isRefresh false is ignored.
        if (refreshOrdersEvent.isRefresh()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrderReceived(OrderEvent orderEvent) {
        boolean z;
        // The SDK level is read once because List.removeIf exists only from API 24; below that,
        // both removals are skipped.
        int i = Build.VERSION.SDK_INT;
        Intrinsics.checkNotNullParameter(orderEvent, "event");
        Order order = (Order) new Gson().fromJson(orderEvent.getData(), Order.class);
        // An exchange time of 0 falls back to the entry time, e.g. exchange 0 and entry 1500 give
        // a display time of 1500.
        order.setDisplay_time(order.getExchange_time() != 0 ? order.getExchange_time() : order.getOrder_entry_time());
        // Each received order is stored as a notification, whether or not the tab is visible.
        AppDataBase.getInstance(getContext()).getLocalDao().insertOrderNotification(order);
        if (this.visibleToUser) {
            AppState constant = AppState.INSTANCE;
            ArrayList<Order> ordersList = (ArrayList<Order>) BytesHelper.requireValue(AppState.completedOrders, "AppState.completedOrders.value!!");
            Predicate<? super Order> orderIdPredicate = new OrderIdPredicate<>(0, order);
            z = false;
            // A linear scan for an order with the same OMS id; the removeIf below runs only when
            // one was found.
            if (!ordersList.isEmpty()) {
                Iterator<Order> it = ordersList.iterator();
                while (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().getOms_order_id(), order.getOms_order_id())) {
                        z = true;
                        break;
                    }
                }
            }
            // The old copy is removed before the status check, so an order whose new status is not
            // complete leaves the completed list and is not added back.
            if (z && i >= 24) {
                ordersList.removeIf(orderIdPredicate);
            }
            Intrinsics.checkNotNullParameter(order.getOrder_status(), "status");
            AppState constant2 = AppState.INSTANCE;
            // Finds the first known status whose name matches the order's status, ignoring case.
            Iterator<OrderStatusPojo> it2 = AppState.orderStatuses.iterator();
            Object obj = null;
            while (it2.hasNext()) {
                Object next = it2.next();
                if (CoroutineUtils.equalsIgnoreCase(((OrderStatusPojo) next).getStatus().toString(), order.getOrder_status(), true)) {
                    obj = next;
                    break;
                }
            }
            OrderStatusPojo orderStatusPojo = (OrderStatusPojo) obj;
            if (orderStatusPojo == null) {
                // Unknown statuses get a default entry with percent 50, so they never count as
                // complete.
                orderStatusPojo = new OrderStatusPojo(AppState.Status.DEFAULT, CoroutineUtils.statusOf(order.getOrder_status()), "8492A6", 50, R.drawable.ic_pending);
            }
            // Percent 100 marks a completed order: it goes to the top of the completed list and is
            // dropped from the pending list by OMS id.
            if (orderStatusPojo.getPercent() == 100) {
                ordersList.add(0, order);
                AppState constant3 = AppState.INSTANCE;
                // postValue notifies observers later, on the main thread; the list object itself
                // has already changed.
                AppState.completedOrders.postValue(ordersList);
                ArrayList<Order> orderList = AppState.pendingOrders.getValue();
                // If the pending holder has no value yet, only the completed list is updated.
                if (orderList != null) {
                    Predicate<? super Order> orderIdPredicate2 = new OrderIdPredicate<>(1, order);
                    if (i >= 24) {
                        orderList.removeIf(orderIdPredicate2);
                    }
                    AppState.pendingOrders.postValue(orderList);
                }
                // Sent only when an order was moved into the completed list.
                EventBus.getDefault().post(new RefreshPositionEvent(true));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onOrdersFilter(OrdersFilterEvent ordersFilterEvent) {
        Intrinsics.checkNotNullParameter(ordersFilterEvent, "event");
        ordersFilterEvent.getFilter();
        CompleteOrdersViewModel viewModel2 = (CompleteOrdersViewModel) this.viewModel.getValue();
        String str = ordersFilterEvent.getFilter();
        Objects.requireNonNull(viewModel2);
        Intrinsics.checkNotNullParameter(str, "filter");
        List<String> strings = Filter.INSTANCE.getFilters(Filter.FilterType.ORDERS);
        AppState constant = AppState.INSTANCE;
        MutableLiveData<ArrayList<Order>> mutableLiveData = AppState.completedOrders;
        ArrayList<Order> orders = mutableLiveData.getValue();
        // A null or empty list is left alone and nothing is posted.
        if (orders != null && !orders.isEmpty()) {
            // The filter's index in the ORDERS filter list picks the comparator: index 0 uses
            // OrderComparator mode 3, 1 uses 0, 2 uses 1 and 3 uses 2. A filter not in the list
            // gives -1, which matches no case, so the list is posted back unsorted.
            switch (strings.indexOf(str)) {
                case 0:
                    // A list of one order skips sorting in each case.
                    if (orders.size() > 1) {
                        CoroutineUtils.sortWith(orders, new OrderComparator(3));
                        break;
                    }
                    break;
                case 1:
                    if (orders.size() > 1) {
                        CoroutineUtils.sortWith(orders, new OrderComparator(0));
                        break;
                    }
                    break;
                case 2:
                    if (orders.size() > 1) {
                        CoroutineUtils.sortWith(orders, new OrderComparator(1));
                        break;
                    }
                    break;
                case 3:
                    if (orders.size() > 1) {
                        CoroutineUtils.sortWith(orders, new OrderComparator(2));
                        break;
                    }
                    break;
            }
            // Posting the same list object still reaches the observer, which re-renders through
            // showOrders.
            mutableLiveData.postValue(orders);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AppState constant = AppState.INSTANCE;
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again for the next view; the current value is delivered once the view starts.
        AppState.completedOrders.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                ArrayList<Order> arrayList = (ArrayList<Order>) obj;
                Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                showOrders(arrayList);
            }
        });
        ((SwipeRefreshLayout) findCachedView(R.id.refreshLayout)).setOnRefreshListener(this);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        EmptyStateBuilder emptyStateBuilder = new EmptyStateBuilder(requireContext);
        // The static instance is replaced each time this runs and cleared when this view is
        // destroyed, so it never outlives the builder's view.
        EmptyStateBuilder.instance = emptyStateBuilder;
        // The panel uses the noItem frame, which showOrders makes visible only for an empty list;
        // its button posts a sticky NavigationEvent.
        emptyStateBuilder.setTitle("No completed order").setBody("You don't have any completed order right now").setActionIconRes(R.drawable.ic_rupee).setButtonText("Place order").setShowAction(true).show((FrameLayout) findCachedView(R.id.noItem), NavigationClickListener.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EmptyStateBuilder.instance = null;
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Called on each list change: it always stops the spinner, then shows either the empty panel
     * or the list.
     */
    public void showOrders(List<Order> orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
        swipeRefreshLayout.setRefreshing(false);
        if (orders.isEmpty()) {
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.completeOrders);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "completeOrders");
            // 8 is View.GONE and 0 is View.VISIBLE, so only one of the list and the empty panel is
            // shown at a time.
            recyclerView.setVisibility(8);
            FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.noItem);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "noItem");
            frameLayout.setVisibility(0);
            return;
        }
        FrameLayout frameLayout2 = (FrameLayout) findCachedView(R.id.noItem);
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "noItem");
        frameLayout2.setVisibility(8);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.completeOrders);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "completeOrders");
        recyclerView2.setVisibility(0);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.completeOrders);
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "completeOrders");
        Context context = getContext();
        // list type 1 shows two columns, list type 2 three, anything else one
        int spanCount = 1;
        Intrinsics.checkNotNullParameter("selectedOrderListType", "key");
        SharedPreferences sharedPreferences = Prefs.preferences;
        // Prefs must be set up before any render; a missing preferences object throws instead of
        // falling back to one column.
        if (sharedPreferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        Intrinsics.checkNotNull(sharedPreferences);
        // Example: a stored type of 2 fails this test and matches the next one, giving three
        // columns; a missing key reads as 0 and gives one.
        if (sharedPreferences.getInt("selectedOrderListType", 0) == 1) {
            spanCount = 2;
        } else {
            Intrinsics.checkNotNullParameter("selectedOrderListType", "key");
            SharedPreferences sharedPreferences3 = Prefs.preferences;
            if (sharedPreferences3 == null) {
                throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
            }
            Intrinsics.checkNotNull(sharedPreferences3);
            if (sharedPreferences3.getInt("selectedOrderListType", 0) == 2) {
                spanCount = 3;
            }
        }
        // A new layout manager and adapter are set on each call, so the list is rebuilt in full
        // every time.
        recyclerView3.setLayoutManager(new GridLayoutManager(context, spanCount));
        RecyclerView recyclerView4 = (RecyclerView) findCachedView(R.id.completeOrders);
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "completeOrders");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter("selectedOrderListType", "key");
        SharedPreferences sharedPreferences2 = Prefs.preferences;
        if (sharedPreferences2 == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        Intrinsics.checkNotNull(sharedPreferences2);
        int i = sharedPreferences2.getInt("selectedOrderListType", 0);
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The adapter also receives the raw list type and the child fragment manager, and is
        // tagged as the COMPLETE tab.
        recyclerView4.setAdapter(new OrdersAdapter(requireContext, orders, i, childFragmentManager, OrdersFragment.OrderTab.COMPLETE));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering also delivers the sticky toggle event at once, so the list is re-rendered on
        // each start while that event exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while stopped are not received, except the latest sticky one on the next
        // start.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setMenuVisibility(boolean z) {
        // The flag needs the fragment both added and visible, not only menu-visible, so a tab that
        // is not yet shown neither refreshes nor edits the lists.
        this.visibleToUser = z && isAdded() && isVisible();
        if (z && isAdded() && isVisible()) {
            onRefresh();
        }
        super.setMenuVisibility(z);
    }
}
