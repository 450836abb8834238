package app.orders.complete;

import android.content.Context;

import app.common.CoroutineUtils;
import app.network.api.TradingApiClient;

import in.bririlix.android.model.Order;

import java.util.ArrayList;

import p.job.CoroutineScope;
import p.job.Dispatchers;
import p.job.p_2;

import r.q.ViewModel;

import y.o.c.Intrinsics;

/**
 * This completedOrders list is separate from Constant.completedOrders, which is what the fragment
 * displays.
 */
public final class CompleteOrdersViewModel extends ViewModel {
    public final ArrayList<Order> completedOrders;
    public final Context context;
    public final p_2 job;
    public final CoroutineScope viewModelScope;
    public final TradingApiClient repository;

    public CompleteOrdersViewModel(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
        this.job = CoroutineUtils.createJob(null, 1, null);
        // The scope is built from job plus a dispatcher, so coroutines started from onRefresh run
        // as children of job.
        this.viewModelScope = CoroutineUtils.createScope(this.job.plus(Dispatchers.b_3));
        this.repository = new TradingApiClient(context2);
        this.completedOrders = new ArrayList<>();
    }
}
