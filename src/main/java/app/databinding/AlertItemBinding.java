/*
 * Abstract view holder for one alert row. It keeps the seven text views that a subclass hands to
 * the constructor, and a Notification that getNotification returns. The views and the notification
 * are filled by subclasses, because setNotification is abstract and the constructor only stores
 * the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import in.bririlix.android.model.Notification;

public abstract class AlertItemBinding extends ViewDataBinding {
  public final AppCompatTextView alertCondition;

  public final AppCompatTextView buy;

  public final AppCompatTextView ltpVal;

  public final AppCompatTextView message;

  public final AppCompatTextView sell;

  public final AppCompatTextView time;

  public final AppCompatTextView tradingSymbol;

  public AlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView alertCondition,
      AppCompatTextView buy, AppCompatTextView ltpVal, AppCompatTextView message,
      AppCompatTextView sell, AppCompatTextView time, AppCompatTextView tradingSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertCondition = alertCondition;
    this.buy = buy;
    this.ltpVal = ltpVal;
    this.message = message;
    this.sell = sell;
    this.time = time;
    this.tradingSymbol = tradingSymbol;
  }

  /**
   * Stays null until a subclass assigns it, normally through setNotification.
   */
  protected Notification mNotification;

  public Notification getNotification() {
    return mNotification;
  }

  public abstract void setNotification(Notification notification);
}
