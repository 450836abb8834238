/*
 * Holds the views of a chart card: a container layout, a line chart and the text views
 * exchangeText, mtmText, pChangeText and symbolText, each fixed once in the constructor. A
 * subclass locates the views and passes them in by position. The two getters return the exchange
 * and symbol views, the same objects as the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartCardBaseBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final LineChart chart;
  @NonNull
  public final AppCompatTextView exchangeText;
  @NonNull
  public final AppCompatTextView mtmText;
  @NonNull
  public final AppCompatTextView pChangeText;
  @NonNull
  public final AppCompatTextView symbolText;

  /**
   * Views arrive by position, so a subclass must pass the container, then the chart, then
   * exchangeText, mtmText, pChangeText and finally symbolText; a swapped pair of text views would
   * compile and silently show data in the wrong place.
   */
  public ChartCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RelativeLayout container, LineChart chart, AppCompatTextView exchangeText,
                              AppCompatTextView mtmText, AppCompatTextView pChangeText, AppCompatTextView symbolText
                              ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.chart = chart;
    this.exchangeText = exchangeText;
    this.mtmText = mtmText;
    this.pChangeText = pChangeText;
    this.symbolText = symbolText;
  }

  /**
   * Returns the same view as the public exchangeText field.
   */
  public AppCompatTextView getExchange() {
    return exchangeText;
  }

  /**
   * Returns the same view as the public symbolText field.
   */
  public AppCompatTextView getTradeSymbol() {
    return symbolText;
  }
}
