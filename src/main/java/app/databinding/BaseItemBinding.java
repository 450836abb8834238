/*
 * Abstract data-binding base for one position row. The constructor stores the eight row views once
 * in final public fields. mPosition holds the row's Position, which only a subclass's setPosition
 * writes and getPosition reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Position;

/**
 * Base for a position list row: the selection check box and the seven texts, in the alphabetical
 * order of their ids.
 */
public abstract class BaseItemBinding extends ViewDataBinding {

    public final CheckBox checkbox;
    public final AppCompatTextView exchange;
    public final AppCompatTextView ltpText;
    public final AppCompatTextView pChangeText;
    public final AppCompatTextView quantity;
    public final AppCompatTextView tradeSymbol;
    public final AppCompatTextView viewTypeTitle;
    public final AppCompatTextView viewTypeValue;

    /**
     * Null until a subclass's setPosition stores a value.
     */
    protected Position mPosition;

    /**
     * Several parameters share the AppCompatTextView type, so a subclass that swaps two of them
     * still compiles but stores each view under the other's name; arguments must follow the field
     * order.
     */
    public BaseItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkbox,
            AppCompatTextView exchange, AppCompatTextView ltpText, AppCompatTextView pChangeText,
            AppCompatTextView quantity, AppCompatTextView tradeSymbol, AppCompatTextView viewTypeTitle,
            AppCompatTextView viewTypeValue) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
        this.exchange = exchange;
        this.ltpText = ltpText;
        this.pChangeText = pChangeText;
        this.quantity = quantity;
        this.tradeSymbol = tradeSymbol;
        this.viewTypeTitle = viewTypeTitle;
        this.viewTypeValue = viewTypeValue;
    }

    public Position getPosition() {
        return mPosition;
    }

    public abstract void setPosition(Position position);
}
