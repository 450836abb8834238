/*
 * Fills a position detail card from three inputs: a Position, an edisApproved flag and a
 * pledgeEnabled flag. Each setter ORs its own dirty bit (0x1 position, 0x2 edisApproved, 0x4
 * pledgeEnabled) and requests a rebind, while the constructor and invalidateAll set 0x8, which
 * every mask in executeBindings includes, so a full refresh touches every bound view.
 * executeBindings sets the symbol and product texts from the position, shows valueText only when
 * edisApproved is true, shows the average, value, chart and mtm sections only when pledgeEnabled
 * is true, and shows the buy and sell layouts when either flag is true.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rudra.mudra.R;

import in.bririlix.android.model.Position;


public class PositionDetailBinding extends PositionBinding {

    /**
     * Tells mapBindings which array slot, 13 to 39, receives the view with each listed id; every
     * slot must stay below the 40 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.exchange, 14);
        sViewsWithIds.put(R.id.quantity, 15);
        sViewsWithIds.put(R.id.viewTypeTitle, 16);
        sViewsWithIds.put(R.id.viewTypeValue, 17);
        sViewsWithIds.put(R.id.changeText, 18);
        sViewsWithIds.put(R.id.ltpText, 19);
        sViewsWithIds.put(R.id.addMore, 20);
        sViewsWithIds.put(R.id.snapquote, 21);
        sViewsWithIds.put(R.id.convertibleQty, 22);
        sViewsWithIds.put(R.id.posType, 23);
        sViewsWithIds.put(R.id.qtyToConvert, 24);
        sViewsWithIds.put(R.id.qtyInc, 25);
        sViewsWithIds.put(R.id.qtyDec, 26);
        sViewsWithIds.put(R.id.convertTo, 27);
        sViewsWithIds.put(R.id.buy_detail_label, 28);
        sViewsWithIds.put(R.id.buy_qty, 29);
        sViewsWithIds.put(R.id.buyAvgPriceTitle, 30);
        sViewsWithIds.put(R.id.buy_avg_price, 31);
        sViewsWithIds.put(R.id.buyValTitle, 32);
        sViewsWithIds.put(R.id.buy_val, 33);
        sViewsWithIds.put(R.id.sell_detail_label, 34);
        sViewsWithIds.put(R.id.sell_qty, 35);
        sViewsWithIds.put(R.id.sellAvgPriceTitle, 36);
        sViewsWithIds.put(R.id.sell_avg_price, 37);
        sViewsWithIds.put(R.id.sellValTitle, 38);
        sViewsWithIds.put(R.id.sell_val, 39);
    }

    /**
     * Bits 0x1 to 0x8 record what changed; higher bits are only ever set on the local copy inside
     * executeBindings, never on this field.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatTextView tradeSymbolText;
    @NonNull
    public final LinearLayout buyLayout;
    @NonNull
    public final AppCompatTextView quantityText2;
    @NonNull
    public final LinearLayout sellLayout;
    @NonNull
    public final LinearLayout buyAvgLayout;
    @NonNull
    public final LinearLayout sellAvgLayout;
    @NonNull
    public final AppCompatTextView valueText2;
    @NonNull
    public final RelativeLayout chartLayout;
    @NonNull
    public final LinearLayout mtmLayout;
    @NonNull
    public final AppCompatTextView productText;

    public PositionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array size, one slot per located view; any index used in the private
        // constructor must be below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    private PositionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives its views by position, so the order of these casts must match
        // its constructor parameters; a swap between views of the same type would bind the wrong
        // view, and a swap between types throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[31],
                (AppCompatTextView) bindings[30], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[29],
                (AppCompatTextView) bindings[33], (AppCompatTextView) bindings[32], (AppCompatTextView) bindings[18],
                (AppCompatImageView) bindings[13], (AppCompatTextView) bindings[12], (RadioGroup) bindings[27],
                (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[19],
                (AppCompatTextView) bindings[23], (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[25],
                (AppCompatEditText) bindings[24], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[37],
                (AppCompatTextView) bindings[36], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[35],
                (AppCompatTextView) bindings[39], (AppCompatTextView) bindings[38], (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17]);
        // The tags are cleared after mapping, leaving each view's tag null for other code.
        this.quantityText.setTag(null);
        this.container = ((RelativeLayout) bindings[0]);
        this.container.setTag(null);
        this.tradeSymbolText = ((AppCompatTextView) bindings[1]);
        this.tradeSymbolText.setTag(null);
        this.buyLayout = ((LinearLayout) bindings[10]);
        this.buyLayout.setTag(null);
        this.quantityText2 = ((AppCompatTextView) bindings[2]);
        this.quantityText2.setTag(null);
        this.sellLayout = ((LinearLayout) bindings[3]);
        this.sellLayout.setTag(null);
        this.buyAvgLayout = ((LinearLayout) bindings[4]);
        this.buyAvgLayout.setTag(null);
        this.sellAvgLayout = ((LinearLayout) bindings[5]);
        this.sellAvgLayout.setTag(null);
        this.valueText2 = ((AppCompatTextView) bindings[6]);
        this.valueText2.setTag(null);
        this.chartLayout = ((RelativeLayout) bindings[7]);
        this.chartLayout.setTag(null);
        this.mtmLayout = ((LinearLayout) bindings[8]);
        this.mtmLayout.setTag(null);
        this.productText = ((AppCompatTextView) bindings[9]);
        this.productText.setTag(null);
        this.valueText.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding so it can be recovered
        // from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x8 requests a full pass, so the first executeBindings writes every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The three inputs are read from the fields once here, and only these locals are used for
        // the rest of the pass.
        Position position = mPosition;
        Boolean edisApproved = mEdisApproved;
        Boolean pledgeEnabled = mPledgeEnabled;
        String positionProduct = null;
        String positionTrading_symbol;

        // Mask 0x9 is position changed or full refresh; with a null position both texts stay null
        // and are passed as null to the two text views.
        if ((dirtyFlags & 0x9L) != 0 && position != null) {
            // read position.product
            positionProduct = position.getProduct();
            // read position.trading_symbol
            positionTrading_symbol = position.getTrading_symbol();
        } else {
            positionTrading_symbol = null;
        }

        // Mask 0xa is edisApproved changed or full refresh.
        long edisFlags = dirtyFlags & 0xaL;
        boolean edisApprovedValue;
        int valueTextVisibility;
        if (edisFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset edisApproved hides valueText.
            edisApprovedValue = ViewDataBinding.safeUnbox(edisApproved);
            if (edisFlags != 0) {
                if (edisApprovedValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            valueTextVisibility = edisApprovedValue ? View.VISIBLE : View.GONE;
        } else {
            // Placeholder only: with mask 0xa clear, the valueText block at the end is skipped and
            // this value is never applied.
            valueTextVisibility = 0;
            edisApprovedValue = false;
        }

        // Mask 0xe is edisApproved, pledgeEnabled or full refresh, because the buy and sell
        // layouts depend on both flags; pledgeEnabled is therefore read even when only
        // edisApproved changed.
        long pledgeFlags = dirtyFlags & 0xeL;
        boolean pledgeEnabledValue;
        int detailVisibility;
        int quantityVisibility;
        if (pledgeFlags != 0) {
            // A null pledgeEnabled counts as false, hiding the detail sections.
            pledgeEnabledValue = ViewDataBinding.safeUnbox(pledgeEnabled);
            if (pledgeFlags != 0) {
                if (pledgeEnabledValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    // 0x10 records that pledgeEnabled is false; the block after this one tests it
                    // to read edisApproved again.
                    dirtyFlags |= 0x10L;
                }
            }
            // Mask 0xc is pledgeEnabled changed or full refresh; only then are the detail
            // visibilities computed and later applied.
            if ((dirtyFlags & 0xcL) != 0) {
                if (pledgeEnabledValue) {
                    dirtyFlags |= 0x200L | 0x800L;
                } else {
                    dirtyFlags |= 0x100L | 0x400L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                detailVisibility = pledgeEnabledValue ? View.VISIBLE : View.GONE;
                // quantityText2 uses INVISIBLE rather than GONE, so it keeps its space in the
                // layout when hidden while the other detail views collapse.
                quantityVisibility = pledgeEnabledValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                // Placeholders: when only edisApproved changed, the 0xc check below skips applying
                // these.
                detailVisibility = 0;
                quantityVisibility = 0;
            }
        } else {
            pledgeEnabledValue = false;
            detailVisibility = 0;
            quantityVisibility = 0;
        }

        // When pledgeEnabled is false, edisApproved is read again so the layout decision below
        // sees its real value; if only pledgeEnabled changed, edisApprovedValue was still false
        // from the else branch above.
        if ((dirtyFlags & 0x10L) != 0) {
            edisApprovedValue = ViewDataBinding.safeUnbox(edisApproved);
            if ((dirtyFlags & 0xaL) != 0) {
                if (edisApprovedValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // buy and sell layouts show when either flag is set
        long layoutFlags = dirtyFlags & 0xeL;
        int layoutVisibility;
        if (layoutFlags != 0) {
            // Turns the value into pledgeEnabled OR edisApproved: pledge true with edis false
            // shows the layouts, edis true with pledge false shows them, and both false hides
            // them.
            if (pledgeEnabledValue) {
                edisApprovedValue = true;
            }
            if (layoutFlags != 0) {
                dirtyFlags |= edisApprovedValue ? 0x2000L : 0x1000L;
            }
            layoutVisibility = edisApprovedValue ? View.VISIBLE : View.GONE;
        } else {
            layoutVisibility = 0;
        }

        // Applied only when pledgeEnabled changed or a full refresh is pending, so an
        // edisApproved-only change leaves these views as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            this.buyAvgLayout.setVisibility(detailVisibility);
            this.quantityText.setVisibility(detailVisibility);
            this.quantityText2.setVisibility(quantityVisibility);
            this.sellAvgLayout.setVisibility(detailVisibility);
            this.valueText2.setVisibility(detailVisibility);
            this.chartLayout.setVisibility(detailVisibility);
            this.mtmLayout.setVisibility(detailVisibility);
        }
        // Skipped when the position is unchanged, so the texts are not rewritten on flag-only
        // changes.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tradeSymbolText, positionTrading_symbol);
            TextViewBindingAdapter.setText(this.productText, positionProduct);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.buyLayout.setVisibility(layoutVisibility);
            this.sellLayout.setVisibility(layoutVisibility);
        }
        // valueText depends only on edisApproved, so only its bit or a full refresh rewrites it.
        if ((dirtyFlags & 0xaL) != 0) {
            this.valueText.setVisibility(valueTextVisibility);
        }
    }

    @Override
    public void setPledgeEnabled(@Nullable Boolean PledgeEnabled) {
        // Sets bit 0x4 and notifies property id 25, the id setVariable maps to this setter.
        this.mPledgeEnabled = PledgeEnabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void setEdisApproved(@Nullable Boolean EdisApproved) {
        // Sets bit 0x2 and notifies property id 46, the id setVariable maps to this setter.
        this.mEdisApproved = EdisApproved;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    @Override
    public void setPosition(@Nullable Position Position) {
        // Sets bit 0x1 and notifies property id 67, the id setVariable maps to this setter.
        this.mPosition = Position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x8 instead of OR-ing, since 0x8 alone is part of every mask
            // in executeBindings and so covers all pending bits.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25, 46 and 67 route to the three setters with a cast to their type, so a value of
        // the wrong type throws ClassCastException; unknown ids return false.
        if (25 == variableId) {
            setPledgeEnabled((Boolean) variable);
        } else if (46 == variableId) {
            setEdisApproved((Boolean) variable);
        } else if (67 == variableId) {
            setPosition((Position) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns false because no fields are observed; the superclass was given a local field count
     * of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
