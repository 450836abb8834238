/*
 * Drives an order or trade detail screen from five variables: a trading symbol, an Order, a Trade,
 * a cancelable flag and an exchange string. Each setter stores its value, sets one dirty bit under
 * the binding's lock, notifies the property id and schedules a rebind. executeBindings takes and
 * clears the bits, then recomputes only the view groups whose bits are set. Values shown in both
 * cases come from the Order when one is set and from the Trade otherwise. Order-only rows are
 * hidden when there is no order, and trade rows are hidden when there is no trade. The cancel row
 * and the status view are shown in turn, depending on the cancelable flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Order;
import in.bririlix.android.model.Trade;

public class OrderDetailBinding extends AbstractOrderTradeBinding {

    /**
     * Lists the views that carry no expressions, in slots 31 to 49; slots below 31 are not listed
     * here and are still filled by mapBindings.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.close, 31);
        sViewIds.put(R.id.priceVal, 32);
        sViewIds.put(R.id.details, 33);
        sViewIds.put(R.id.status, 34);
        sViewIds.put(R.id.orderStatus, 35);
        sViewIds.put(R.id.modify, 36);
        sViewIds.put(R.id.delete, 37);
        sViewIds.put(R.id.spreadLegs, 38);
        sViewIds.put(R.id.buyLeg, 39);
        sViewIds.put(R.id.sellLeg, 40);
        sViewIds.put(R.id.averagePrice, 41);
        sViewIds.put(R.id.triggerPrice, 42);
        sViewIds.put(R.id.tradePrice, 43);
        sViewIds.put(R.id.omsTime, 44);
        sViewIds.put(R.id.exchangeTime, 45);
        sViewIds.put(R.id.userId, 46);
        sViewIds.put(R.id.omsId, 47);
        sViewIds.put(R.id.message, 48);
        sViewIds.put(R.id.progressBar, 49);
    }

    // views
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppCompatTextView tradingSymbolText;
    @NonNull
    public final LinearLayout row1Layout;
    @NonNull
    public final View divider1;
    @NonNull
    public final LinearLayout row2Layout;
    @NonNull
    public final AppCompatTextView orderTypeText;
    @NonNull
    public final View divider2;
    @NonNull
    public final LinearLayout row3Layout;
    @NonNull
    public final AppCompatTextView disclosedQuantityText;
    @NonNull
    public final View divider3;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final LinearLayout row4Layout;
    @NonNull
    public final AppCompatTextView validityText;
    @NonNull
    public final View divider4;
    @NonNull
    public final LinearLayout tradeRowLayout;
    @NonNull
    public final View divider5;
    @NonNull
    public final LinearLayout tradeRow2Layout;
    @NonNull
    public final AppCompatTextView tradeNumberText;
    @NonNull
    public final View divider6;
    @NonNull
    public final LinearLayout row5Layout;
    @NonNull
    public final AppCompatTextView nntfIdText;
    @NonNull
    public final AppCompatTextView quantityText;
    @NonNull
    public final View divider7;
    @NonNull
    public final AppCompatTextView statusText2;
    @NonNull
    public final LinearLayout row6Layout;
    @NonNull
    public final LinearLayout cancelRowLayout;
    @NonNull
    public final LinearLayout row7Layout;
    @NonNull
    public final View divider8;
    // dirty bits: 0x1 tradingSymbol, 0x4 trade, 0x8 cancelable, 0x10 order, 0x20 exchange,
    // 0x40 everything
    public long mDirtyFlags = -1L;

    public OrderDetailBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // 50 slots cover indices 0 to 49, the highest slot in sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, null, sViewIds));
    }

    private OrderDetailBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These views go to AbstractOrderTradeBinding in its parameter order, so each slot number
        // here must match both sViewIds and the layout; slots 24, 6 and 2 come from outside the
        // map.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[41], (AppCompatTextView) bindings[39],
                (AppCompatImageView) bindings[31], (AppCompatTextView) bindings[37], (AppCompatTextView) bindings[33],
                (AppCompatTextView) bindings[45], (AppCompatTextView) bindings[48], (AppCompatTextView) bindings[36],
                (AppCompatTextView) bindings[47], (AppCompatTextView) bindings[44], (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[35],
                (AppCompatTextView) bindings[32], (ProgressBar) bindings[49], (AppCompatTextView) bindings[40],
                (LinearLayout) bindings[38], (AppCompatImageView) bindings[34], (AppCompatTextView) bindings[43],
                (AppCompatTextView) bindings[42], (AppCompatTextView) bindings[46]);
        // Every view kept in a field here is written by executeBindings; each tag is cleared once
        // the view is captured.
        this.row1Layout = (LinearLayout) bindings[10];
        this.row1Layout.setTag(null);
        this.divider1 = (View) bindings[11];
        this.divider1.setTag(null);
        this.row2Layout = (LinearLayout) bindings[12];
        this.row2Layout.setTag(null);
        this.orderTypeText = (AppCompatTextView) bindings[13];
        this.orderTypeText.setTag(null);
        this.divider2 = (View) bindings[14];
        this.divider2.setTag(null);
        this.row3Layout = (LinearLayout) bindings[15];
        this.row3Layout.setTag(null);
        this.disclosedQuantityText = (AppCompatTextView) bindings[16];
        this.disclosedQuantityText.setTag(null);
        this.divider3 = (View) bindings[17];
        this.divider3.setTag(null);
        this.nameText = (AppCompatTextView) bindings[18];
        this.nameText.setTag(null);
        this.row4Layout = (LinearLayout) bindings[19];
        this.row4Layout.setTag(null);
        this.validityText = (AppCompatTextView) bindings[20];
        this.validityText.setTag(null);
        this.divider4 = (View) bindings[21];
        this.divider4.setTag(null);
        this.tradeRowLayout = (LinearLayout) bindings[22];
        this.tradeRowLayout.setTag(null);
        this.divider5 = (View) bindings[23];
        this.divider5.setTag(null);
        this.tradeRow2Layout = (LinearLayout) bindings[25];
        this.tradeRow2Layout.setTag(null);
        this.tradeNumberText = (AppCompatTextView) bindings[26];
        this.tradeNumberText.setTag(null);
        this.divider6 = (View) bindings[27];
        this.divider6.setTag(null);
        this.row5Layout = (LinearLayout) bindings[28];
        this.row5Layout.setTag(null);
        this.nntfIdText = (AppCompatTextView) bindings[29];
        this.nntfIdText.setTag(null);
        this.quantityText = (AppCompatTextView) bindings[3];
        this.quantityText.setTag(null);
        this.divider7 = (View) bindings[30];
        this.divider7.setTag(null);
        this.statusText2 = (AppCompatTextView) bindings[4];
        this.statusText2.setTag(null);
        this.row6Layout = (LinearLayout) bindings[5];
        this.row6Layout.setTag(null);
        this.cancelRowLayout = (LinearLayout) bindings[7];
        this.cancelRowLayout.setTag(null);
        this.row7Layout = (LinearLayout) bindings[8];
        this.row7Layout.setTag(null);
        this.divider8 = (View) bindings[9];
        this.divider8.setTag(null);
        // productText, statusText and timeText are inherited fields, so only their tags are
        // cleared here.
        this.productText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tradingSymbolText = (AppCompatTextView) bindings[1];
        this.tradingSymbolText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 64 is 0x40, the "everything" bit, so the first pass passes every mask test and fills
            // all view groups.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the "everything" bit alone; any single-variable bits are dropped because
            // 0x40 already covers them.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7, 62, 79, 81 and 82 select the matching setter; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (7 == variableId) {
            setTradingSymbol((String) variable);
            return true;
        }
        if (62 == variableId) {
            setOrder((Order) variable);
            return true;
        }
        if (79 == variableId) {
            // A null Boolean is accepted and is read as false when the views are bound.
            setCancelable((Boolean) variable);
            return true;
        }
        if (81 == variableId) {
            setExchange((String) variable);
            return true;
        }
        if (82 == variableId) {
            setTrade((Trade) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets its bit again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each field is read once into a local, so one pass uses a single set of values
        // throughout.
        String tradingSymbol = mTradingSymbol;
        Trade trade = mTrade;
        Boolean cancelable = mCancelable;
        Order order = mOrder;
        String exchange = mExchange;

        // 0x44 is trade or everything; these are the only cases in which the trade rows are
        // rewritten.
        long tradeDirty = dirtyFlags & 0x44L;
        int tradeRowVisibility;
        String tradeNumber;
        if (tradeDirty != 0L) {
            // A null trade gives a null trade number and, below, GONE for the trade rows.
            tradeNumber = trade != null ? trade.getTrade_number() : null;
            boolean hasTrade = trade != null;
            if (tradeDirty != 0L) {
                dirtyFlags |= hasTrade ? 0x100L : 0x80L;
            }
            tradeRowVisibility = hasTrade ? View.VISIBLE : View.GONE;
        } else {
            tradeNumber = null;
            // Defaults in the else branches are never applied to views, because each write at the
            // end is guarded by the same mask.
            tradeRowVisibility = View.VISIBLE;
        }

        long cancelableDirty = dirtyFlags & 0x48L;
        int statusVisibile;
        int cancelRowVisibile;
        if (cancelableDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so a cancelable value that was never set
            // hides the cancel row and shows the status view.
            boolean isCancelable = ViewDataBinding.safeUnbox(cancelable);
            if (cancelableDirty != 0L) {
                dirtyFlags |= isCancelable ? 0x400L : 0x200L;
            }
            cancelRowVisibile = isCancelable ? View.VISIBLE : View.GONE;
            boolean notCancelable = !isCancelable;
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= notCancelable ? 0x4000L : 0x2000L;
            }
            // notCancelable is the inverse of isCancelable, so exactly one of the cancel row and
            // the status view is VISIBLE.
            statusVisibile = notCancelable ? View.VISIBLE : View.GONE;
        } else {
            statusVisibile = View.VISIBLE;
            cancelRowVisibile = View.VISIBLE;
        }

        // 0x54 is trade, order or everything; any of these can change which source feeds the
        // shared fields.
        long orderTradeDirty = dirtyFlags & 0x54L;
        int detailsVisibility;
        String disclosed;
        boolean orderCheck;
        String orderOrderType;
        String orderNntfId;
        if (orderTradeDirty != 0L) {
            orderCheck = order != null;
            if (orderTradeDirty != 0L) {
                // Sets either the five order-source bits or the five trade-source bits, so only
                // one group of getters runs below. For example, with a non-null order, 0x1000 is
                // set and the order side is read, while 0x800 stays clear and tradeSide stays
                // null.
                if (orderCheck) {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x10000L | 0x40000L | 0x400000L | 0x1000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x8000L | 0x20000L | 0x200000L | 0x800000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= orderCheck ? 0x100000L : 0x80000L;
            }
            // 0x50 is order or everything, so a change to the trade alone leaves the order-only
            // rows and texts as they were.
            long orderDirty = dirtyFlags & 0x50L;
            // Rows are hidden only when the order part is dirty and the order is null; in every
            // other case detailsVisibility is VISIBLE.
            if (orderDirty != 0L && !orderCheck) {
                detailsVisibility = View.GONE;
            } else {
                detailsVisibility = View.VISIBLE;
            }
            if (orderDirty != 0L) {
                int disclosedQuantity;
                // A null order yields "0" for the disclosed quantity and null for the order type
                // and the id.
                if (order != null) {
                    disclosedQuantity = order.getDisclosed_quantity();
                    orderOrderType = order.getOrder_type();
                    orderNntfId = order.getNnf_id();
                } else {
                    orderOrderType = null;
                    orderNntfId = null;
                    disclosedQuantity = 0;
                }
                disclosed = String.valueOf(disclosedQuantity);
            } else {
                disclosed = null;
                orderOrderType = null;
                orderNntfId = null;
            }
        } else {
            disclosed = null;
            orderOrderType = null;
            orderNntfId = null;
            detailsVisibility = View.VISIBLE;
            orderCheck = false;
        }

        // 0x60 is exchange or everything.
        long exchangeDirty = dirtyFlags & 0x60L;

        // values taken from the trade when no order is set
        String tradeSymbol;
        String tradeSide;
        String tradeExchangeOrderId;
        String tradeProduct;
        String quantity;
        // 0xa28800 is the union of the five trade-source bits 0x800, 0x8000, 0x20000, 0x200000 and
        // 0x800000, so the Trade is read only when no order is set.
        if ((dirtyFlags & 0xa28800L) != 0L) {
            // Each getter is guarded by its own bit as well as by a null check on trade, so a null
            // trade gives null strings.
            tradeSymbol = (dirtyFlags & 0x20000L) != 0L && trade != null ? trade.getTrading_symbol() : null;
            tradeSide = (dirtyFlags & 0x800L) != 0L && trade != null ? trade.getOrder_side() : null;
            tradeExchangeOrderId = (dirtyFlags & 0x800000L) != 0L && trade != null ? trade.getExchange_order_id() : null;
            tradeProduct = (dirtyFlags & 0x200000L) != 0L && trade != null ? trade.getProduct() : null;
            if ((dirtyFlags & 0x8000L) != 0L) {
                int filledQuantity;
                int tradeQuantity;
                if (trade != null) {
                    filledQuantity = trade.getFilled_quantity();
                    tradeQuantity = trade.getTrade_quantity();
                } else {
                    tradeQuantity = 0;
                    filledQuantity = 0;
                }
                String filled = String.valueOf(filledQuantity);
                String total = String.valueOf(tradeQuantity);
                // The filled count is passed first and the total second; for example, filled 5 of
                // trade quantity 10 gives the arguments "5" and "10", and a null trade gives "0"
                // and "0".
                quantity = String.format(this.quantityText.getResources().getString(R.string.qty_format), filled, total);
            } else {
                quantity = null;
            }
        } else {
            quantity = null;
            tradeProduct = null;
            tradeExchangeOrderId = null;
            tradeSide = null;
            tradeSymbol = null;
        }

        String orderTradingSymbol = (dirtyFlags & 0x40000L) != 0L && order != null ? order.getTrading_symbol() : null;
        String orderSide = (dirtyFlags & 0x1000L) != 0L && order != null ? order.getOrder_side() : null;
        String orderExchangeOrderId = (dirtyFlags & 0x1000000L) != 0L && order != null ? order.getExchange_order_id() : null;
        String orderQuantity;
        if ((dirtyFlags & 0x10000L) != 0L) {
            int totalQuantity;
            int filledQuantity;
            if (order != null) {
                totalQuantity = order.getQuantity();
                filledQuantity = order.getFilled_quantity();
            } else {
                totalQuantity = 0;
                filledQuantity = 0;
            }
            String total = String.valueOf(totalQuantity);
            String filled = String.valueOf(filledQuantity);
            // Uses the same format string as the trade path with order values; for example, an
            // order of quantity 100 with 40 filled is formatted with "40" and "100".
            orderQuantity = String.format(this.quantityText.getResources().getString(R.string.qty_format), filled, total);
        } else {
            orderQuantity = null;
        }
        String orderValidity = (dirtyFlags & 0x400000L) != 0L && order != null ? order.getValidity() : null;

        // Merges the two sources into the values written to the shared text views.
        long bothDirty = dirtyFlags & 0x54L;
        String side;
        String exchangeOrderId;
        if (bothDirty != 0L) {
            // With no order, for example with order null and trade set, the side, quantity, symbol
            // and exchange order id all come from the trade.
            side = orderCheck ? orderSide : tradeSide;
            if (orderCheck) {
                quantity = orderQuantity;
            }
            if (!orderCheck) {
                orderTradingSymbol = tradeSymbol;
            }
            if (!orderCheck) {
                // Without an order, the validity text shows the trade's product.
                orderValidity = tradeProduct;
            }
            exchangeOrderId = orderCheck ? orderExchangeOrderId : tradeExchangeOrderId;
        } else {
            quantity = null;
            orderTradingSymbol = null;
            exchangeOrderId = null;
            orderValidity = null;
            side = null;
        }

        // The exchange order id is written to productText and the side to timeText.
        if (bothDirty != 0L) {
            TextViewBindingAdapter.setText(this.tradingSymbolText, orderTradingSymbol);
            TextViewBindingAdapter.setText(this.validityText, orderValidity);
            TextViewBindingAdapter.setText(this.quantityText, quantity);
            TextViewBindingAdapter.setText(this.productText, exchangeOrderId);
            TextViewBindingAdapter.setText(this.timeText, side);
        }
        // Every order-only row and divider shares detailsVisibility, and the order type, disclosed
        // quantity and id texts are refreshed along with them.
        if ((dirtyFlags & 0x50L) != 0L) {
            this.row1Layout.setVisibility(detailsVisibility);
            this.divider1.setVisibility(detailsVisibility);
            this.row2Layout.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.orderTypeText, orderOrderType);
            this.divider2.setVisibility(detailsVisibility);
            this.row3Layout.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.disclosedQuantityText, disclosed);
            this.divider3.setVisibility(detailsVisibility);
            this.row4Layout.setVisibility(detailsVisibility);
            this.divider4.setVisibility(detailsVisibility);
            this.row5Layout.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.nntfIdText, orderNntfId);
            this.divider7.setVisibility(detailsVisibility);
            this.row6Layout.setVisibility(detailsVisibility);
            this.row7Layout.setVisibility(detailsVisibility);
            this.divider8.setVisibility(detailsVisibility);
        }
        // nameText shows the tradingSymbol variable itself, while tradingSymbolText shows the
        // symbol taken from the order or the trade.
        if ((dirtyFlags & 0x41L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, tradingSymbol);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.tradeRowLayout.setVisibility(tradeRowVisibility);
            this.divider5.setVisibility(tradeRowVisibility);
            this.tradeRow2Layout.setVisibility(tradeRowVisibility);
            TextViewBindingAdapter.setText(this.tradeNumberText, tradeNumber);
            this.divider6.setVisibility(tradeRowVisibility);
        }
        if (exchangeDirty != 0L) {
            // statusText2 shows the exchange string exactly as it was set.
            TextViewBindingAdapter.setText(this.statusText2, exchange);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            this.cancelRowLayout.setVisibility(cancelRowVisibile);
            // The cancel row and statusText are written together so their visibility always
            // matches the same cancelable value.
            this.statusText.setVisibility(statusVisibile);
        }
    }

    @Override
    public void setTradingSymbol(@Nullable String tradingSymbol) {
        // The field is stored first, then bit 0x1 is set under the lock; the next pass rewrites
        // nameText only.
        mTradingSymbol = tradingSymbol;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setOrder(@Nullable Order order) {
        // Bit 0x10 makes the next pass revisit the order rows and reselect the source for the
        // shared fields; for example, setOrder(null) hides the order rows and fills the shared
        // fields from the trade.
        mOrder = order;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public void setCancelable(@Nullable Boolean cancelable) {
        // Bit 0x8 makes the next pass recompute only the cancel row and the status visibility.
        mCancelable = cancelable;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public void setExchange(@Nullable String exchange) {
        // Bit 0x20 makes the next pass rewrite statusText2 only.
        mExchange = exchange;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }

    @Override
    public void setTrade(@Nullable Trade trade) {
        // Bit 0x4 makes the next pass recompute the trade rows and, through mask 0x54, the shared
        // fields as well.
        mTrade = trade;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

}
