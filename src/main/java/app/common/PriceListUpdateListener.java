package app.common;

import java.util.List;

public interface PriceListUpdateListener {

    /**
     * Called when a single price list is updated
     * @param prices The updated price list
     * @param adapterIndex Adapter index
     */
    void onPriceListUpdated(List<Double> prices, int adapterIndex);

}
