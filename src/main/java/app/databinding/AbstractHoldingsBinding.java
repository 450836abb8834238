/*
 * Declares the binding contract for the instrument details layout: subclasses implement the seven
 * setters and this class supplies the matching getters. The constructor passes only the binding
 * component, root and local field count up to ViewDataBinding and keeps four of its views. The
 * getters read fields under other names, so each subclass setter must write the field its getter
 * returns, not the field that shares the setter's name. All flags are boxed and may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

import in.bririlix.android.model.Instrument;

/**
 * Holds an instrument and six boxed Boolean flags for the instrument details sheet. Each starts
 * null until assigned. The flags keep the names the subclass reads them by; the sheet sets them
 * under its own: isMtmVisible (scrip-info button) is held in changeFlag, valueFlag (pivot levels)
 * in currentFlag, isPnlFlag (stock widget) in totalFlag, isFilterVisible (GTT button) in
 * valueFlag, changeFlag (chart) in pnlFlag and mtmVisible (yearly range) in mtmVisibleFlag.
 */
public abstract class AbstractHoldingsBinding extends ViewDataBinding {

    /**
     * This class never assigns it; a subclass's setInstrument has to, or getInstrument stays null.
     */
    protected Instrument instrument;
    protected Boolean valueFlag;
    protected Boolean changeFlag;
    /**
     * pnlFlag, totalFlag, currentFlag and mtmVisibleFlag are public, so code outside the hierarchy
     * can overwrite them directly; such a write changes what the getters return without passing
     * through any setter.
     */
    public Boolean pnlFlag;
    public Boolean totalFlag;
    public Boolean currentFlag;
    public Boolean mtmVisibleFlag;


    /**
     * Filled from the primaryText parameter; pnlView comes from secondaryText, arrowView from
     * iconImage and holdingsList from recyclerView, and no other constructor view is kept.
     */
    public final AppCompatTextView mtmView;
    public final AppCompatTextView pnlView;
    public final AppCompatImageView arrowView;
    public final RecyclerView holdingsList;


    /**
     * All fifty views are positional. Most are AppCompatTextView, so a misordered call still
     * compiles but stores the wrong view. The stored ones are at positions 14 (mtmView), 29
     * (pnlView), 32 (arrowView) and 44 (holdingsList). Count carefully before inserting or
     * removing a parameter, because every later position shifts by one.
     */
    public AbstractHoldingsBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                   final AppCompatTextView textView1,
                                   final NestedScrollView scrollView,
                                   final AppCompatTextView textView2,
                                   final AppCompatTextView textView3,
                                   final LineChart lineChart,
                                   final ProgressBar progressBar1,
                                   final AppCompatTextView textView4,
                                   final AppCompatImageView imageView1,
                                   final RadioGroup radioGroup1,
                                   final RadioGroup radioGroup2,
                                   final AppCompatTextView textView5,
                                   final View childView,
                                   final FrameLayout frameLayout,
                                   final AppCompatTextView primaryText,
                                   final AppCompatTextView textView6,
                                   final AppCompatTextView textView7,
                                   final RadioButton radioButton1,
                                   final AppCompatTextView textView8,
                                   final AppCompatTextView textView9,
                                   final AppCompatTextView textView10,
                                   final AppCompatTextView textView11,
                                   final AppCompatImageView imageView2,
                                   final RadioButton radioButton2,
                                   final RadioButton radioButton3,
                                   final RadioButton radioButton4,
                                   final AppCompatTextView textView12,
                                   final AppCompatImageView imageView3,
                                   final AppCompatImageView imageView4,
                                   final AppCompatTextView secondaryText,
                                   final AppCompatTextView textView13,
                                   final AppCompatImageView imageView5,
                                   final AppCompatImageView iconImage,
                                   final AppCompatTextView textView14,
                                   final LinearLayout linearLayout1,
                                   final LinearLayout linearLayout2,
                                   final AppCompatTextView textView15,
                                   final AppCompatTextView textView16,
                                   final AppCompatTextView textView17,
                                   final AppCompatTextView textView18,
                                   final AppCompatTextView textView19,
                                   final AppCompatTextView textView20,
                                   final AppCompatTextView textView21,
                                   final AppCompatTextView textView22,
                                   final RecyclerView recyclerView,
                                   final AppCompatTextView textView23,
                                   final AppCompatTextView textView24,
                                   final ProgressBar progressBar2,
                                   final AppCompatTextView textView25,
                                   final AppCompatTextView textView26,
                                   final AppCompatTextView textView27) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mtmView = primaryText;
        this.pnlView = secondaryText;
        this.arrowView = iconImage;
        this.holdingsList = recyclerView;
    }

    public Instrument getInstrument() {
        return instrument;
    }

    /**
     * Reads changeFlag, so setIsMtmVisible, not setChangeFlag, is the setter that has to write
     * changeFlag.
     */
    public Boolean getIsMtmVisible() {
        return changeFlag;
    }

    /**
     * Returns currentFlag; the field named valueFlag backs getIsFilterVisible instead.
     */
    public Boolean getValueFlag() {
        return currentFlag;
    }

    /**
     * Returns totalFlag, the field setIsPnlFlag fills.
     */
    public Boolean getIsPnlFlag() {
        return totalFlag;
    }

    /**
     * Reads the valueFlag field, so setValueFlag does not affect this getter, since that setter's
     * value belongs in currentFlag.
     */
    public Boolean getIsFilterVisible() {
        return valueFlag;
    }

    /**
     * Returns pnlFlag, so a subclass's setChangeFlag that wrote the changeFlag field would change
     * getIsMtmVisible instead of this getter.
     */
    public Boolean getChangeFlag() {
        return pnlFlag;
    }

    /**
     * Along with getInstrument, the only getter whose field shares its setter's name.
     */
    public Boolean getMtmVisible() {
        return mtmVisibleFlag;
    }

    /**
     * A setter that skips its field leaves the matching getter returning null or the previous
     * value.
     */
    public abstract void setInstrument(final Instrument instrument);

    public abstract void setIsMtmVisible(final Boolean isMtmVisible);

    public abstract void setChangeFlag(final Boolean changeFlag);

    public abstract void setIsPnlFlag(final Boolean isPnlFlag);

    public abstract void setValueFlag(final Boolean valueFlag);

    public abstract void setIsFilterVisible(final Boolean isFilterVisible);

    public abstract void setMtmVisible(final Boolean mtmVisible);

}
