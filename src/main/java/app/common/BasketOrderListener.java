package app.common;

import in.bririlix.android.model.BasketOrder;

/**
 * Listener for basket orders
 */
public interface BasketOrderListener {

    /**
     * Receives the updated BasketOrder object itself as its only argument.
     */
    void onBasketOrderUpdated(BasketOrder basketOrder);

}
