package app.positiondetails;

import android.content.Context;

import app.config.ShowMessageCoroutine;

import in.bririlix.android.model.Position;
import in.bririlix.android.model.PositionConvertRequest;
import in.bririlix.android.model.EltaLinResult;

import java.util.Objects;

import p.a.a.k;
import p.job.j0;
import p.job.t0;
import p.job.p_2;

import app.common.CoroutineUtils;

import app.network.api.TradingApiClient;

import r.q.r_2;
import r.q.z_2;

import y.o.c.h;

public final class PositionConvertViewModel extends z_2 {

    public final TradingApiClient repository;

    public final Context appContext;
    public final p.a.z_2 scope;
    public final p_2 job;
    public final String actionIncrease;
    public final String actionDecrease;
    public final r_2<EltaLinResult> eltaLin;


    public PositionConvertViewModel(Context context) {
        h.e(context, "context");
        this.appContext = context;
        this.job = CoroutineUtils.createJob$default(null, 1, null);
        this.scope = CoroutineUtils.createScope(this.job.plus(j0.b_3));
        this.repository = new TradingApiClient(context);
        this.actionIncrease = "increase";
        this.actionDecrease = "decrease";
        this.eltaLin = new r_2<>();
    }

    // Shows a message on the main dispatcher and returns false when the quantity or the new product is not valid.
    public static final boolean validateQuantity(PositionConvertViewModel viewModel, PositionConvertRequest positionConvertRequest, int netQty) {
        Objects.requireNonNull(viewModel);
        // A valid quantity is 1 to |netQty|. netQty may be negative, so only its size counts: with
        // netQty -50, both 60 and 0 are rejected.
        if (positionConvertRequest.getQuantity() <= 0 || positionConvertRequest.getQuantity() > Math.abs(netQty)) {
            CoroutineUtils.launchCoroutine(t0.e, k.b, null, new ShowMessageCoroutine(viewModel.appContext, "Qty should not be greater than " + Math.abs(netQty), null), 2, null);
            return false;
        }else if(!positionConvertRequest.getNewProduct().isEmpty()){
            return true;
        }else{
            CoroutineUtils.launchCoroutine(t0.e, k.b, null, new ShowMessageCoroutine(viewModel.appContext, "Please select product to change", null), 2, null);
            return false;
        }

    }

    // MCX quantities step by one; other exchanges step by the board lot size.
    public final String nextQuantity(int qty, String type, String exchange) {
        h.e(type, "type");
        h.e(exchange, "exchange");
        if (y.t.h.a(exchange, "MCX", true)) {
            if (h.a(type, this.actionIncrease))
                qty++;
            else
                qty--;
        } else {
            // Increase rounds up to the next lot multiple. With a lot of 25, qty 30 steps by 20 to
            // 50, and qty 50 goes to 75.
            if (h.a(type, this.actionIncrease)) {
                EltaLinResult info = this.eltaLin.d();
                h.c(info);
                int step;
                // A zero lot size would throw ArithmeticException here, so eltaLin must hold a
                // nonzero lot.
                if (qty % info.getBoard_lot_quantity() == 0) {
                    EltaLinResult current = this.eltaLin.d();
                    h.c(current);
                    step = current.getBoard_lot_quantity();
                } else {
                    EltaLinResult current = this.eltaLin.d();
                    h.c(current);
                    int lotSize = current.getBoard_lot_quantity();
                    step = lotSize - qty % lotSize;
                }
                return String.valueOf(qty + step);
            }
            // Decrease removes one lot only when the result stays at or above zero, without
            // rounding. With a lot of 25, qty 30 gives 5 and qty 20 stays 20.
            if (qty != 0) {
                EltaLinResult info = this.eltaLin.d();
                h.c(info);
                if (qty - info.getBoard_lot_quantity() >= 0) {
                    EltaLinResult current = this.eltaLin.d();
                    h.c(current);
                    qty -= current.getBoard_lot_quantity();
                }
            }
        }
        return String.valueOf(qty);
    }

    public final boolean isConvertible(Position position, int qty) {
        h.e(position, "position");
        // BO and CO products are never convertible, and neither is a zero quantity.
        return !h.a(position.getProduct(), "BO") && !h.a(position.getProduct(), "CO") && qty != 0;
    }

}
