/*
 * Coroutine body that turns stored holdings into eDIS rows and posts them to the view model's
 * items. Given a holding, it looks up only that exchange and token in the local database; without
 * one, it takes every stored holding. forPledge picks between the pledge quantity formula and the
 * plain one. Rows with a zero quantity are dropped, and pledge rows are also dropped when pledging
 * is not allowed.
 */
package app.edis.adapter;

import app.common.CoroutineUtils;
import app.data.types.LocalDao;

import in.bririlix.android.data.room.AppDataBase;
import in.bririlix.android.model.EDisItems;
import in.bririlix.android.model.Holding;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "in.bririlix.android.ui.bottomSheet.eDIS.EDisViewModel$loadItemsList$1",
        f = "EDisViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadItemsSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Holding holding;
    // True for pledge rows and false for eDIS rows; it decides which quantity formula applies
    // below.
    public final boolean forPledge;
    public final EDisViewModel viewModel;

    public LoadItemsSuspend(EDisViewModel viewModel, Holding holding, boolean forPledge, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.holding = holding;
        this.forPledge = forPledge;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new LoadItemsSuspend(this.viewModel, this.holding, this.forPledge, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((LoadItemsSuspend) (Continuation) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // Rows collect here in holding order and are posted once, at the end.
        ArrayList<EDisItems> holdings = new ArrayList<>();
        ArrayList<Holding> holdingList = new ArrayList<>();
        // A holding that is not found in the database yields an empty list, and that empty list is
        // still posted.
        if (this.holding != null) {
            LocalDao dao = AppDataBase.getInstance(this.viewModel.context).getLocalDao();
            String exchange = this.holding.getExchange();
            String token = this.holding.getToken();
            Holding stored = dao.getHolding(exchange, token);
            if (stored != null) {
                holdingList.add(stored);
            }
        } else {
            holdingList.addAll(AppDataBase.getInstance(this.viewModel.context).getLocalDao().getAllHoldings());
        }

        for (Holding current : holdingList) {
            EDisItems eDisItem;
            int item;
            if (this.forPledge) {
                int quantity;
                // Example: free 10, pending 2, used 5 and today's pledge 1 give 10 + 2 - 5 = 7,
                // then 7 - 1 = 6. With used 2 and pending 2, the else branch gives 10 - 1 = 9.
                if (current.getUsed_quantity() > current.getPending_quantity()) {
                    quantity = current.getFree_quantity();
                    item = current.getPending_quantity();
                    quantity = quantity + item - current.getUsed_quantity();
                    item = current.getToday_pledge_quantity();
                    item = quantity - item;
                } else {
                    item = current.getFree_quantity() - current.getToday_pledge_quantity();
                }

                if (!current.getPledge_allow() || item == 0) {
                    continue;
                }

                // The computed quantity is passed twice, and the row starts selected.
                eDisItem = new EDisItems(current.getToken(), current.getExchange(), item, item, current.getTrading_symbol(), current.getIsin(), current.getLtp(), true);
            } else {
                item = current.getFree_quantity();
                int pending = current.getPending_quantity();
                item += pending;
                // The config is read from the database once per holding. With free 10, pending 2
                // and used 5, the flag on gives 12 - 5 = 7; the flag off gives 12.
                if (AppDataBase.getInstance(this.viewModel.context).getLocalDao().getConfig().getIncludeUsedQty()) {
                    pending = current.getUsed_quantity();
                    item -= pending;
                }

                if (item == 0) {
                    continue;
                }

                eDisItem = new EDisItems(current.getToken(), current.getExchange(), item, item, current.getTrading_symbol(), current.getIsin(), current.getLtp(), true);
            }

            holdings.add(eDisItem);
        }

        // Replaces the whole list, so earlier selections and typed quantities on old rows are not
        // carried over.
        this.viewModel.items.postValue(holdings);
        return Unit.INSTANCE;
    }
}
