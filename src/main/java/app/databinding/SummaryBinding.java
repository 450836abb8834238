package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds eleven views: two LinearLayouts and nine AppCompatTextViews.
 */
public abstract class SummaryBinding extends ViewDataBinding {

    public final LinearLayout headerLayout;
    public final AppCompatTextView callClose;
    public final AppCompatTextView callLtp;
    public final AppCompatTextView callOIChange;
    public final AppCompatTextView calltOI;
    public final LinearLayout bodyLayout;
    public final AppCompatTextView putClose;
    public final AppCompatTextView putLtp;
    public final AppCompatTextView putOI;
    public final AppCompatTextView putOIChange;
    public final AppCompatTextView strike;

    /**
     * The views come in the alphabetical order of their ids: the call row, its four texts, the put
     * row, its four texts, then the strike. Nine arguments share AppCompatTextView, so callers must
     * keep this order; a swap compiles and shows text in the wrong view.
     */
    public SummaryBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout call
            , AppCompatTextView callClose
            , AppCompatTextView callLtp
            , AppCompatTextView callOIChange
            , AppCompatTextView calltOI
            , LinearLayout put
            , AppCompatTextView putClose
            , AppCompatTextView putLtp
            , AppCompatTextView putOI
            , AppCompatTextView putOIChange
            , AppCompatTextView strike) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = call;
        this.callClose = callClose;
        this.callLtp = callLtp;
        this.callOIChange = callOIChange;
        this.calltOI = calltOI;
        this.bodyLayout = put;
        this.putClose = putClose;
        this.putLtp = putLtp;
        this.putOI = putOI;
        this.putOIChange = putOIChange;
        this.strike = strike;
    }
}
