/*
 * Stores and reads back a trading app's local data through Room over one RoomDatabase: order
 * notifications, last placed orders, a single app config row and holdings. Writes go through
 * insertion adapters or shared delete and update statements, and each write runs inside its own
 * transaction that commits only if the statement finishes. Reads acquire a query, open a cursor,
 * map each row's columns by name onto model constructors or setters, then close the cursor and
 * release the query. Holdings can be read whole, singly by exchange and token, in sorted pages of
 * ten, or observed as LiveData. Config lists and nested objects are stored as JSON text produced
 * with Gson.
 */
package app.data.types;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.bririlix.android.model.AppConfigResponse;
import in.bririlix.android.model.Drawer;
import in.bririlix.android.model.Exchange;
import in.bririlix.android.model.Holding;
import in.bririlix.android.model.Instrument;
import in.bririlix.android.model.Order;
import in.bririlix.android.model.OrderRequest;
import in.bririlix.android.model.RegisterUser;
import in.bririlix.android.model.StockWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements LocalDao. Everything it needs is built once in the constructor and reused by every
 * call, so one instance should live as long as its database.
 */
public final class TradeDaoImpl implements LocalDao {
    /**
     * The database that every insert, delete, update and query here runs against. It supplies the
     * transactions and the invalidation tracker behind the LiveData queries.
     */
    public final RoomDatabase __db;
    /**
     * Writes Order objects as rows of the OrderNotification table; getOrderNotifications reads
     * them back into Order objects.
     */
    public final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;
    /**
     * Writes OrderRequest objects as rows of the LastPlacedOrders table. No method in this class
     * reads that table back; clearLastPlacedOrders only empties it.
     */
    public final EntityInsertionAdapter<OrderRequest> __insertionAdapterOfLastPlacedOrder;
    public final OptionChainAdapter __exchangeConverter = new OptionChainAdapter();
    /**
     * Called by getConfig to turn the stored dashboard_items and two_fa_types text back into
     * lists. The insert side writes those two columns with Gson directly and does not use this
     * object.
     */
    public final StringListParser __stringListConverter = new StringListParser();
    public final DrawerListConverter __drawerConverter = new DrawerListConverter();
    public final InstrumentListConverter __instrumentConverter = new InstrumentListConverter();
    public final RegisterUserConverter __registerUserConverter = new RegisterUserConverter();
    public final StockWidgetConverter __stockWidgetConverter = new StockWidgetConverter();
    /**
     * Writes the AppConfigResponse as a row of the Config table, turning its lists and nested
     * objects into JSON text; getConfig reverses this.
     */
    public final EntityInsertionAdapter<AppConfigResponse> __insertionAdapterOfAppConfigResponse;
    /**
     * Writes Holding rows. insertHoldings passes it a whole list, and every holdings reader maps
     * the same thirty columns back.
     */
    public final EntityInsertionAdapter<Holding> __insertionAdapterOfHolding;
    /**
     * Reusable statement that empties OrderNotification; clearOrderNotifications borrows it and
     * gives it back.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteOrderNotification;
    /**
     * Reusable statement that empties LastPlacedOrders, used only by clearLastPlacedOrders.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteLastPlacedOrders;
    /**
     * Reusable statement that empties the holdings table, used by clearHoldings.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteHoldings;
    /**
     * Reusable UPDATE that rewrites the four calculated profit columns of matching holdings;
     * updateMtm binds its six parameters on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateMtm;

    /**
     * Only wires objects to the given database. The SQL text of each adapter and statement is
     * returned by createQuery when Room first compiles it, so a malformed query fails on first use
     * rather than here.
     */
    public TradeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The column list in createQuery and the numbers used in bind must stay in step: parameter
        // n of the INSERT takes the value bound at index n. Adding a column means adding it in
        // both places.
        this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a new row that clashes with an existing one on a
                // primary-key or unique constraint deletes the old row first, so re-inserting a
                // notification with the same key overwrites it. There are forty columns and forty
                // placeholders.
                return "INSERT OR REPLACE INTO `OrderNotification` (`rejection_reason`,`login_id`,`exchange`,`filled_quantity`,`mode`,`validity`,`order_side`,`market_protection_percentage`,`instrument_token`,`order_entry_time`,`amo`,`trigger_price`,`disclosed_quantity`,`average_price`,`remaining_quantity`,`oms_order_id`,`order_status`,`user_order_id`,`average_trade_price`,`lot_size`,`trading_symbol`,`exchange_order_id`,`trade_price`,`deposit`,`quantity`,`pro_cli`,`order_type`,`price`,`product`,`execution_type`,`spread_token`,`exchange_time`,`is_trailing`,`stop_loss_value`,`trailing_stop_loss`,`square_off_value`,`display_time`,`leg_order_indicator`,`nnf_id`,`last_activity_reference`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Order pValue) {
                if (pValue.getRejection_reason() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, pValue.getRejection_reason());
                }
                if (pValue.getLogin_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, pValue.getLogin_id());
                }
                if (pValue.getExchange() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, pValue.getExchange());
                }
                // Primitive ints, longs and doubles can never be null, so they are bound straight,
                // and these columns never hold SQL NULL through this adapter.
                stmt.bindLong(4, pValue.getFilled_quantity());
                if (pValue.getMode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, pValue.getMode());
                }
                if (pValue.getValidity() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, pValue.getValidity());
                }
                if (pValue.getOrder_side() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, pValue.getOrder_side());
                }
                // The percentage is a double here, while the LastPlacedOrders adapter binds its
                // field of the same name as a long.
                stmt.bindDouble(8, pValue.getMarket_protection_percentage());
                if (pValue.getInstrument_token() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, pValue.getInstrument_token());
                }
                // Stored as a long. getOrderNotifications sorts on this column, largest value
                // first.
                stmt.bindLong(10, pValue.getOrder_entry_time());
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers
                // treat any non-zero value as true.
                _tmp = pValue.getAmo() ? 1 : 0;
                stmt.bindLong(11, _tmp);
                stmt.bindDouble(12, pValue.getTrigger_price());
                stmt.bindLong(13, pValue.getDisclosed_quantity());
                stmt.bindDouble(14, pValue.getAverage_price());
                stmt.bindLong(15, pValue.getRemaining_quantity());
                if (pValue.getOms_order_id() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, pValue.getOms_order_id());
                }
                if (pValue.getOrder_status() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, pValue.getOrder_status());
                }
                if (pValue.getUser_order_id() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, pValue.getUser_order_id());
                }
                stmt.bindDouble(19, pValue.getAverage_trade_price());
                stmt.bindLong(20, pValue.getLot_size());
                if (pValue.getTrading_symbol() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, pValue.getTrading_symbol());
                }
                if (pValue.getExchange_order_id() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, pValue.getExchange_order_id());
                }
                stmt.bindDouble(23, pValue.getTrade_price());
                stmt.bindDouble(24, pValue.getDeposit());
                stmt.bindLong(25, pValue.getQuantity());
                if (pValue.getPro_cli() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, pValue.getPro_cli());
                }
                if (pValue.getOrder_type() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, pValue.getOrder_type());
                }
                stmt.bindDouble(28, pValue.getPrice());
                if (pValue.getProduct() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, pValue.getProduct());
                }
                if (pValue.getExecution_type() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, pValue.getExecution_type());
                }
                if (pValue.getSpread_token() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, pValue.getSpread_token());
                }
                stmt.bindLong(32, pValue.getExchange_time());
                final int _tmp_1;
                // Same 1/0 encoding as amo, for the trailing flag at parameter 33.
                _tmp_1 = pValue.is_trailing() ? 1 : 0;
                stmt.bindLong(33, _tmp_1);
                // These three getters return boxed Doubles. Binding one directly would unbox it
                // and throw on null, so null is checked first and becomes SQL NULL, which the
                // reader keeps as null rather than 0.0.
                if (pValue.getStop_loss_value() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindDouble(34, pValue.getStop_loss_value());
                }
                if (pValue.getTrailing_stop_loss() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindDouble(35, pValue.getTrailing_stop_loss());
                }
                if (pValue.getSquare_off_value() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindDouble(36, pValue.getSquare_off_value());
                }
                // display_time is a primitive long, so it is always bound, unlike the nullable
                // stop-loss values just above.
                stmt.bindLong(37, pValue.getDisplay_time());
                if (pValue.getLeg_order_indicator() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, pValue.getLeg_order_indicator());
                }
                if (pValue.getNnf_id() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, pValue.getNnf_id());
                }
                if (pValue.getLast_activity_reference() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, pValue.getLast_activity_reference());
                }
            }
        };
        // Same pattern as the Order adapter but for OrderRequest. Its bind indices run from 1 to
        // 25 and must match the column list in createQuery.
        this.__insertionAdapterOfLastPlacedOrder = new EntityInsertionAdapter<OrderRequest>(__db) {
            @Override
            public String createQuery() {
                // The column named order is quoted with backquotes because ORDER is an SQL
                // keyword, and the statement would not parse without the quotes.
                return "INSERT OR REPLACE INTO `LastPlacedOrders` (`oms_order_id`,`exchangeOrderId`,`order`,`exchange`,`orderType`,`instrumentToken`,`quantity`,`disclosed_quantity`,`price`,`order_side`,`trigger_price`,`stoploss`,`target`,`trailing_stoploss`,`isTrailing`,`validity`,`product`,`client_id`,`user_order_id`,`market_protection_percentage`,`device`,`legOrderIndicator`,`last_activity_reference`,`filled_quantity`,`remaining_quantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OrderRequest pValue) {
                if (pValue.getOms_order_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, pValue.getOms_order_id());
                }
                if (pValue.getExchangeOrderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, pValue.getExchangeOrderId());
                }
                // getOrder returns a String that is stored in the quoted order column at parameter
                // 3.
                if (pValue.getOrder() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, pValue.getOrder());
                }
                if (pValue.getExchange() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, pValue.getExchange());
                }
                if (pValue.getOrderType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, pValue.getOrderType());
                }
                if (pValue.getInstrumentToken() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, pValue.getInstrumentToken());
                }
                // quantity and disclosed_quantity are primitives and are bound without a null
                // check.
                stmt.bindLong(7, pValue.getQuantity());
                stmt.bindLong(8, pValue.getDisclosed_quantity());
                stmt.bindDouble(9, pValue.getPrice());
                if (pValue.getOrder_side() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, pValue.getOrder_side());
                }
                stmt.bindDouble(11, pValue.getTrigger_price());
                // Stoploss, target and trailing stoploss are primitive doubles here, so 0.0 is
                // stored when unset, unlike Order's nullable stop-loss fields.
                stmt.bindDouble(12, pValue.getStoploss());
                stmt.bindDouble(13, pValue.getTarget());
                stmt.bindDouble(14, pValue.getTrailing_stoploss());
                final int _tmp;
                // Trailing flag stored as 1 or 0 at parameter 15.
                _tmp = pValue.isTrailing() ? 1 : 0;
                stmt.bindLong(15, _tmp);
                if (pValue.getValidity() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, pValue.getValidity());
                }
                if (pValue.getProduct() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, pValue.getProduct());
                }
                if (pValue.getClient_id() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, pValue.getClient_id());
                }
                // user_order_id is a number in OrderRequest and goes in with bindLong, whereas
                // Order keeps its user_order_id as a String.
                stmt.bindLong(19, pValue.getUser_order_id());
                // Bound as a long here; the Order adapter binds its market_protection_percentage
                // as a double.
                stmt.bindLong(20, pValue.getMarket_protection_percentage());
                if (pValue.getDevice() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, pValue.getDevice());
                }
                if (pValue.getLegOrderIndicator() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, pValue.getLegOrderIndicator());
                }
                if (pValue.getLast_activity_reference() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, pValue.getLast_activity_reference());
                }
                // The last two parameters, 24 and 25, are the filled and remaining quantities,
                // both primitive ints.
                stmt.bindLong(24, pValue.getFilled_quantity());
                stmt.bindLong(25, pValue.getRemaining_quantity());
            }
        };
        // Writes the whole app config as one row. Scalar flags become 1/0, while lists and nested
        // objects become JSON text so they fit in single TEXT columns.
        this.__insertionAdapterOfAppConfigResponse = new EntityInsertionAdapter<AppConfigResponse>(__db) {
            @Override
            public String createQuery() {
                // Thirty-one columns. With INSERT OR REPLACE, a second insert that clashes on the
                // table's key replaces the earlier config row instead of failing.
                return "INSERT OR REPLACE INTO `Config` (`createdAt`,`exchange`,`chart_iq_enable`,`isScreenerAvailable`,`isEDisEnabled`,`isUnblockUserEnable`,`isContractDetailsEnable`,`isExchangeMsgEnable`,`isPledgeEnabled`,`isEPledgeEnabled`,`isFundV2Enabled`,`isNonPrimus`,`isBiometricEnable`,`isTechnicalDetailsEnable`,`isOptionChainEnable`,`isUserSettingsEnable`,`includeUsedQty`,`includePledgeQty`,`useApiForFund`,`isBasketOrderEnable`,`isDprEnable`,`holdingPnlSwitch`,`isGTTEnable`,`isMarginCalculatorEnable`,`dashboard_items`,`drawer`,`two_fa_types`,`pinned_instruments`,`register_user`,`support_url`,`stock_widget`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppConfigResponse pValue) {
                // createdAt is written with bindLong; getConfig reads it back with getInt.
                stmt.bindLong(1, pValue.getCreatedAt());
                final String _tmp;
                // The anonymous TypeToken subclass keeps the generic type List<Exchange> at
                // runtime, so Gson serialises each element as an Exchange. For a null list, Gson
                // writes the JSON text null, which fromJson on the read side turns back into null.
                _tmp = new Gson().toJson(pValue.getExchange(), new TypeToken<List<Exchange>>() {}.getType());
                // Guards against a null JSON string so bindString is never handed null.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final int _tmp_1;
                // From here to parameter 24 each feature flag is written as 1 or 0 in the same
                // order as the column list: chart_iq_enable at 3 through isMarginCalculatorEnable
                // at 24. Reordering a line here without reordering the SQL would store flags in
                // the wrong columns.
                _tmp_1 = pValue.getChart_iq_enable() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                final int _tmp_2;
                _tmp_2 = pValue.isScreenerAvailable() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final int _tmp_3;
                _tmp_3 = pValue.isEDisEnabled() ? 1 : 0;
                stmt.bindLong(5, _tmp_3);
                final int _tmp_4;
                _tmp_4 = pValue.isUnblockUserEnable() ? 1 : 0;
                stmt.bindLong(6, _tmp_4);
                final int _tmp_5;
                _tmp_5 = pValue.isContractDetailsEnable() ? 1 : 0;
                stmt.bindLong(7, _tmp_5);
                final int _tmp_6;
                _tmp_6 = pValue.isExchangeMsgEnable() ? 1 : 0;
                stmt.bindLong(8, _tmp_6);
                final int _tmp_7;
                _tmp_7 = pValue.isPledgeEnabled() ? 1 : 0;
                stmt.bindLong(9, _tmp_7);
                final int _tmp_8;
                _tmp_8 = pValue.isEPledgeEnabled() ? 1 : 0;
                stmt.bindLong(10, _tmp_8);
                final int _tmp_9;
                _tmp_9 = pValue.isFundV2Enabled() ? 1 : 0;
                stmt.bindLong(11, _tmp_9);
                final int _tmp_10;
                _tmp_10 = pValue.isNonPrimus() ? 1 : 0;
                stmt.bindLong(12, _tmp_10);
                final int _tmp_11;
                _tmp_11 = pValue.isBiometricEnable() ? 1 : 0;
                stmt.bindLong(13, _tmp_11);
                final int _tmp_12;
                _tmp_12 = pValue.isTechnicalDetailsEnable() ? 1 : 0;
                stmt.bindLong(14, _tmp_12);
                final int _tmp_13;
                _tmp_13 = pValue.isOptionChainEnable() ? 1 : 0;
                stmt.bindLong(15, _tmp_13);
                final int _tmp_14;
                _tmp_14 = pValue.isUserSettingsEnable() ? 1 : 0;
                stmt.bindLong(16, _tmp_14);
                final int _tmp_15;
                _tmp_15 = pValue.getIncludeUsedQty() ? 1 : 0;
                stmt.bindLong(17, _tmp_15);
                final int _tmp_16;
                _tmp_16 = pValue.getIncludePledgeQty() ? 1 : 0;
                stmt.bindLong(18, _tmp_16);
                final int _tmp_17;
                _tmp_17 = pValue.getUseApiForFund() ? 1 : 0;
                stmt.bindLong(19, _tmp_17);
                final int _tmp_18;
                _tmp_18 = pValue.isBasketOrderEnable() ? 1 : 0;
                stmt.bindLong(20, _tmp_18);
                final int _tmp_19;
                _tmp_19 = pValue.isDprEnable() ? 1 : 0;
                stmt.bindLong(21, _tmp_19);
                final int _tmp_20;
                _tmp_20 = pValue.getHoldingPnlSwitch() ? 1 : 0;
                stmt.bindLong(22, _tmp_20);
                final int _tmp_21;
                _tmp_21 = pValue.isGTTEnable() ? 1 : 0;
                stmt.bindLong(23, _tmp_21);
                final int _tmp_22;
                _tmp_22 = pValue.isMarginCalculatorEnable() ? 1 : 0;
                stmt.bindLong(24, _tmp_22);
                final String _tmp_23;
                // The dashboard items go out as a JSON array of strings. getConfig reads them back
                // through the string-list converter rather than through Gson.
                _tmp_23 = new Gson().toJson(pValue.getDashboard_items(), new TypeToken<List<String>>() {}.getType());
                if (_tmp_23 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_23);
                }
                final String _tmp_24;
                // The drawer is serialised with the ArrayList<Drawer> type, and getConfig
                // deserialises it with the same type token, so both sides agree on the element
                // class.
                _tmp_24 = new Gson().toJson(pValue.getDrawer(), new TypeToken<ArrayList<Drawer>>() {}.getType());
                if (_tmp_24 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_24);
                }
                final String _tmp_25;
                // two_fa_types is stored like dashboard_items, as JSON text, and read back through
                // the string-list converter.
                _tmp_25 = new Gson().toJson(pValue.getTwo_fa_types(), new TypeToken<List<String>>() {}.getType());
                if (_tmp_25 == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, _tmp_25);
                }
                final String _tmp_26;
                // Pinned instruments become a JSON array of Instrument objects, read back by
                // getConfig with the matching ArrayList<Instrument> token.
                _tmp_26 = new Gson().toJson(pValue.getPinned_instruments(), new TypeToken<ArrayList<Instrument>>() {}.getType());
                if (_tmp_26 == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, _tmp_26);
                }
                // For the nested RegisterUser the null case is handled before Gson runs, so a
                // missing value stays SQL NULL rather than the text null. getConfig checks for
                // NULL and skips parsing.
                final RegisterUser _tmpRegister_user = pValue.getRegister_user();
                final String _tmp_27;
                if (_tmpRegister_user == null) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = new Gson().toJson(_tmpRegister_user, new TypeToken<RegisterUser>() {}.getType());
                }
                if (_tmp_27 == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, _tmp_27);
                }
                // support_url is a plain string column with the usual null-to-NULL handling.
                if (pValue.getSupport_url() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, pValue.getSupport_url());
                }
                // Same null-first handling as register_user, so an absent stock widget is stored
                // as SQL NULL and read back as null.
                final StockWidget _tmpStock_widget = pValue.getStock_widget();
                final String _tmp_28;
                if (_tmpStock_widget == null) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = new Gson().toJson(_tmpStock_widget, new TypeToken<StockWidget>() {}.getType());
                }
                if (_tmp_28 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, _tmp_28);
                }
            }
        };
        // Writes holdings. insertHoldings hands it a whole list, so every holding in one call uses
        // this same compiled statement.
        this.__insertionAdapterOfHolding = new EntityInsertionAdapter<Holding>(__db) {
            @Override
            public String createQuery() {
                // Thirty columns in the order the Holding constructor takes them, which is also
                // the order every reader passes values back. A holding that clashes on the table's
                // key replaces the stored one.
                return "INSERT OR REPLACE INTO `Holdings` (`branch_code`,`buy_avg`,`buy_avg_mtm`,`exchange`,`isin`,`ltp`,`previous_close`,`quantity`,`symbol`,`t0_price`,`t0_quantity`,`t1_price`,`t1_quantity`,`t2_price`,`t2_quantity`,`token`,`actual_buy_avg`,`trading_symbol`,`used_quantity`,`calculateMtm`,`calculatedPnL`,`calculatedPChangeForMTM`,`calculatedPChangeForPnL`,`display_qty`,`free_quantity`,`pending_quantity`,`pledge_quantity`,`today_pledge_quantity`,`today_unpledge_quantity`,`pledge_allow`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Holding pValue) {
                if (pValue.getBranch_code() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, pValue.getBranch_code());
                }
                // buy_avg and buy_avg_mtm are primitive doubles, bound without null checks.
                stmt.bindDouble(2, pValue.getBuy_avg());
                stmt.bindDouble(3, pValue.getBuy_avg_mtm());
                if (pValue.getExchange() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, pValue.getExchange());
                }
                if (pValue.getIsin() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, pValue.getIsin());
                }
                stmt.bindDouble(6, pValue.getLtp());
                stmt.bindDouble(7, pValue.getPrevious_close());
                // quantity is the column that getHoldingsByQuantityAsc and
                // getHoldingsByQuantityDesc sort on.
                stmt.bindLong(8, pValue.getQuantity());
                if (pValue.getSymbol() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, pValue.getSymbol());
                }
                // Three price and quantity pairs, t0 to t2, stored as double and int alternately
                // at parameters 10 to 15.
                stmt.bindDouble(10, pValue.getT0_price());
                stmt.bindLong(11, pValue.getT0_quantity());
                stmt.bindDouble(12, pValue.getT1_price());
                stmt.bindLong(13, pValue.getT1_quantity());
                stmt.bindDouble(14, pValue.getT2_price());
                stmt.bindLong(15, pValue.getT2_quantity());
                if (pValue.getToken() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, pValue.getToken());
                }
                stmt.bindDouble(17, pValue.getActual_buy_avg());
                if (pValue.getTrading_symbol() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, pValue.getTrading_symbol());
                }
                stmt.bindLong(19, pValue.getUsed_quantity());
                // These four calculated values are the columns updateMtm overwrites later.
                // calculateMtm is also the sort key of the MTM page queries.
                stmt.bindDouble(20, pValue.getCalculateMtm());
                stmt.bindDouble(21, pValue.getCalculatedPnL());
                stmt.bindDouble(22, pValue.getCalculatedPChangeForMTM());
                stmt.bindDouble(23, pValue.getCalculatedPChangeForPnL());
                stmt.bindLong(24, pValue.getDisplay_qty());
                stmt.bindLong(25, pValue.getFree_quantity());
                stmt.bindLong(26, pValue.getPending_quantity());
                stmt.bindLong(27, pValue.getPledge_quantity());
                stmt.bindLong(28, pValue.getToday_pledge_quantity());
                stmt.bindLong(29, pValue.getToday_unpledge_quantity());
                final int _tmp;
                // pledge_allow is the last column and is stored as 1 or 0.
                _tmp = pValue.getPledge_allow() ? 1 : 0;
                stmt.bindLong(30, _tmp);
            }
        };
        // Deletes every row of OrderNotification; it has no WHERE clause and no parameters.
        this.__preparedStmtOfDeleteOrderNotification = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OrderNotification";
                return _query;
            }
        };
        // Deletes every row of LastPlacedOrders.
        this.__preparedStmtOfDeleteLastPlacedOrders = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LastPlacedOrders";
                return _query;
            }
        };
        // allocated but never used
        new AtomicBoolean(false);
        // Written in lower case, but SQLite matches table names without regard to case, so this
        // empties the same Holdings table the other statements use.
        this.__preparedStmtOfDeleteHoldings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM holdings";
                return _query;
            }
        };
        // Rewrites the four calculated columns for holdings whose exchange and token match. LIKE
        // in SQLite ignores ASCII case and treats % and _ as wildcards, so a token containing %
        // would match more than one row.
        this.__preparedStmtOfUpdateMtm = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is four doubles for the SET clause and then exchange and token
                // for the WHERE clause; updateMtm binds indices 1 to 6 in exactly that order.
                final String _query = "UPDATE Holdings SET calculateMtm = ? ,calculatedPnL= ?,calculatedPChangeForMTM= ?,calculatedPChangeForPnL= ?  WHERE exchange LIKE ? AND token LIKE ? ";
                return _query;
            }
        };
    }

    @Override
    public void insertOrderNotification(final Order orderNotification) {
        // Room's check that this blocking call is not made from inside a coroutine-based
        // transaction, where it could block or deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOrder.insert(orderNotification);
            // Marking success must come after the insert and before endTransaction; endTransaction
            // commits only if this ran.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLastPlacedOrder(final OrderRequest orderRequest) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastPlacedOrder.insert(orderRequest);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertHoldings(final List<Holding> holdings) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHolding.insert(holdings);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearOrderNotifications() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is borrowed before the transaction starts and returned in the
        // finally block, so it is handed back even if the delete throws and the next caller can
        // reuse the compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderNotification.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which this method does not
            // use.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement stays borrowed until the
            // transaction has finished.
            __preparedStmtOfDeleteOrderNotification.release(_stmt);
        }
    }

    @Override
    public void clearLastPlacedOrders() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLastPlacedOrders.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteLastPlacedOrders.release(_stmt);
        }
    }

    @Override
    public void clearHoldings() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHoldings.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteHoldings.release(_stmt);
        }
    }

    @Override
    public int updateMtm(final String exchange, final String token, final double calculatedMtm,
            final double calculatedPnL, final double calculatedPChangeForMTM,
            final double calculatedPChangeForPnL) {
        __db.assertNotSuspendingTransaction();
        // Binding happens on the borrowed statement before the transaction begins. Every index is
        // rebound on each call, so values left over from an earlier call never leak into this one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMtm.acquire();
        int _argIndex = 1;
        // The four doubles fill the SET clause in order: MTM, PnL, then the two percentage
        // changes. Swapping two of these lines would store values in the wrong columns without any
        // error.
        _stmt.bindDouble(_argIndex, calculatedMtm);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, calculatedPnL);
        _argIndex = 3;
        _stmt.bindDouble(_argIndex, calculatedPChangeForMTM);
        _argIndex = 4;
        _stmt.bindDouble(_argIndex, calculatedPChangeForPnL);
        _argIndex = 5;
        // A null exchange is bound as NULL. Any comparison with NULL in SQLite is neither true nor
        // false, so no row matches and the method returns 0.
        if (exchange == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, exchange);
        }
        _argIndex = 6;
        // A null token has the same effect as a null exchange: nothing is updated.
        if (token == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, token);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete gives the changed-row count as an int, which is boxed here and
            // unboxed on return.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMtm.release(_stmt);
        }
    }

    @Override
    public List<Holding> getHoldingsByMtmAsc(final int direction) {
        // OFFSET is the page number times ten. Direction 0 gives rows 1 to 10, and direction 2
        // skips 20 rows and gives rows 21 to 30. Past the last row the result is an empty list.
        final String _sql = "SELECT * FROM Holdings ORDER BY calculateMtm ASC LIMIT 10 OFFSET ?*10";
        // Borrows a pooled query object with room for one argument; the finally block releases it
        // back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound as a long, so SQLite does the times-ten multiplication in 64-bit integers and a
        // large page number cannot overflow a Java int.
        _statement.bindLong(_argIndex, direction);
        __db.assertNotSuspendingTransaction();
        // The false flag asks Room not to copy the cursor into memory first, and null means there
        // is no cancellation signal, so the query cannot be cancelled partway.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column position is looked up once, before the loop. getColumnIndexOrThrow
            // throws if the table lacks a column, so a schema that drops one fails here rather
            // than returning bad data.
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            // The list is sized from the cursor's row count, which is at most ten because of the
            // LIMIT.
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Holding _item;
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                // pledge_allow is read as an int and any non-zero value counts as true, matching
                // the 1/0 the adapter writes.
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                // Arguments are passed in the Holding constructor's order, which is the same order
                // as the insert adapter's column list. A reordered constructor would silently swap
                // fields of the same type.
                _item = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query are released in finally, so a thrown mapping error neither leaks
            // the cursor nor keeps the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Holding> getHoldingsByQuantityAsc(final int direction) {
        final String _sql = "SELECT * FROM Holdings ORDER BY quantity ASC LIMIT 10 OFFSET ?*10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, direction);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Holding _item;
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                _item = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Holding> getHoldingsBySymbolAsc(final int direction) {
        // LOWER makes the order ignore ASCII case, so apple sorts before Banana even though
        // uppercase letters sort first by raw code. A NULL symbol counts as smaller than any value
        // in SQLite and comes first.
        final String _sql = "SELECT * FROM Holdings ORDER BY LOWER(symbol) ASC LIMIT 10 OFFSET ?*10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, direction);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Holding _item;
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                _item = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Holding> getHoldingsByMtmDesc(final int direction) {
        final String _sql = "SELECT * FROM Holdings ORDER BY calculateMtm DESC LIMIT 10 OFFSET ?*10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, direction);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Holding _item;
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                _item = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Holding> getHoldingsByQuantityDesc(final int direction) {
        final String _sql = "SELECT * FROM Holdings ORDER BY quantity DESC LIMIT 10 OFFSET ?*10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, direction);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Holding _item;
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                _item = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Holding> getHoldingsBySymbolDesc(final int direction) {
        final String _sql = "SELECT * FROM Holdings ORDER BY LOWER(symbol) DESC LIMIT 10 OFFSET ?*10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, direction);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Holding _item;
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                _item = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Order>> getOrderNotifications() {
        // There is no LIMIT, so every stored notification is loaded on each refresh.
        final String _sql = "SELECT * FROM OrderNotification  order by order_entry_time desc";
        // The query object is acquired once and kept for the life of the LiveData. It is not
        // released after each run, because the callable re-executes the same statement on every
        // refresh.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the invalidation tracker which table to watch, and false means
        // each re-query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"OrderNotification"}, false, new Callable<List<Order>>() {
            @Override
            public List<Order> call() {
                // Runs again on each invalidation. There is no assertNotSuspendingTransaction here
                // because Room runs this callable itself instead of the caller running it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRejectionReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejection_reason");
                    final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "login_id");
                    final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
                    final int _cursorIndexOfFilledQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "filled_quantity");
                    final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "validity");
                    final int _cursorIndexOfOrderSide = CursorUtil.getColumnIndexOrThrow(_cursor, "order_side");
                    final int _cursorIndexOfMarketProtectionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "market_protection_percentage");
                    final int _cursorIndexOfInstrumentToken = CursorUtil.getColumnIndexOrThrow(_cursor, "instrument_token");
                    final int _cursorIndexOfOrderEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_entry_time");
                    final int _cursorIndexOfAmo = CursorUtil.getColumnIndexOrThrow(_cursor, "amo");
                    final int _cursorIndexOfTriggerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger_price");
                    final int _cursorIndexOfDisclosedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "disclosed_quantity");
                    final int _cursorIndexOfAveragePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "average_price");
                    final int _cursorIndexOfRemainingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_quantity");
                    final int _cursorIndexOfOmsOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "oms_order_id");
                    final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "order_status");
                    final int _cursorIndexOfUserOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_order_id");
                    final int _cursorIndexOfAverageTradePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "average_trade_price");
                    final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "lot_size");
                    final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
                    final int _cursorIndexOfExchangeOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_order_id");
                    final int _cursorIndexOfTradePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_price");
                    final int _cursorIndexOfDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfProCli = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_cli");
                    final int _cursorIndexOfOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "order_type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfExecutionType = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_type");
                    final int _cursorIndexOfSpreadToken = CursorUtil.getColumnIndexOrThrow(_cursor, "spread_token");
                    final int _cursorIndexOfExchangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_time");
                    final int _cursorIndexOfIsTrailing = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trailing");
                    final int _cursorIndexOfStopLossValue = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_loss_value");
                    final int _cursorIndexOfTrailingStopLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "trailing_stop_loss");
                    final int _cursorIndexOfSquareOffValue = CursorUtil.getColumnIndexOrThrow(_cursor, "square_off_value");
                    final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "display_time");
                    final int _cursorIndexOfLegOrderIndicator = CursorUtil.getColumnIndexOrThrow(_cursor, "leg_order_indicator");
                    final int _cursorIndexOfNnfId = CursorUtil.getColumnIndexOrThrow(_cursor, "nnf_id");
                    final int _cursorIndexOfLastActivityReference = CursorUtil.getColumnIndexOrThrow(_cursor, "last_activity_reference");
                    // Sized from the full row count, since this query has no page limit.
                    final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Order _item;
                        final String _tmpRejection_reason;
                        _tmpRejection_reason = _cursor.getString(_cursorIndexOfRejectionReason);
                        final String _tmpLogin_id;
                        _tmpLogin_id = _cursor.getString(_cursorIndexOfLoginId);
                        final String _tmpExchange;
                        _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                        final int _tmpFilled_quantity;
                        _tmpFilled_quantity = _cursor.getInt(_cursorIndexOfFilledQuantity);
                        final String _tmpMode;
                        _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        final String _tmpValidity;
                        _tmpValidity = _cursor.getString(_cursorIndexOfValidity);
                        final String _tmpOrder_side;
                        _tmpOrder_side = _cursor.getString(_cursorIndexOfOrderSide);
                        final double _tmpMarket_protection_percentage;
                        _tmpMarket_protection_percentage = _cursor.getDouble(_cursorIndexOfMarketProtectionPercentage);
                        final String _tmpInstrument_token;
                        _tmpInstrument_token = _cursor.getString(_cursorIndexOfInstrumentToken);
                        final long _tmpOrder_entry_time;
                        _tmpOrder_entry_time = _cursor.getLong(_cursorIndexOfOrderEntryTime);
                        final boolean _tmpAmo;
                        final int _tmp;
                        // amo comes back true for any non-zero stored value.
                        _tmp = _cursor.getInt(_cursorIndexOfAmo);
                        _tmpAmo = _tmp != 0;
                        final double _tmpTrigger_price;
                        _tmpTrigger_price = _cursor.getDouble(_cursorIndexOfTriggerPrice);
                        final int _tmpDisclosed_quantity;
                        _tmpDisclosed_quantity = _cursor.getInt(_cursorIndexOfDisclosedQuantity);
                        final double _tmpAverage_price;
                        _tmpAverage_price = _cursor.getDouble(_cursorIndexOfAveragePrice);
                        final int _tmpRemaining_quantity;
                        _tmpRemaining_quantity = _cursor.getInt(_cursorIndexOfRemainingQuantity);
                        final String _tmpOms_order_id;
                        _tmpOms_order_id = _cursor.getString(_cursorIndexOfOmsOrderId);
                        final String _tmpOrder_status;
                        _tmpOrder_status = _cursor.getString(_cursorIndexOfOrderStatus);
                        final String _tmpUser_order_id;
                        _tmpUser_order_id = _cursor.getString(_cursorIndexOfUserOrderId);
                        final double _tmpAverage_trade_price;
                        _tmpAverage_trade_price = _cursor.getDouble(_cursorIndexOfAverageTradePrice);
                        final int _tmpLot_size;
                        _tmpLot_size = _cursor.getInt(_cursorIndexOfLotSize);
                        final String _tmpTrading_symbol;
                        _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                        final String _tmpExchange_order_id;
                        _tmpExchange_order_id = _cursor.getString(_cursorIndexOfExchangeOrderId);
                        final double _tmpTrade_price;
                        _tmpTrade_price = _cursor.getDouble(_cursorIndexOfTradePrice);
                        final double _tmpDeposit;
                        _tmpDeposit = _cursor.getDouble(_cursorIndexOfDeposit);
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final String _tmpPro_cli;
                        _tmpPro_cli = _cursor.getString(_cursorIndexOfProCli);
                        final String _tmpOrder_type;
                        _tmpOrder_type = _cursor.getString(_cursorIndexOfOrderType);
                        final double _tmpPrice;
                        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
                        final String _tmpProduct;
                        _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        final String _tmpExecution_type;
                        _tmpExecution_type = _cursor.getString(_cursorIndexOfExecutionType);
                        final String _tmpSpread_token;
                        _tmpSpread_token = _cursor.getString(_cursorIndexOfSpreadToken);
                        final long _tmpExchange_time;
                        _tmpExchange_time = _cursor.getLong(_cursorIndexOfExchangeTime);
                        final boolean _tmpIs_trailing;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrailing);
                        _tmpIs_trailing = _tmp_1 != 0;
                        // The three stop-loss style values are checked with isNull before reading,
                        // so a stored NULL becomes a null Double instead of 0.0. This keeps "not
                        // set" distinct from a real zero.
                        final Double _tmpStop_loss_value;
                        if (_cursor.isNull(_cursorIndexOfStopLossValue)) {
                            _tmpStop_loss_value = null;
                        } else {
                            _tmpStop_loss_value = _cursor.getDouble(_cursorIndexOfStopLossValue);
                        }
                        final Double _tmpTrailing_stop_loss;
                        if (_cursor.isNull(_cursorIndexOfTrailingStopLoss)) {
                            _tmpTrailing_stop_loss = null;
                        } else {
                            _tmpTrailing_stop_loss = _cursor.getDouble(_cursorIndexOfTrailingStopLoss);
                        }
                        final Double _tmpSquare_off_value;
                        if (_cursor.isNull(_cursorIndexOfSquareOffValue)) {
                            _tmpSquare_off_value = null;
                        } else {
                            _tmpSquare_off_value = _cursor.getDouble(_cursorIndexOfSquareOffValue);
                        }
                        final long _tmpDisplay_time;
                        _tmpDisplay_time = _cursor.getLong(_cursorIndexOfDisplayTime);
                        final String _tmpLeg_order_indicator;
                        _tmpLeg_order_indicator = _cursor.getString(_cursorIndexOfLegOrderIndicator);
                        final String _tmpNnf_id;
                        _tmpNnf_id = _cursor.getString(_cursorIndexOfNnfId);
                        final String _tmpLast_activity_reference;
                        _tmpLast_activity_reference = _cursor.getString(_cursorIndexOfLastActivityReference);
                        // The forty values are passed in the Order constructor's order, which
                        // mirrors the insert column list.
                        _item = new Order(_tmpRejection_reason,_tmpLogin_id,_tmpExchange,_tmpFilled_quantity,_tmpMode,_tmpValidity,_tmpOrder_side,_tmpMarket_protection_percentage,_tmpInstrument_token,_tmpOrder_entry_time,_tmpAmo,_tmpTrigger_price,_tmpDisclosed_quantity,_tmpAverage_price,_tmpRemaining_quantity,_tmpOms_order_id,_tmpOrder_status,_tmpUser_order_id,_tmpAverage_trade_price,_tmpLot_size,_tmpTrading_symbol,_tmpExchange_order_id,_tmpTrade_price,_tmpDeposit,_tmpQuantity,_tmpPro_cli,_tmpOrder_type,_tmpPrice,_tmpProduct,_tmpExecution_type,_tmpSpread_token,_tmpExchange_time,_tmpIs_trailing,_tmpStop_loss_value,_tmpTrailing_stop_loss,_tmpSquare_off_value,_tmpDisplay_time,_tmpLeg_order_indicator,_tmpNnf_id,_tmpLast_activity_reference);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query object must survive for later
                    // refreshes.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<Holding> getAllHoldings() {
        final String _sql = "SELECT * FROM Holdings";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Holding _item;
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                _item = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Holding getHolding(final String exchange, final String token) {
        // Unlike updateMtm's LIKE, = here compares case-sensitively and has no wildcards, so "nse"
        // will not find a row stored as "NSE". A null argument becomes NULL, which never equals
        // anything, so the result is null.
        final String _sql = "SELECT * FROM Holdings WHERE exchange=? AND token=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (exchange == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, exchange);
        }
        _argIndex = 2;
        if (token == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, token);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfBranchCode = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code");
            final int _cursorIndexOfBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg");
            final int _cursorIndexOfBuyAvgMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfIsin = CursorUtil.getColumnIndexOrThrow(_cursor, "isin");
            final int _cursorIndexOfLtp = CursorUtil.getColumnIndexOrThrow(_cursor, "ltp");
            final int _cursorIndexOfPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfT0Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price");
            final int _cursorIndexOfT0Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity");
            final int _cursorIndexOfT1Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price");
            final int _cursorIndexOfT1Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity");
            final int _cursorIndexOfT2Price = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price");
            final int _cursorIndexOfT2Quantity = CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfActualBuyAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg");
            final int _cursorIndexOfTradingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol");
            final int _cursorIndexOfUsedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity");
            final int _cursorIndexOfCalculateMtm = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm");
            final int _cursorIndexOfCalculatedPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL");
            final int _cursorIndexOfCalculatedPChangeForMTM = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM");
            final int _cursorIndexOfCalculatedPChangeForPnL = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL");
            final int _cursorIndexOfDisplayQty = CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty");
            final int _cursorIndexOfFreeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity");
            final int _cursorIndexOfPendingQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity");
            final int _cursorIndexOfPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity");
            final int _cursorIndexOfTodayPledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity");
            final int _cursorIndexOfTodayUnpledgeQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity");
            final int _cursorIndexOfPledgeAllow = CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow");
            final Holding _result;
            // Only the first row is mapped. If several rows share the exchange and token, the rest
            // are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpBranch_code;
                _tmpBranch_code = _cursor.getString(_cursorIndexOfBranchCode);
                final double _tmpBuy_avg;
                _tmpBuy_avg = _cursor.getDouble(_cursorIndexOfBuyAvg);
                final double _tmpBuy_avg_mtm;
                _tmpBuy_avg_mtm = _cursor.getDouble(_cursorIndexOfBuyAvgMtm);
                final String _tmpExchange;
                _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
                final String _tmpIsin;
                _tmpIsin = _cursor.getString(_cursorIndexOfIsin);
                final double _tmpLtp;
                _tmpLtp = _cursor.getDouble(_cursorIndexOfLtp);
                final double _tmpPrevious_close;
                _tmpPrevious_close = _cursor.getDouble(_cursorIndexOfPreviousClose);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final String _tmpSymbol;
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                final double _tmpT0_price;
                _tmpT0_price = _cursor.getDouble(_cursorIndexOfT0Price);
                final int _tmpT0_quantity;
                _tmpT0_quantity = _cursor.getInt(_cursorIndexOfT0Quantity);
                final double _tmpT1_price;
                _tmpT1_price = _cursor.getDouble(_cursorIndexOfT1Price);
                final int _tmpT1_quantity;
                _tmpT1_quantity = _cursor.getInt(_cursorIndexOfT1Quantity);
                final double _tmpT2_price;
                _tmpT2_price = _cursor.getDouble(_cursorIndexOfT2Price);
                final int _tmpT2_quantity;
                _tmpT2_quantity = _cursor.getInt(_cursorIndexOfT2Quantity);
                final String _tmpToken;
                _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final double _tmpActual_buy_avg;
                _tmpActual_buy_avg = _cursor.getDouble(_cursorIndexOfActualBuyAvg);
                final String _tmpTrading_symbol;
                _tmpTrading_symbol = _cursor.getString(_cursorIndexOfTradingSymbol);
                final int _tmpUsed_quantity;
                _tmpUsed_quantity = _cursor.getInt(_cursorIndexOfUsedQuantity);
                final double _tmpCalculateMtm;
                _tmpCalculateMtm = _cursor.getDouble(_cursorIndexOfCalculateMtm);
                final double _tmpCalculatedPnL;
                _tmpCalculatedPnL = _cursor.getDouble(_cursorIndexOfCalculatedPnL);
                final double _tmpCalculatedPChangeForMTM;
                _tmpCalculatedPChangeForMTM = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForMTM);
                final double _tmpCalculatedPChangeForPnL;
                _tmpCalculatedPChangeForPnL = _cursor.getDouble(_cursorIndexOfCalculatedPChangeForPnL);
                final int _tmpDisplay_qty;
                _tmpDisplay_qty = _cursor.getInt(_cursorIndexOfDisplayQty);
                final int _tmpFree_quantity;
                _tmpFree_quantity = _cursor.getInt(_cursorIndexOfFreeQuantity);
                final int _tmpPending_quantity;
                _tmpPending_quantity = _cursor.getInt(_cursorIndexOfPendingQuantity);
                final int _tmpPledge_quantity;
                _tmpPledge_quantity = _cursor.getInt(_cursorIndexOfPledgeQuantity);
                final int _tmpToday_pledge_quantity;
                _tmpToday_pledge_quantity = _cursor.getInt(_cursorIndexOfTodayPledgeQuantity);
                final int _tmpToday_unpledge_quantity;
                _tmpToday_unpledge_quantity = _cursor.getInt(_cursorIndexOfTodayUnpledgeQuantity);
                final boolean _tmpPledge_allow;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPledgeAllow);
                _tmpPledge_allow = _tmp != 0;
                _result = new Holding(_tmpBranch_code,_tmpBuy_avg,_tmpBuy_avg_mtm,_tmpExchange,_tmpIsin,_tmpLtp,_tmpPrevious_close,_tmpQuantity,_tmpSymbol,_tmpT0_price,_tmpT0_quantity,_tmpT1_price,_tmpT1_quantity,_tmpT2_price,_tmpT2_quantity,_tmpToken,_tmpActual_buy_avg,_tmpTrading_symbol,_tmpUsed_quantity,_tmpCalculateMtm,_tmpCalculatedPnL,_tmpCalculatedPChangeForMTM,_tmpCalculatedPChangeForPnL,_tmpDisplay_qty,_tmpFree_quantity,_tmpPending_quantity,_tmpPledge_quantity,_tmpToday_pledge_quantity,_tmpToday_unpledge_quantity,_tmpPledge_allow);
            } else {
                // An empty result gives null rather than an empty Holding, so callers must check
                // for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AppConfigResponse getConfig() {
        final String _sql = "SELECT * FROM Config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
            final int _cursorIndexOfChartIqEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_iq_enable");
            final int _cursorIndexOfIsScreenerAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isScreenerAvailable");
            final int _cursorIndexOfIsEDisEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEDisEnabled");
            final int _cursorIndexOfIsUnblockUserEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnblockUserEnable");
            final int _cursorIndexOfIsContractDetailsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isContractDetailsEnable");
            final int _cursorIndexOfIsExchangeMsgEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isExchangeMsgEnable");
            final int _cursorIndexOfIsPledgeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPledgeEnabled");
            final int _cursorIndexOfIsEPledgeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEPledgeEnabled");
            final int _cursorIndexOfIsFundV2Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFundV2Enabled");
            final int _cursorIndexOfIsNonPrimus = CursorUtil.getColumnIndexOrThrow(_cursor, "isNonPrimus");
            final int _cursorIndexOfIsBiometricEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBiometricEnable");
            final int _cursorIndexOfIsTechnicalDetailsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTechnicalDetailsEnable");
            final int _cursorIndexOfIsOptionChainEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isOptionChainEnable");
            final int _cursorIndexOfIsUserSettingsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserSettingsEnable");
            final int _cursorIndexOfIncludeUsedQty = CursorUtil.getColumnIndexOrThrow(_cursor, "includeUsedQty");
            final int _cursorIndexOfIncludePledgeQty = CursorUtil.getColumnIndexOrThrow(_cursor, "includePledgeQty");
            final int _cursorIndexOfUseApiForFund = CursorUtil.getColumnIndexOrThrow(_cursor, "useApiForFund");
            final int _cursorIndexOfIsBasketOrderEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isBasketOrderEnable");
            final int _cursorIndexOfIsDprEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDprEnable");
            final int _cursorIndexOfHoldingPnlSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "holdingPnlSwitch");
            final int _cursorIndexOfIsGTTEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isGTTEnable");
            final int _cursorIndexOfIsMarginCalculatorEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isMarginCalculatorEnable");
            final int _cursorIndexOfDashboardItems = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboard_items");
            final int _cursorIndexOfDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "drawer");
            final int _cursorIndexOfTwoFaTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "two_fa_types");
            final int _cursorIndexOfPinnedInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_instruments");
            final int _cursorIndexOfRegisterUser = CursorUtil.getColumnIndexOrThrow(_cursor, "register_user");
            final int _cursorIndexOfSupportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "support_url");
            final int _cursorIndexOfStockWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_widget");
            final AppConfigResponse _result;
            if(_cursor.moveToFirst()) {
                // AppConfigResponse is built with its no-argument constructor and then filled
                // through setters, unlike Holding and Order, which take every value in the
                // constructor.
                _result = new AppConfigResponse();
                final int _tmpCreatedAt;
                // createdAt is read back with getInt even though the adapter wrote it with
                // bindLong.
                _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
                _result.setCreatedAt(_tmpCreatedAt);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfExchange);
                final List<Exchange> _tmp_1;
                // Gson returns null for a null string and for the JSON text null, so a config
                // stored without an exchange list comes back with a null list. The TypeToken makes
                // the elements Exchange objects rather than generic maps.
                _tmp_1 = new Gson().fromJson(_tmp, new TypeToken<List<Exchange>>() {}.getType());
                _result.setExchange(_tmp_1);
                final boolean _tmpChart_iq_enable;
                final int _tmp_2;
                // Each flag below is rebuilt the same way: the stored 1/0 is read as an int and
                // compared with zero, then passed to the matching setter.
                _tmp_2 = _cursor.getInt(_cursorIndexOfChartIqEnable);
                _tmpChart_iq_enable = _tmp_2 != 0;
                _result.setChart_iq_enable(_tmpChart_iq_enable);
                final boolean _tmpIsScreenerAvailable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsScreenerAvailable);
                _tmpIsScreenerAvailable = _tmp_3 != 0;
                _result.setScreenerAvailable(_tmpIsScreenerAvailable);
                final boolean _tmpIsEDisEnabled;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsEDisEnabled);
                _tmpIsEDisEnabled = _tmp_4 != 0;
                _result.setEDisEnabled(_tmpIsEDisEnabled);
                final boolean _tmpIsUnblockUserEnable;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsUnblockUserEnable);
                _tmpIsUnblockUserEnable = _tmp_5 != 0;
                _result.setUnblockUserEnable(_tmpIsUnblockUserEnable);
                final boolean _tmpIsContractDetailsEnable;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsContractDetailsEnable);
                _tmpIsContractDetailsEnable = _tmp_6 != 0;
                _result.setContractDetailsEnable(_tmpIsContractDetailsEnable);
                final boolean _tmpIsExchangeMsgEnable;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsExchangeMsgEnable);
                _tmpIsExchangeMsgEnable = _tmp_7 != 0;
                _result.setExchangeMsgEnable(_tmpIsExchangeMsgEnable);
                final boolean _tmpIsPledgeEnabled;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsPledgeEnabled);
                _tmpIsPledgeEnabled = _tmp_8 != 0;
                _result.setPledgeEnabled(_tmpIsPledgeEnabled);
                final boolean _tmpIsEPledgeEnabled;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsEPledgeEnabled);
                _tmpIsEPledgeEnabled = _tmp_9 != 0;
                _result.setEPledgeEnabled(_tmpIsEPledgeEnabled);
                final boolean _tmpIsFundV2Enabled;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsFundV2Enabled);
                _tmpIsFundV2Enabled = _tmp_10 != 0;
                _result.setFundV2Enabled(_tmpIsFundV2Enabled);
                final boolean _tmpIsNonPrimus;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfIsNonPrimus);
                _tmpIsNonPrimus = _tmp_11 != 0;
                _result.setNonPrimus(_tmpIsNonPrimus);
                final boolean _tmpIsBiometricEnable;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsBiometricEnable);
                _tmpIsBiometricEnable = _tmp_12 != 0;
                _result.setBiometricEnable(_tmpIsBiometricEnable);
                final boolean _tmpIsTechnicalDetailsEnable;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsTechnicalDetailsEnable);
                _tmpIsTechnicalDetailsEnable = _tmp_13 != 0;
                _result.setTechnicalDetailsEnable(_tmpIsTechnicalDetailsEnable);
                final boolean _tmpIsOptionChainEnable;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsOptionChainEnable);
                _tmpIsOptionChainEnable = _tmp_14 != 0;
                _result.setOptionChainEnable(_tmpIsOptionChainEnable);
                final boolean _tmpIsUserSettingsEnable;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsUserSettingsEnable);
                _tmpIsUserSettingsEnable = _tmp_15 != 0;
                _result.setUserSettingsEnable(_tmpIsUserSettingsEnable);
                final boolean _tmpIncludeUsedQty;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIncludeUsedQty);
                _tmpIncludeUsedQty = _tmp_16 != 0;
                _result.setIncludeUsedQty(_tmpIncludeUsedQty);
                final boolean _tmpIncludePledgeQty;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfIncludePledgeQty);
                _tmpIncludePledgeQty = _tmp_17 != 0;
                _result.setIncludePledgeQty(_tmpIncludePledgeQty);
                final boolean _tmpUseApiForFund;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfUseApiForFund);
                _tmpUseApiForFund = _tmp_18 != 0;
                _result.setUseApiForFund(_tmpUseApiForFund);
                final boolean _tmpIsBasketOrderEnable;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfIsBasketOrderEnable);
                _tmpIsBasketOrderEnable = _tmp_19 != 0;
                _result.setBasketOrderEnable(_tmpIsBasketOrderEnable);
                final boolean _tmpIsDprEnable;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfIsDprEnable);
                _tmpIsDprEnable = _tmp_20 != 0;
                _result.setDprEnable(_tmpIsDprEnable);
                final boolean _tmpHoldingPnlSwitch;
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfHoldingPnlSwitch);
                _tmpHoldingPnlSwitch = _tmp_21 != 0;
                _result.setHoldingPnlSwitch(_tmpHoldingPnlSwitch);
                final boolean _tmpIsGTTEnable;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfIsGTTEnable);
                _tmpIsGTTEnable = _tmp_22 != 0;
                _result.setGTTEnable(_tmpIsGTTEnable);
                final boolean _tmpIsMarginCalculatorEnable;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfIsMarginCalculatorEnable);
                _tmpIsMarginCalculatorEnable = _tmp_23 != 0;
                _result.setMarginCalculatorEnable(_tmpIsMarginCalculatorEnable);
                final String _tmp_24;
                _tmp_24 = _cursor.getString(_cursorIndexOfDashboardItems);
                final List<String> _tmp_25;
                // dashboard_items was written as a Gson JSON array but is parsed here by the
                // string-list converter, so both must agree on the text format for the list to
                // round-trip.
                _tmp_25 = __stringListConverter.parseStringList(_tmp_24);
                _result.setDashboard_items(_tmp_25);
                final String _tmp_26;
                _tmp_26 = _cursor.getString(_cursorIndexOfDrawer);
                final ArrayList<Drawer> _tmp_27;
                // The drawer is parsed with the same ArrayList<Drawer> token used when it was
                // written.
                _tmp_27 = new Gson().fromJson(_tmp_26, new TypeToken<ArrayList<Drawer>>() {}.getType());
                _result.setDrawer(_tmp_27);
                final String _tmp_28;
                _tmp_28 = _cursor.getString(_cursorIndexOfTwoFaTypes);
                final List<String> _tmp_29;
                // two_fa_types goes through the same converter as dashboard_items.
                _tmp_29 = __stringListConverter.parseStringList(_tmp_28);
                _result.setTwo_fa_types(_tmp_29);
                final String _tmp_30;
                _tmp_30 = _cursor.getString(_cursorIndexOfPinnedInstruments);
                final ArrayList<Instrument> _tmp_31;
                // Pinned instruments are parsed with the ArrayList<Instrument> token used on
                // insert.
                _tmp_31 = new Gson().fromJson(_tmp_30, new TypeToken<ArrayList<Instrument>>() {}.getType());
                _result.setPinned_instruments(_tmp_31);
                final String _tmp_32;
                _tmp_32 = _cursor.getString(_cursorIndexOfRegisterUser);
                final RegisterUser _tmp_33;
                // A SQL NULL register_user skips Gson entirely, matching the null-first handling
                // on insert.
                if (_tmp_32 == null) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = new Gson().fromJson(_tmp_32, new TypeToken<RegisterUser>() {}.getType());
                }
                _result.setRegister_user(_tmp_33);
                final String _tmpSupport_url;
                // support_url is copied straight through, and a NULL column gives a null string.
                _tmpSupport_url = _cursor.getString(_cursorIndexOfSupportUrl);
                _result.setSupport_url(_tmpSupport_url);
                final String _tmp_34;
                _tmp_34 = _cursor.getString(_cursorIndexOfStockWidget);
                final StockWidget _tmp_35;
                // Same NULL handling as register_user, for the stock widget.
                if (_tmp_34 == null) {
                    _tmp_35 = null;
                } else {
                    _tmp_35 = new Gson().fromJson(_tmp_34, new TypeToken<StockWidget>() {}.getType());
                }
                _result.setStock_widget(_tmp_35);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertConfig(final AppConfigResponse config) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppConfigResponse.insert(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Holding> getHoldingsPage(final int page) {
        // Unsorted, in pages of 10 like the sorted queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Holdings LIMIT 10 OFFSET ?*10", 1);
        // Page 0 gives the first ten rows SQLite returns and page 3 skips thirty. With no ORDER
        // BY, which rows fall on which page depends on SQLite's scan order.
        _statement.bindLong(1, page);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The result is at most ten holdings, and an empty list when the page is past the end.
            final List<Holding> _result = new ArrayList<Holding>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // pledge_allow, the last argument, is rebuilt as true for any non-zero value, like
                // the other readers.
                _result.add(new Holding(
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "branch_code")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "buy_avg_mtm")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "exchange")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "isin")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "ltp")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "previous_close")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "quantity")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "symbol")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "t0_price")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "t0_quantity")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "t1_price")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "t1_quantity")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "t2_price")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "t2_quantity")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "token")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "actual_buy_avg")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "trading_symbol")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "used_quantity")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "calculateMtm")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPnL")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForMTM")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedPChangeForPnL")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "display_qty")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "free_quantity")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pending_quantity")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_quantity")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "today_pledge_quantity")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "today_unpledge_quantity")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "pledge_allow")) != 0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Holding>> getHoldings() {
        // Re-reads every holding whenever the Holdings table changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Holdings"}, false, new Callable<List<Holding>>() {
            @Override
            public List<Holding> call() {
                // Delegates to getAllHoldings, which acquires and releases its own query on every
                // refresh, so the mapping logic lives in one place.
                return getAllHoldings();
            }
        });
    }
}
