package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Position;

/**
 * Base for the position details. position, pledgeEnabled and edisApproved are read through the
 * getters, and their values come in through the abstract setters below.
 */
public abstract class PositionBinding extends ViewDataBinding {
  public final AppCompatTextView exchange;

  public final AppCompatTextView squareOff;

  public final AppCompatTextView convert;

  public final AppCompatTextView quantity;

  public final AppCompatTextView changeText;

  public final AppCompatTextView ltpText;

  public final AppCompatTextView viewTypeValue;

  public final AppCompatTextView viewTypeTitle;

  protected Position mPosition;

  protected Boolean mPledgeEnabled;

  protected Boolean mEdisApproved;

  /**
   * Twenty-nine views are accepted, in the alphabetical order of their ids, but only eight are
   * stored as fields and the rest are dropped. Callers match by position, so inserting or
   * reordering a parameter changes which view each field receives.
   */
  public PositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addMore, AppCompatTextView buyAvgPrice, AppCompatTextView buyAvgPriceTitle,
      AppCompatTextView buyDetailLabel, AppCompatTextView buyQty, AppCompatTextView buyVal,
      AppCompatTextView buyValTitle, AppCompatTextView changeText,
      AppCompatImageView close, AppCompatTextView convert,
      RadioGroup convertTo, AppCompatTextView convertibleQty,
      AppCompatTextView exchange, AppCompatTextView ltpText, AppCompatTextView posType,
      AppCompatImageView qtyDec, AppCompatImageView qtyInc,
      AppCompatEditText qtyToConvert, AppCompatTextView quantity,
      AppCompatTextView sellAvgPrice, AppCompatTextView sellAvgPriceTitle,
      AppCompatTextView sellDetailLabel, AppCompatTextView sellQty,
      AppCompatTextView sellVal, AppCompatTextView sellValTitle, AppCompatTextView snapquote,
      AppCompatTextView squareOff, AppCompatTextView viewTypeTitle, AppCompatTextView viewTypeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exchange = exchange;
    this.squareOff = squareOff;
    this.convert = convert;
    this.quantity = quantity;
    this.changeText = changeText;
    this.ltpText = ltpText;
    this.viewTypeValue = viewTypeValue;
    this.viewTypeTitle = viewTypeTitle;
  }

  public Position getPosition() {
    return mPosition;
  }

  public Boolean getPledgeEnabled() {
    return mPledgeEnabled;
  }

  public Boolean getEdisApproved() {
    return mEdisApproved;
  }

  public abstract void setPledgeEnabled(Boolean pledgeEnabled);

  public abstract void setEdisApproved(Boolean edisApproved);

  public abstract void setPosition(Position position);
}
