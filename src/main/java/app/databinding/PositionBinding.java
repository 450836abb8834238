/*
 * Base for a position-row binding. It stores eight of the text views handed to its constructor as
 * public fields for subclasses and callers, while the ViewDataBinding parent receives only the
 * binding component, the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Position;

/**
 * Base for a position row. position, pledgeEnabled and edisApproved are read through the getters,
 * and their values come in through the abstract setters below.
 */
public abstract class PositionBinding extends ViewDataBinding {
  public final AppCompatTextView exchange;

  public final AppCompatTextView valueText;

  public final AppCompatTextView quantityText;

  public final AppCompatTextView quantity;

  public final AppCompatTextView changeText;

  public final AppCompatTextView ltpText;

  public final AppCompatTextView viewTypeValue;

  public final AppCompatTextView viewTypeTitle;

  /**
   * All three input fields stay null until a subclass setter assigns them, so each getter can
   * return null.
   */
  protected Position mPosition;

  protected Boolean mPledgeEnabled;

  protected Boolean mEdisApproved;

  public PositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView avgHeaderText, AppCompatTextView avgPriceText, AppCompatTextView buyButton,
      AppCompatTextView ltpHeaderText, AppCompatTextView ltpText, AppCompatTextView pnlHeaderText,
      AppCompatTextView quantityHeaderText, AppCompatTextView symbolText,
      AppCompatImageView pendingImage, AppCompatTextView quantityText,
      RadioGroup toggleGroup, AppCompatTextView quantityValueText,
      AppCompatTextView avgPriceText2, AppCompatTextView pnlText, AppCompatTextView ltpText2,
      AppCompatImageView moreButton, AppCompatImageView pledgeButton,
      AppCompatEditText quantityInput, AppCompatTextView pnlValueText,
      AppCompatTextView pnlPercentText, AppCompatTextView quantityHeaderText2,
      AppCompatTextView profitHeaderText, AppCompatTextView quantityHeaderText3,
      AppCompatTextView ltpText3, AppCompatTextView ltpText4, AppCompatTextView sellButton,
      AppCompatTextView valueText, AppCompatTextView exitText, AppCompatTextView profitText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are matched to arguments by this list, not by name: exchange takes avgPriceText2,
    // quantity takes pnlValueText, changeText takes symbolText, ltpText takes pnlText,
    // viewTypeValue takes profitText and viewTypeTitle takes exitText. Only valueText and
    // quantityText take arguments of the same name.
    this.exchange = avgPriceText2;
    this.valueText = valueText;
    this.quantityText = quantityText;
    this.quantity = pnlValueText;
    this.changeText = symbolText;
    this.ltpText = pnlText;
    this.viewTypeValue = profitText;
    this.viewTypeTitle = exitText;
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
