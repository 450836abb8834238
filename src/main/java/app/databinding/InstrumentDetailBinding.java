/*
 * Binds an instrument detail layout to an Instrument and six Boolean flags, setting the symbol
 * text and deciding which sections are shown. Each setter stores its value, ORs one bit into
 * dirtyFlags under a lock, notifies its property id and requests a rebind. invalidateAll and the
 * constructor set bit 256, which stands for all bindings. executeBindings takes and clears the
 * bits and reads a value only when a bit it depends on is set. It adds higher bits to its local
 * copy to record branches, then sets visibility only on views whose input bits changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.rudra.mudra.R;

import in.bririlix.android.model.Instrument;

public class InstrumentDetailBinding extends AbstractHoldingsBinding {

    /**
     * Slots 0 to 17 are absent from this map; mapBindings fills them from the binding tags of the
     * root and the views that have bindings.
     */
    public static final SparseIntArray viewIndexes;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppCompatTextView symbolText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout tradeLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout optionLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout pivotLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final AppCompatTextView infoText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final View chartDivider;
    @NonNull
    public final RelativeLayout chartLayout;
    // Bits of the bindings that still have to be evaluated.
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.closeDialog, 18);
        viewIndexes.put(R.id.exchangeSwitch, 19);
        viewIndexes.put(R.id.bottomSheet, 20);
        viewIndexes.put(R.id.ltp, 21);
        viewIndexes.put(R.id.change, 22);
        viewIndexes.put(R.id.optionChain, 23);
        viewIndexes.put(R.id.pin, 24);
        viewIndexes.put(R.id.setAlarm, 25);
        viewIndexes.put(R.id.buy, 26);
        viewIndexes.put(R.id.sell, 27);
        viewIndexes.put(R.id.more, 28);
        viewIndexes.put(R.id.frame, 29);
        viewIndexes.put(R.id.chart, 30);
        viewIndexes.put(R.id.chartProgress, 31);
        viewIndexes.put(R.id.daysInterval, 32);
        viewIndexes.put(R.id.live, 33);
        viewIndexes.put(R.id.one_week, 34);
        viewIndexes.put(R.id.one_month, 35);
        viewIndexes.put(R.id.one_year, 36);
        viewIndexes.put(R.id.twenty_depth, 37);
        viewIndexes.put(R.id.twenty_depth_progress, 38);
        viewIndexes.put(R.id.open, 39);
        viewIndexes.put(R.id.high, 40);
        viewIndexes.put(R.id.low, 41);
        viewIndexes.put(R.id.close, 42);
        viewIndexes.put(R.id.tbq, 43);
        viewIndexes.put(R.id.tsq, 44);
        viewIndexes.put(R.id.volume, 45);
        viewIndexes.put(R.id.atp, 46);
        viewIndexes.put(R.id.expiry, 47);
        viewIndexes.put(R.id.ltt, 48);
        viewIndexes.put(R.id.lowDpr, 49);
        viewIndexes.put(R.id.highDpr, 50);
        viewIndexes.put(R.id.yearlyLow, 51);
        viewIndexes.put(R.id.yearlyHigh, 52);
        viewIndexes.put(R.id.technicalLabel, 53);
        viewIndexes.put(R.id.technicalHeader, 54);
        viewIndexes.put(R.id.technicalBody, 55);
        viewIndexes.put(R.id.textR1, 56);
        viewIndexes.put(R.id.textR2, 57);
        viewIndexes.put(R.id.textR3, 58);
        viewIndexes.put(R.id.textPivot, 59);
        viewIndexes.put(R.id.textS1, 60);
        viewIndexes.put(R.id.textS2, 61);
        viewIndexes.put(R.id.textS3, 62);
        viewIndexes.put(R.id.extraSpace, 63);
    }

    public InstrumentDetailBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // 64 slots cover indexes 0 to 63, the highest being extraSpace.
        this(component, view, ViewDataBinding.mapBindings(component, view, 64, null, viewIndexes));
    }

    private InstrumentDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The super constructor's view arguments are positional, so each cast index must match the
        // slot that viewIndexes or the layout tags give that view.
        super(component, view, 0, (AppCompatTextView) bindings[46], (NestedScrollView) bindings[20],
                (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[22],
                (LineChart) bindings[30], (ProgressBar) bindings[31], (AppCompatTextView) bindings[42],
                (AppCompatImageView) bindings[18], (RadioGroup) bindings[32],
                (RadioGroup) bindings[19], (AppCompatTextView) bindings[47], (View) bindings[63],
                (FrameLayout) bindings[29], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[40], (AppCompatTextView) bindings[50],
                (RadioButton) bindings[33], (AppCompatTextView) bindings[41],
                (AppCompatTextView) bindings[49], (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[48], (AppCompatImageView) bindings[28],
                (RadioButton) bindings[35], (RadioButton) bindings[34],
                (RadioButton) bindings[36], (AppCompatTextView) bindings[39],
                (AppCompatImageView) bindings[23], (AppCompatImageView) bindings[24],
                (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[27],
                (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[43], (LinearLayout) bindings[55],
                (LinearLayout) bindings[54], (AppCompatTextView) bindings[53],
                (AppCompatTextView) bindings[59], (AppCompatTextView) bindings[56],
                (AppCompatTextView) bindings[57], (AppCompatTextView) bindings[58],
                (AppCompatTextView) bindings[60], (AppCompatTextView) bindings[61],
                (AppCompatTextView) bindings[62], (RecyclerView) bindings[7],
                (AppCompatTextView) bindings[44], (AppCompatTextView) bindings[37],
                (ProgressBar) bindings[38], (AppCompatTextView) bindings[45],
                (AppCompatTextView) bindings[52], (AppCompatTextView) bindings[51]);
        // Views found through binding tags get their tags cleared once they are held in fields.
        this.mtmView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.symbolText = (AppCompatTextView) bindings[1];
        this.symbolText.setTag(null);
        this.headerLayout = (LinearLayout) bindings[10];
        this.headerLayout.setTag(null);
        this.tradeLayout = (LinearLayout) bindings[11];
        this.tradeLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[12];
        this.bottomLayout.setTag(null);
        this.optionLayout = (LinearLayout) bindings[13];
        this.optionLayout.setTag(null);
        this.priceLayout = (LinearLayout) bindings[14];
        this.priceLayout.setTag(null);
        this.pivotLayout = (LinearLayout) bindings[15];
        this.pivotLayout.setTag(null);
        this.dividerView = (View) bindings[16];
        this.dividerView.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[3];
        this.detailsLayout.setTag(null);
        this.infoText = (AppCompatTextView) bindings[5];
        this.infoText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[6];
        this.infoLayout.setTag(null);
        this.chartDivider = (View) bindings[8];
        this.chartDivider.setTag(null);
        this.chartLayout = (RelativeLayout) bindings[9];
        this.chartLayout.setTag(null);
        this.pnlView.setTag(null);
        this.arrowView.setTag(null);
        this.holdingsList.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 256 covers every binding, so the first pass lays out all sections before any
            // setter runs; it replaces the -1 from the field initializer.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The branch bits added below go only into this local copy, and a setter that runs
            // during the pass marks the field for another pass.
            this.dirtyFlags = 0L;
        }
        // Setter bits: 1 changeFlag, 2 currentFlag, 4 totalFlag, 8 instrument, 16 valueFlag, 32
        // pnlFlag, 64 mtmVisibleFlag, 256 all; no setter sets 128, so it only arrives through the
        // all-bit. Each mask below is a sum of these, e.g. 268 = 256 + 8 + 4.
        Boolean changeFlag = this.changeFlag;
        Boolean currentFlag = this.currentFlag;
        Boolean totalFlag = this.totalFlag;
        Instrument instrument = this.instrument;
        Boolean valueFlag = this.valueFlag;
        Boolean pnlFlag = this.pnlFlag;
        Boolean mtmVisibleFlag = this.mtmVisibleFlag;

        boolean totalFlagValue = false;
        // totalFlag feeds the arrow and decides whether the exchange is read. Bit 68719476736
        // (2^36) marks totalFlag true, 34359738368 (2^35) false.
        if ((dirtyFlags & 268L) != 0L) {
            totalFlagValue = ViewDataBinding.safeUnbox(totalFlag);
            if ((dirtyFlags & 268L) != 0L) {
                dirtyFlags |= totalFlagValue ? 68719476736L : 34359738368L;
            }
        }

        boolean indexValue = false;
        String instrumentDisplayName = null;
        // Mask 507 is every setter bit except 4, since the hide decision feeds every section
        // except the arrow. A null instrument leaves indexValue false.
        if ((dirtyFlags & 507L) != 0L) {
            if (instrument != null) {
                // read instrument.index
                indexValue = instrument.getIndex();
            }

            if ((dirtyFlags & 507L) != 0L) {
                // Bit 2^42 records an index instrument; only then is tradability read below.
                dirtyFlags |= indexValue ? 4398046511104L : 2199023255552L;
            }

            if ((dirtyFlags & 264L) != 0L) {
                if (instrument != null) {
                    // read instrument.display_name
                    instrumentDisplayName = instrument.getDisplay_name();
                }
            }
        }

        int optionLayoutVisibility = 0;
        // Mask 320 is 256 + 64. Example: setMtmVisible(false) sets bit 64, so optionLayout becomes
        // GONE (8); true keeps it VISIBLE (0).
        if ((dirtyFlags & 320L) != 0L) {
            boolean mtmVisibleFlagValue = ViewDataBinding.safeUnbox(mtmVisibleFlag);
            if ((dirtyFlags & 320L) != 0L) {
                dirtyFlags |= mtmVisibleFlagValue ? 4096L : 2048L;
            }
            optionLayoutVisibility = mtmVisibleFlagValue ? 0 : 8;
        }

        int bottomLayoutVisibility = 0;
        if ((dirtyFlags & 384L) != 0L) {
            // The value unboxed here is a null Boolean, which safeUnbox turns into false, so this
            // branch always yields GONE (8) for bottomLayout.
            boolean bottomFlagValue = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 384L) != 0L) {
                dirtyFlags |= bottomFlagValue ? 17179869184L : 8589934592L;
            }
            bottomLayoutVisibility = bottomFlagValue ? 0 : 8;
        }

        boolean hideTradeLayout = true;
        boolean hideInstrument = false;
        String exchange = null;
        boolean isNse = false;
        // Mask 4466765987840 is 2^42 plus 2^36: the block runs when the instrument is an index or
        // totalFlag is true.
        if ((dirtyFlags & 4466765987840L) != 0L) {
            // Only reached for an index instrument, which gives hideInstrument = not tradable.
            if ((dirtyFlags & 4398046511104L) != 0L) {
                // read !instrument.getTradable()
                hideInstrument = !(instrument != null ? instrument.getTradable() : false);
            }
            // The exchange is read only on the totalFlag-true branch, since only the arrow uses
            // it; a null exchange leaves isNse false.
            if ((dirtyFlags & 68719476736L) != 0L) {
                if (instrument != null) {
                    // read instrument.exchange
                    exchange = instrument.getExchange();
                }

                if (exchange != null) {
                    // read instrument.exchange.equals("NSE")
                    isNse = exchange.equals("NSE");
                }

                if ((dirtyFlags & 68719476736L) != 0L) {
                    // Bit 2^26 marks NSE; bit 2^25 marks not-NSE, which below triggers the BSE
                    // check.
                    dirtyFlags |= isNse ? 67108864L : 33554432L;
                }
            }
        }

        int instrumentLayoutVisibility = 0;
        // When none of the 507 bits is set, the else branch clears hideInstrument, so a pass
        // caused only by totalFlag treats the instrument as shown.
        if ((dirtyFlags & 507L) != 0L) {
            // Only an index that cannot be traded hides the instrument parts.
            if (!indexValue) {
                hideInstrument = false;
            }

            // Each mask is one section's own bits plus instrument and all. The recorded branch bit
            // gates the next flag read: 1024 (hide true) enables the currentFlag read for the
            // pivot, while the hide-false bits 32768, 524288, 549755813888 and 8796093022208
            // enable the valueFlag, pnlFlag, changeFlag and trade reads.
            if ((dirtyFlags & 266L) != 0L) {
                dirtyFlags |= hideInstrument ? 1024L : 512L;
            }
            if ((dirtyFlags & 280L) != 0L) {
                dirtyFlags |= hideInstrument ? 65536L : 32768L;
            }
            if ((dirtyFlags & 296L) != 0L) {
                dirtyFlags |= hideInstrument ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 264L) != 0L) {
                dirtyFlags |= hideInstrument ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 265L) != 0L) {
                dirtyFlags |= hideInstrument ? 1099511627776L : 549755813888L;
            }
            if ((dirtyFlags & 456L) != 0L) {
                dirtyFlags |= hideInstrument ? 17592186044416L : 8796093022208L;
            }

            // Example: an index whose getTradable() is false gives 8 (GONE) for the header, price,
            // details, info and holdings views set below; any other instrument gives 0.
            if ((dirtyFlags & 264L) != 0L && hideInstrument) {
                instrumentLayoutVisibility = 8;
            }
        } else {
            hideInstrument = false;
        }

        boolean changeFlagNotValue = false;
        // Bit 2^39 means hideInstrument is false in the 265 branch, so changeFlag decides the pnl
        // views.
        if ((dirtyFlags & 549755813888L) != 0L) {
            // read !ViewDataBinding.safeUnbox(changeFlag)
            changeFlagNotValue = !ViewDataBinding.safeUnbox(changeFlag);
        }

        // Bit 1024 means hideInstrument is true, so currentFlag is only unboxed when it can matter
        // for the pivot.
        boolean currentFlagValue = (((dirtyFlags & 1024L) != 0L) && ViewDataBinding.safeUnbox(currentFlag));

        boolean nseOrBse = false;
        // Bit 2^25 is set only when totalFlag is true and the exchange is not NSE; a BSE exchange
        // still counts then.
        if ((dirtyFlags & 33554432L) != 0L && exchange != null) {
            nseOrBse = exchange.equals("BSE");
        }

        boolean hideMtmView = false;
        if ((dirtyFlags & 32768L) != 0L) {
            // read !ViewDataBinding.safeUnbox(valueFlag)
            hideMtmView = !ViewDataBinding.safeUnbox(valueFlag);
        }

        boolean pnlFlagNotValue = false;
        if ((dirtyFlags & 524288L) != 0L) {
            // read !ViewDataBinding.safeUnbox(pnlFlag)
            pnlFlagNotValue = !ViewDataBinding.safeUnbox(pnlFlag);
        }

        boolean bottomFlagNotValue = false;
        // Bit 2^43 is the hide-false branch of mask 456; the null Boolean again unboxes to false,
        // so bottomFlagNotValue is true whenever this block runs.
        if ((dirtyFlags & 8796093022208L) != 0L) {
            boolean bottomFlagValue = ViewDataBinding.safeUnbox((Boolean) null);

            if ((dirtyFlags & 384L) != 0L) {
                dirtyFlags |= bottomFlagValue ? 17179869184L : 8589934592L;
            }
            bottomFlagNotValue = !bottomFlagValue;

            if ((dirtyFlags & 8796093022208L) != 0L) {
                dirtyFlags |= bottomFlagNotValue ? 4294967296L : 2147483648L;
            }
        }

        int pivotLayoutVisibility = 0;
        if ((dirtyFlags & 266L) != 0L) {
            // pivotLayout is GONE only when hideInstrument and currentFlag are both true. Example:
            // a non-tradable index with setValueFlag(true) gives 8; with setValueFlag(false) it
            // gives 0.
            if (!hideInstrument) {
                currentFlagValue = false;
            }

            if ((dirtyFlags & 266L) != 0L) {
                dirtyFlags |= currentFlagValue ? 262144L : 131072L;
            }
            if (currentFlagValue) {
                pivotLayoutVisibility = 8;
            }
        }

        int mtmViewVisibility = 0;
        if ((dirtyFlags & 280L) != 0L) {
            // mtmView is GONE (8) when the instrument is hidden or valueFlag, set through
            // setIsFilterVisible, is false or null.
            if (hideInstrument) {
                hideMtmView = true;
            }

            if ((dirtyFlags & 280L) != 0L) {
                dirtyFlags |= hideMtmView ? 4194304L : 2097152L;
            }

            if (hideMtmView) {
                mtmViewVisibility = 8;
            }
        }

        int chartVisibility = 0;
        if ((dirtyFlags & 296L) != 0L) {
            // chartDivider and chartLayout are GONE when the instrument is hidden or pnlFlag, set
            // through setChangeFlag, is false or null.
            if (hideInstrument) {
                pnlFlagNotValue = true;
            }

            if ((dirtyFlags & 296L) != 0L) {
                dirtyFlags |= pnlFlagNotValue ? 16777216L : 8388608L;
            }
            if (pnlFlagNotValue) {
                chartVisibility = 8;
            }
        }

        // After this step nseOrBse is true for an NSE or BSE exchange, and false whenever the
        // totalFlag-true branch was not taken.
        if ((dirtyFlags & 68719476736L) != 0L) {
            if (isNse) {
                nseOrBse = true;
            }
        } else {
            nseOrBse = false;
        }

        int pnlViewVisibility = 0;
        if ((dirtyFlags & 265L) != 0L) {
            // dividerView and pnlView are GONE when the instrument is hidden or changeFlag, set
            // through setIsMtmVisible, is false or null.
            if (hideInstrument) {
                changeFlagNotValue = true;
            }

            if ((dirtyFlags & 265L) != 0L) {
                dirtyFlags |= changeFlagNotValue ? 1073741824L : 536870912L;
            }
            if (changeFlagNotValue) {
                pnlViewVisibility = 8;
            }
        }

        int arrowViewVisibility = 0;
        if ((dirtyFlags & 268L) != 0L) {
            // The arrow shows only when totalFlag, set through setIsPnlFlag, is true and the
            // exchange is NSE or BSE. Example: totalFlag true with any other exchange, or a null
            // one, gives 8 (GONE).
            if (!totalFlagValue) {
                nseOrBse = false;
            }

            if ((dirtyFlags & 268L) != 0L) {
                dirtyFlags |= nseOrBse ? 16384L : 8192L;
            }
            if (!nseOrBse) {
                arrowViewVisibility = 8;
            }
        }

        boolean mtmVisibleFlagNotValue = false;
        // Bit 2^32 is set only when bottomFlagNotValue is true, so mtmVisibleFlag is unboxed here
        // for the trade rule.
        if ((dirtyFlags & 4294967296L) != 0L) {
            boolean mtmVisibleFlagValue = ViewDataBinding.safeUnbox(mtmVisibleFlag);

            if ((dirtyFlags & 320L) != 0L) {
                dirtyFlags |= mtmVisibleFlagValue ? 4096L : 2048L;
            }

            mtmVisibleFlagNotValue = !mtmVisibleFlagValue;
        }
        // Without the 2^43 branch, or with bottomFlagNotValue false, the flag is cleared, so it
        // only counts while the instrument is shown.
        if ((dirtyFlags & 8796093022208L) == 0L || !bottomFlagNotValue) {
            mtmVisibleFlagNotValue = false;
        }

        int tradeLayoutVisibility = 0;
        if ((dirtyFlags & 456L) != 0L) {
            // tradeLayout stays GONE for a hidden instrument; otherwise it is GONE when
            // mtmVisibleFlag is false or null. Example: a tradable instrument with
            // setMtmVisible(true) gives 0.
            if (!hideInstrument) {
                hideTradeLayout = mtmVisibleFlagNotValue;
            }

            if ((dirtyFlags & 456L) != 0L) {
                dirtyFlags |= hideTradeLayout ? 268435456L : 134217728L;
            }
            if (hideTradeLayout) {
                tradeLayoutVisibility = 8;
            }
        }

        // Each view is written only when one of its input bits is set, so a pass for one flag
        // leaves the other sections as they were.
        if ((dirtyFlags & 280L) != 0L) {
            this.mtmView.setVisibility(mtmViewVisibility);
        }

        if ((dirtyFlags & 264L) != 0L) {
            // The symbol text and the six instrument sections share mask 264, so they change only
            // with the instrument or the all-bit.
            TextViewBindingAdapter.setText(this.symbolText, instrumentDisplayName);
            this.headerLayout.setVisibility(instrumentLayoutVisibility);
            this.priceLayout.setVisibility(instrumentLayoutVisibility);
            this.detailsLayout.setVisibility(instrumentLayoutVisibility);
            this.infoText.setVisibility(instrumentLayoutVisibility);
            this.infoLayout.setVisibility(instrumentLayoutVisibility);
            this.holdingsList.setVisibility(instrumentLayoutVisibility);
        }

        if ((dirtyFlags & 456L) != 0L) {
            this.tradeLayout.setVisibility(tradeLayoutVisibility);
        }

        if ((dirtyFlags & 384L) != 0L) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }

        if ((dirtyFlags & 320L) != 0L) {
            this.optionLayout.setVisibility(optionLayoutVisibility);
        }

        if ((dirtyFlags & 266L) != 0L) {
            this.pivotLayout.setVisibility(pivotLayoutVisibility);
        }
        if ((dirtyFlags & 265L) != 0L) {
            this.dividerView.setVisibility(pnlViewVisibility);
            this.pnlView.setVisibility(pnlViewVisibility);
        }
        if ((dirtyFlags & 296L) != 0L) {
            this.chartDivider.setVisibility(chartVisibility);
            this.chartLayout.setVisibility(chartVisibility);
        }

        if ((dirtyFlags & 268L) != 0L) {
            this.arrowView.setVisibility(arrowViewVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced with 256 rather than ORed, since 256 is part of every mask
            // checked in executeBindings.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each accepted id routes to one setter, e.g. id 24 goes to setIsMtmVisible, which stores
        // changeFlag and sets bit 1; unknown ids return false.
        if (16 == variableId) {
            setInstrument((Instrument) variable);
            return true;
        }
        if (24 == variableId) {
            setIsMtmVisible((Boolean) variable);
            return true;
        }
        if (27 == variableId) {
            setValueFlag((Boolean) variable);
            return true;
        }
        if (33 == variableId) {
            setIsFilterVisible((Boolean) variable);
            return true;
        }
        if (35 == variableId) {
            setMtmVisible((Boolean) variable);
            return true;
        }
        if (48 == variableId) {
            setIsPnlFlag((Boolean) variable);
            return true;
        }
        if (50 == variableId) {
            setChangeFlag((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the bits, and again after any
            // setter.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setInstrument(@Nullable Instrument instrument) {
        // The instrument is stored before bit 8 is set, so the pass requested below reads it.
        this.instrument = instrument;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setIsMtmVisible(@Nullable Boolean changeFlag) {
        // Writes changeFlag; bit 1 drives only dividerView and pnlView, through mask 265.
        this.changeFlag = changeFlag;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setValueFlag(@Nullable Boolean currentFlag) {
        // Writes currentFlag; bit 2 reaches the pivot layout through mask 266.
        this.currentFlag = currentFlag;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setIsFilterVisible(@Nullable Boolean valueFlag) {
        // Writes valueFlag; bit 16 reaches mtmView through mask 280.
        this.valueFlag = valueFlag;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setMtmVisible(@Nullable Boolean mtmVisibleFlag) {
        // Bit 64 drives optionLayout through mask 320 and tradeLayout through mask 456.
        this.mtmVisibleFlag = mtmVisibleFlag;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setIsPnlFlag(@Nullable Boolean totalFlag) {
        // Writes totalFlag; bit 4 affects only the arrow, through mask 268.
        this.totalFlag = totalFlag;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setChangeFlag(@Nullable Boolean pnlFlag) {
        // Writes pnlFlag; bit 32 reaches the chart views through mask 296.
        this.pnlFlag = pnlFlag;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
}
