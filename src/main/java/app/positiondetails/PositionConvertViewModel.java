/*
 * Backs a position-conversion screen. It checks a requested quantity against the position's net
 * quantity and a chosen new product, steps a quantity up or down, and decides whether a position
 * may be converted at all. Failed validation posts a user message on the main dispatcher using the
 * stored application context. For non-MCX exchanges, stepping reads the lot size from eltaLin, so
 * that LiveData must hold a value before nextQuantity is called.
 */
package app.positiondetails;

import android.content.Context;

import app.config.ShowMessageCoroutine;

import in.bririlix.android.model.Position;
import in.bririlix.android.model.PositionConvertRequest;
import in.bririlix.android.model.EltaLinResult;

import java.util.Objects;


import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CompletableJob;

import app.common.CoroutineUtils;

import app.network.api.TradingApiClient;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PositionConvertViewModel extends ViewModel {

    public final TradingApiClient repository;

    public final Context appContext;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final CompletableJob job;
    public final String actionIncrease;
    public final String actionDecrease;
    /**
     * Source of board_lot_quantity for non-MCX stepping; an empty value makes checkNotNull throw
     * in nextQuantity.
     */
    public final MutableLiveData<EltaLinResult> eltaLin;


    public PositionConvertViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.job = CoroutineUtils.createJob(null, 1, null);
        // Coroutines launched in this scope run on the IO dispatcher as children of job.
        this.scope = CoroutineUtils.createScope(this.job.plus(Dispatchers.getIO()));
        this.repository = new TradingApiClient(context);
        this.actionIncrease = "increase";
        this.actionDecrease = "decrease";
        this.eltaLin = new MutableLiveData<>();
    }

    // Shows a message on the main dispatcher and returns false when the quantity or the new product is not valid.
    public static final boolean validateQuantity(PositionConvertViewModel viewModel, PositionConvertRequest positionConvertRequest, int netQty) {
        // Messages go through GlobalScope on the main dispatcher, so this can be called from a
        // background coroutine.
        Objects.requireNonNull(viewModel);
        // Quantity must be between 1 and the absolute net quantity, so a short position works too:
        // netQty -50 allows 1 to 50, and 60 shows the message and fails.
        if (positionConvertRequest.getQuantity() <= 0 || positionConvertRequest.getQuantity() > Math.abs(netQty)) {
            CoroutineUtils.launchCoroutine(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ShowMessageCoroutine(viewModel.appContext, "Qty should not be greater than " + Math.abs(netQty), null), 2, null);
            return false;
        }else if(!positionConvertRequest.getNewProduct().isEmpty()){
            return true;
        }else{
            CoroutineUtils.launchCoroutine(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new ShowMessageCoroutine(viewModel.appContext, "Please select product to change", null), 2, null);
            return false;
        }

    }

    // MCX quantities step by one; other exchanges step by the board lot size.
    public final String nextQuantity(int qty, String type, String exchange) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(exchange, "exchange");
        // Exchange match ignores case; MCX steps by one and a decrease stops at zero.
        if (kotlin.text.StringsKt.equals(exchange, "MCX", true)) {
            if (Intrinsics.areEqual(type, this.actionIncrease))
                qty++;
            else if (qty > 0)
                qty--;
        } else {
            if (Intrinsics.areEqual(type, this.actionIncrease)) {
                EltaLinResult info = this.eltaLin.getValue();
                Intrinsics.checkNotNull(info);
                int step;
                // A zero lot size would throw ArithmeticException here, so eltaLin must hold a
                // nonzero lot.
                if (qty % info.getBoard_lot_quantity() == 0) {
                    EltaLinResult current = this.eltaLin.getValue();
                    Intrinsics.checkNotNull(current);
                    step = current.getBoard_lot_quantity();
                } else {
                    EltaLinResult current = this.eltaLin.getValue();
                    Intrinsics.checkNotNull(current);
                    int lotSize = current.getBoard_lot_quantity();
                    // Rounds up to the next lot multiple: lot 25, qty 30 gives step 25 - 5 = 20,
                    // so 50. An exact multiple such as 50 takes a full lot to 75.
                    step = lotSize - qty % lotSize;
                }
                return String.valueOf(qty + step);
            }
            if (qty != 0) {
                EltaLinResult info = this.eltaLin.getValue();
                Intrinsics.checkNotNull(info);
                // A decrease only applies when the result stays non-negative, with no rounding
                // down: lot 25, qty 10 stays 10, and qty 30 becomes 5.
                if (qty - info.getBoard_lot_quantity() >= 0) {
                    EltaLinResult current = this.eltaLin.getValue();
                    Intrinsics.checkNotNull(current);
                    qty -= current.getBoard_lot_quantity();
                }
            }
        }
        return String.valueOf(qty);
    }

    public final boolean isConvertible(Position position, int qty) {
        Intrinsics.checkNotNullParameter(position, "position");
        // Products "BO" and "CO" are never convertible, and neither is a zero quantity.
        return !Intrinsics.areEqual(position.getProduct(), "BO") && !Intrinsics.areEqual(position.getProduct(), "CO") && qty != 0;
    }

}
