/*
 * Declares the local database's reads and writes for order notifications, last placed orders, the
 * config and holdings. The two LiveData readers let screens observe order notifications and
 * holdings, and the other readers return their result directly. The six ordered page readers each
 * take a page number and sort the holdings by MTM, quantity or symbol, ascending or descending.
 */
package app.data.types;

import androidx.lifecycle.LiveData;

import in.bririlix.android.model.AppConfigResponse;
import in.bririlix.android.model.Holding;
import in.bririlix.android.model.Order;
import in.bririlix.android.model.OrderRequest;

import java.util.List;

/**
 * The local database's DAO (AppDataBase.getLocalDao()): order notifications, last placed orders,
 * the app config and the holdings, read in pages of 10.
 */
public interface LocalDao {
    void insertOrderNotification(Order orderNotification);

    void insertLastPlacedOrder(OrderRequest orderRequest);

    void insertConfig(AppConfigResponse config);

    void insertHoldings(List<Holding> holdings);

    void clearOrderNotifications();

    void clearLastPlacedOrders();

    void clearHoldings();

    /**
     * Sets the computed MTM, P&L and their percent changes on the holding keyed by exchange and
     * token, the same pair getHolding looks up.
     */
    int updateMtm(String exchange, String token, double calculatedMtm, double calculatedPnL,
            double calculatedPChangeForMTM, double calculatedPChangeForPnL);

    List<Holding> getHoldingsPage(int page);

    List<Holding> getHoldingsByMtmAsc(int page);

    List<Holding> getHoldingsByQuantityAsc(int page);

    List<Holding> getHoldingsBySymbolAsc(int page);

    List<Holding> getHoldingsByMtmDesc(int page);

    List<Holding> getHoldingsByQuantityDesc(int page);

    List<Holding> getHoldingsBySymbolDesc(int page);

    LiveData<List<Order>> getOrderNotifications();

    LiveData<List<Holding>> getHoldings();

    List<Holding> getAllHoldings();

    Holding getHolding(String exchange, String token);

    AppConfigResponse getConfig();
}
