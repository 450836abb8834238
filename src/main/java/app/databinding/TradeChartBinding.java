/*
 * Locates a chart card's container, line chart and text views and hands them to
 * ChartCardBaseBinding; it binds no data. The constructor and invalidateAll set dirty bit 0x1, and
 * executeBindings only clears it, so hasPendingBindings reports true until that pass runs.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.rudra.mudra.R;


public class TradeChartBinding extends ChartCardBaseBinding {

  /**
   * Gives mapBindings slots 1 to 5 for the exchange, tradeSymbol, chart, mtmText and pChangeText
   * views; slot 0 is the container.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.exchange, 1);
    sViewsWithIds.put(R.id.tradeSymbol, 2);
    sViewsWithIds.put(R.id.chart, 3);
    sViewsWithIds.put(R.id.mtmText, 4);
    sViewsWithIds.put(R.id.pChangeText, 5);
  }

  public long dirtyFlags = -1L;

  public TradeChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private TradeChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order must match the base constructor: container (slot 0), chart (3), exchange (1), mtmText
    // (4), pChangeText (5), then tradeSymbol (2) last even though its slot is 2.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (LineChart) bindings[3],
        (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[2]);
    this.container.setTag(null);
    // Registers this binding on the root under R.id.dataBinding so it can be recovered from the
    // view.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x1L;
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
    // Nothing is bound, so clearing the bit is all a pass does.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variables exist, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
