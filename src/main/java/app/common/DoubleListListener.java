/*
 * Callback that delivers a list of Double prices with an adapter index.
 */
package app.common;

import java.util.List;

public interface DoubleListListener {

    void onPricesChanged(List<Double> prices, int adapterIndex);

}
