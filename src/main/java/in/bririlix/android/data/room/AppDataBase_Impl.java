package in.bririlix.android.data.room;

import android.content.Context;

import app.data.types.ReservedMarker;
import app.data.types.TradeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import r.v.f;
import r.v.h;

/**
 * Binds the four tables OrderNotification, LastPlacedOrders, Config and Holdings. It creates and
 * checks their layout on open, and hands out a single lazily built DAO.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * volatile is required for the double-checked locking below. Without it, a thread on the
     * unlocked path could see a reference to a DAO that is not yet fully constructed.
     */
    public volatile ReservedMarker dao;

    @Override
    public r.x.a.c e(r.v.a configuration) {
        // Both callbacks below operate on the same four tables, plus the one-row hash table. Any
        // schema change must touch creation, validation and the hash strings together.
        h openHelper = new h(configuration, new h.a(32) {
            // Creates every table of the schema and records its identity hash.
            @Override
            public void a(r.x.a.b db) {
                ((r.x.a.f.a) db).e.execSQL("CREATE TABLE IF NOT EXISTS `OrderNotification` (`rejection_reason` TEXT NOT NULL, `login_id` TEXT NOT NULL, `exchange` TEXT NOT NULL, `filled_quantity` INTEGER NOT NULL, `mode` TEXT NOT NULL, `validity` TEXT NOT NULL, `order_side` TEXT NOT NULL, `market_protection_percentage` REAL NOT NULL, `instrument_token` TEXT NOT NULL, `order_entry_time` INTEGER NOT NULL, `amo` INTEGER NOT NULL, `trigger_price` REAL NOT NULL, `disclosed_quantity` INTEGER NOT NULL, `average_price` REAL NOT NULL, `remaining_quantity` INTEGER NOT NULL, `oms_order_id` TEXT NOT NULL, `order_status` TEXT NOT NULL, `user_order_id` TEXT NOT NULL, `average_trade_price` REAL NOT NULL, `lot_size` INTEGER NOT NULL, `trading_symbol` TEXT NOT NULL, `exchange_order_id` TEXT NOT NULL, `trade_price` REAL NOT NULL, `deposit` REAL NOT NULL, `quantity` INTEGER NOT NULL, `pro_cli` TEXT NOT NULL, `order_type` TEXT NOT NULL, `price` REAL NOT NULL, `product` TEXT NOT NULL, `execution_type` TEXT, `spread_token` TEXT, `exchange_time` INTEGER NOT NULL, `is_trailing` INTEGER NOT NULL, `stop_loss_value` REAL, `trailing_stop_loss` REAL, `square_off_value` REAL, `display_time` INTEGER NOT NULL, `leg_order_indicator` TEXT, `nnf_id` TEXT, `last_activity_reference` TEXT, PRIMARY KEY(`oms_order_id`))");
                // IF NOT EXISTS lets these statements rerun on an existing file without failing.
                // It also means a table already on disk keeps its old columns, which only the
                // check below will catch.
                r.x.a.f.a frameworkDb = (r.x.a.f.a) db;
                // The primary key is `exchange`, not `oms_order_id`, so this table holds at most
                // one row per exchange value. A second order on the same exchange collides with
                // the first.
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `LastPlacedOrders` (`oms_order_id` TEXT NOT NULL, `exchangeOrderId` TEXT NOT NULL, `order` TEXT NOT NULL, `exchange` TEXT NOT NULL, `orderType` TEXT NOT NULL, `instrumentToken` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `disclosed_quantity` INTEGER NOT NULL, `price` REAL NOT NULL, `order_side` TEXT NOT NULL, `trigger_price` REAL NOT NULL, `stoploss` REAL NOT NULL, `target` REAL NOT NULL, `trailing_stoploss` REAL NOT NULL, `isTrailing` INTEGER NOT NULL, `validity` TEXT NOT NULL, `product` TEXT NOT NULL, `client_id` TEXT NOT NULL, `user_order_id` INTEGER NOT NULL, `market_protection_percentage` INTEGER NOT NULL, `device` TEXT NOT NULL, `legOrderIndicator` TEXT, `last_activity_reference` TEXT NOT NULL, `filled_quantity` INTEGER NOT NULL, `remaining_quantity` INTEGER NOT NULL, PRIMARY KEY(`exchange`))");
                // Keyed on `createdAt`, so two rows with the same value collide. Rows with
                // different values accumulate rather than replace each other.
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`createdAt` INTEGER NOT NULL, `exchange` TEXT NOT NULL, `chart_iq_enable` INTEGER NOT NULL, `isScreenerAvailable` INTEGER NOT NULL, `isEDisEnabled` INTEGER NOT NULL, `isUnblockUserEnable` INTEGER NOT NULL, `isContractDetailsEnable` INTEGER NOT NULL, `isExchangeMsgEnable` INTEGER NOT NULL, `isPledgeEnabled` INTEGER NOT NULL, `isEPledgeEnabled` INTEGER NOT NULL, `isFundV2Enabled` INTEGER NOT NULL, `isNonPrimus` INTEGER NOT NULL, `isBiometricEnable` INTEGER NOT NULL, `isTechnicalDetailsEnable` INTEGER NOT NULL, `isOptionChainEnable` INTEGER NOT NULL, `isUserSettingsEnable` INTEGER NOT NULL, `includeUsedQty` INTEGER NOT NULL, `includePledgeQty` INTEGER NOT NULL, `useApiForFund` INTEGER NOT NULL, `isBasketOrderEnable` INTEGER NOT NULL, `isDprEnable` INTEGER NOT NULL, `holdingPnlSwitch` INTEGER NOT NULL, `isGTTEnable` INTEGER NOT NULL, `isMarginCalculatorEnable` INTEGER NOT NULL, `dashboard_items` TEXT NOT NULL, `drawer` TEXT NOT NULL, `two_fa_types` TEXT NOT NULL, `pinned_instruments` TEXT, `register_user` TEXT, `support_url` TEXT, `stock_widget` TEXT, PRIMARY KEY(`createdAt`))");
                // Keyed on `isin` alone, so one row per isin whatever its `exchange`. A second row
                // with the same isin collides with the first.
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `Holdings` (`branch_code` TEXT NOT NULL, `buy_avg` REAL NOT NULL, `buy_avg_mtm` REAL NOT NULL, `exchange` TEXT NOT NULL, `isin` TEXT NOT NULL, `ltp` REAL NOT NULL, `previous_close` REAL NOT NULL, `quantity` INTEGER NOT NULL, `symbol` TEXT NOT NULL, `t0_price` REAL NOT NULL, `t0_quantity` INTEGER NOT NULL, `t1_price` REAL NOT NULL, `t1_quantity` INTEGER NOT NULL, `t2_price` REAL NOT NULL, `t2_quantity` INTEGER NOT NULL, `token` TEXT NOT NULL, `actual_buy_avg` REAL NOT NULL, `trading_symbol` TEXT NOT NULL, `used_quantity` INTEGER NOT NULL, `calculateMtm` REAL NOT NULL, `calculatedPnL` REAL NOT NULL, `calculatedPChangeForMTM` REAL NOT NULL, `calculatedPChangeForPnL` REAL NOT NULL, `display_qty` INTEGER NOT NULL, `free_quantity` INTEGER NOT NULL, `pending_quantity` INTEGER NOT NULL, `pledge_quantity` INTEGER NOT NULL, `today_pledge_quantity` INTEGER NOT NULL, `today_unpledge_quantity` INTEGER NOT NULL, `pledge_allow` INTEGER NOT NULL, PRIMARY KEY(`isin`))");
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 makes INSERT OR REPLACE overwrite one row, so this table only
                // ever holds one hash. The hash must stay identical to the first hash string
                // passed with this callback; change both together whenever any CREATE statement
                // changes.
                frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ad0a871c86f68f2c6fae484b9c4350f')");
            }

            // Checks that each table on disk matches the expected schema.
            @Override
            public h.b b(r.x.a.b db) {
                // Each expected column set must list exactly the columns of its CREATE statement.
                // The third argument tracks NOT NULL, and the fourth is 1 only on the PRIMARY KEY
                // column. A column added, renamed or retyped in one place but not the other makes
                // validation fail. Capacities equal the column counts: 40 here, then 25, 31 and
                // 30.
                HashMap<String, r.v.o.c.a> _columnsOrderNotification = new HashMap<>(40);
                _columnsOrderNotification.put("rejection_reason", new r.v.o.c.a("rejection_reason", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("login_id", new r.v.o.c.a("login_id", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("exchange", new r.v.o.c.a("exchange", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("filled_quantity", new r.v.o.c.a("filled_quantity", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("mode", new r.v.o.c.a("mode", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("validity", new r.v.o.c.a("validity", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("order_side", new r.v.o.c.a("order_side", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("market_protection_percentage", new r.v.o.c.a("market_protection_percentage", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("instrument_token", new r.v.o.c.a("instrument_token", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("order_entry_time", new r.v.o.c.a("order_entry_time", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("amo", new r.v.o.c.a("amo", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("trigger_price", new r.v.o.c.a("trigger_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("disclosed_quantity", new r.v.o.c.a("disclosed_quantity", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("average_price", new r.v.o.c.a("average_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("remaining_quantity", new r.v.o.c.a("remaining_quantity", "INTEGER", true, 0, null, 1));
                // The 1 marks oms_order_id as the primary key, matching PRIMARY
                // KEY(`oms_order_id`) above.
                _columnsOrderNotification.put("oms_order_id", new r.v.o.c.a("oms_order_id", "TEXT", true, 1, null, 1));
                _columnsOrderNotification.put("order_status", new r.v.o.c.a("order_status", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("user_order_id", new r.v.o.c.a("user_order_id", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("average_trade_price", new r.v.o.c.a("average_trade_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("lot_size", new r.v.o.c.a("lot_size", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("trading_symbol", new r.v.o.c.a("trading_symbol", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("exchange_order_id", new r.v.o.c.a("exchange_order_id", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("trade_price", new r.v.o.c.a("trade_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("deposit", new r.v.o.c.a("deposit", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("quantity", new r.v.o.c.a("quantity", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("pro_cli", new r.v.o.c.a("pro_cli", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("order_type", new r.v.o.c.a("order_type", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("price", new r.v.o.c.a("price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("product", new r.v.o.c.a("product", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("execution_type", new r.v.o.c.a("execution_type", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("spread_token", new r.v.o.c.a("spread_token", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("exchange_time", new r.v.o.c.a("exchange_time", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("is_trailing", new r.v.o.c.a("is_trailing", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("stop_loss_value", new r.v.o.c.a("stop_loss_value", "REAL", false, 0, null, 1));
                _columnsOrderNotification.put("trailing_stop_loss", new r.v.o.c.a("trailing_stop_loss", "REAL", false, 0, null, 1));
                _columnsOrderNotification.put("square_off_value", new r.v.o.c.a("square_off_value", "REAL", false, 0, null, 1));
                _columnsOrderNotification.put("display_time", new r.v.o.c.a("display_time", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("leg_order_indicator", new r.v.o.c.a("leg_order_indicator", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("nnf_id", new r.v.o.c.a("nnf_id", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("last_activity_reference", new r.v.o.c.a("last_activity_reference", "TEXT", false, 0, null, 1));
                // Empty sets mean no foreign keys or indices are expected. Adding either to a
                // CREATE statement requires the matching entry here, or the comparison fails.
                HashSet<r.v.o.c.b> _foreignKeysOrderNotification = new HashSet<>(0);
                HashSet<r.v.o.c.d> _indicesOrderNotification = new HashSet<>(0);
                r.v.o.c _infoOrderNotification = new r.v.o.c("OrderNotification", _columnsOrderNotification, _foreignKeysOrderNotification, _indicesOrderNotification);
                r.v.o.c _existingOrderNotification = r.v.o.c.a(db, "OrderNotification");
                // Tables are compared one at a time, and the first mismatch returns at once. A
                // broken OrderNotification therefore hides any mismatch in the later three tables.
                if (!_infoOrderNotification.equals(_existingOrderNotification)) {
                    // The message names the model class and prints both the expected and the found
                    // layout, so a mismatch can be traced to a single column.
                    return new h.b(false, "OrderNotification(in.bririlix.android.model.Order).\n Expected:\n" + _infoOrderNotification + "\n Found:\n" + _existingOrderNotification);
                }
                HashMap<String, r.v.o.c.a> _columnsLastPlacedOrders = new HashMap<>(25);
                _columnsLastPlacedOrders.put("oms_order_id", new r.v.o.c.a("oms_order_id", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("exchangeOrderId", new r.v.o.c.a("exchangeOrderId", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("order", new r.v.o.c.a("order", "TEXT", true, 0, null, 1));
                // The 1 puts the key on `exchange`, matching PRIMARY KEY(`exchange`) in the CREATE
                // statement.
                _columnsLastPlacedOrders.put("exchange", new r.v.o.c.a("exchange", "TEXT", true, 1, null, 1));
                _columnsLastPlacedOrders.put("orderType", new r.v.o.c.a("orderType", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("instrumentToken", new r.v.o.c.a("instrumentToken", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("quantity", new r.v.o.c.a("quantity", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("disclosed_quantity", new r.v.o.c.a("disclosed_quantity", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("price", new r.v.o.c.a("price", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("order_side", new r.v.o.c.a("order_side", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("trigger_price", new r.v.o.c.a("trigger_price", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("stoploss", new r.v.o.c.a("stoploss", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("target", new r.v.o.c.a("target", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("trailing_stoploss", new r.v.o.c.a("trailing_stoploss", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("isTrailing", new r.v.o.c.a("isTrailing", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("validity", new r.v.o.c.a("validity", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("product", new r.v.o.c.a("product", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("client_id", new r.v.o.c.a("client_id", "TEXT", true, 0, null, 1));
                // user_order_id is INTEGER here but TEXT in OrderNotification. The declared type
                // must match its own table's CREATE statement, so the two tables cannot be unified
                // here alone.
                _columnsLastPlacedOrders.put("user_order_id", new r.v.o.c.a("user_order_id", "INTEGER", true, 0, null, 1));
                // market_protection_percentage is INTEGER here but REAL in OrderNotification. Each
                // table keeps its own type.
                _columnsLastPlacedOrders.put("market_protection_percentage", new r.v.o.c.a("market_protection_percentage", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("device", new r.v.o.c.a("device", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("legOrderIndicator", new r.v.o.c.a("legOrderIndicator", "TEXT", false, 0, null, 1));
                // last_activity_reference is NOT NULL in this table but nullable in
                // OrderNotification. The flag must follow this table's CREATE statement.
                _columnsLastPlacedOrders.put("last_activity_reference", new r.v.o.c.a("last_activity_reference", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("filled_quantity", new r.v.o.c.a("filled_quantity", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("remaining_quantity", new r.v.o.c.a("remaining_quantity", "INTEGER", true, 0, null, 1));
                HashSet<r.v.o.c.b> _foreignKeysLastPlacedOrders = new HashSet<>(0);
                HashSet<r.v.o.c.d> _indicesLastPlacedOrders = new HashSet<>(0);
                r.v.o.c _infoLastPlacedOrders = new r.v.o.c("LastPlacedOrders", _columnsLastPlacedOrders, _foreignKeysLastPlacedOrders, _indicesLastPlacedOrders);
                r.v.o.c _existingLastPlacedOrders = r.v.o.c.a(db, "LastPlacedOrders");
                if (!_infoLastPlacedOrders.equals(_existingLastPlacedOrders)) {
                    return new h.b(false, "LastPlacedOrders(in.bririlix.android.model.OrderRequest).\n Expected:\n" + _infoLastPlacedOrders + "\n Found:\n" + _existingLastPlacedOrders);
                }
                HashMap<String, r.v.o.c.a> _columnsConfig = new HashMap<>(31);
                // createdAt carries the key flag, matching PRIMARY KEY(`createdAt`).
                _columnsConfig.put("createdAt", new r.v.o.c.a("createdAt", "INTEGER", true, 1, null, 1));
                _columnsConfig.put("exchange", new r.v.o.c.a("exchange", "TEXT", true, 0, null, 1));
                _columnsConfig.put("chart_iq_enable", new r.v.o.c.a("chart_iq_enable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isScreenerAvailable", new r.v.o.c.a("isScreenerAvailable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isEDisEnabled", new r.v.o.c.a("isEDisEnabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isUnblockUserEnable", new r.v.o.c.a("isUnblockUserEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isContractDetailsEnable", new r.v.o.c.a("isContractDetailsEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isExchangeMsgEnable", new r.v.o.c.a("isExchangeMsgEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isPledgeEnabled", new r.v.o.c.a("isPledgeEnabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isEPledgeEnabled", new r.v.o.c.a("isEPledgeEnabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isFundV2Enabled", new r.v.o.c.a("isFundV2Enabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isNonPrimus", new r.v.o.c.a("isNonPrimus", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isBiometricEnable", new r.v.o.c.a("isBiometricEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isTechnicalDetailsEnable", new r.v.o.c.a("isTechnicalDetailsEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isOptionChainEnable", new r.v.o.c.a("isOptionChainEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isUserSettingsEnable", new r.v.o.c.a("isUserSettingsEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("includeUsedQty", new r.v.o.c.a("includeUsedQty", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("includePledgeQty", new r.v.o.c.a("includePledgeQty", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("useApiForFund", new r.v.o.c.a("useApiForFund", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isBasketOrderEnable", new r.v.o.c.a("isBasketOrderEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isDprEnable", new r.v.o.c.a("isDprEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("holdingPnlSwitch", new r.v.o.c.a("holdingPnlSwitch", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isGTTEnable", new r.v.o.c.a("isGTTEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isMarginCalculatorEnable", new r.v.o.c.a("isMarginCalculatorEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("dashboard_items", new r.v.o.c.a("dashboard_items", "TEXT", true, 0, null, 1));
                _columnsConfig.put("drawer", new r.v.o.c.a("drawer", "TEXT", true, 0, null, 1));
                _columnsConfig.put("two_fa_types", new r.v.o.c.a("two_fa_types", "TEXT", true, 0, null, 1));
                _columnsConfig.put("pinned_instruments", new r.v.o.c.a("pinned_instruments", "TEXT", false, 0, null, 1));
                _columnsConfig.put("register_user", new r.v.o.c.a("register_user", "TEXT", false, 0, null, 1));
                _columnsConfig.put("support_url", new r.v.o.c.a("support_url", "TEXT", false, 0, null, 1));
                _columnsConfig.put("stock_widget", new r.v.o.c.a("stock_widget", "TEXT", false, 0, null, 1));
                HashSet<r.v.o.c.b> _foreignKeysConfig = new HashSet<>(0);
                HashSet<r.v.o.c.d> _indicesConfig = new HashSet<>(0);
                r.v.o.c _infoConfig = new r.v.o.c("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
                r.v.o.c _existingConfig = r.v.o.c.a(db, "Config");
                if (!_infoConfig.equals(_existingConfig)) {
                    return new h.b(false, "Config(in.bririlix.android.model.AppConfigResponse).\n Expected:\n" + _infoConfig + "\n Found:\n" + _existingConfig);
                }
                HashMap<String, r.v.o.c.a> _columnsHoldings = new HashMap<>(30);
                _columnsHoldings.put("branch_code", new r.v.o.c.a("branch_code", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("buy_avg", new r.v.o.c.a("buy_avg", "REAL", true, 0, null, 1));
                _columnsHoldings.put("buy_avg_mtm", new r.v.o.c.a("buy_avg_mtm", "REAL", true, 0, null, 1));
                _columnsHoldings.put("exchange", new r.v.o.c.a("exchange", "TEXT", true, 0, null, 1));
                // isin carries the key flag, matching PRIMARY KEY(`isin`).
                _columnsHoldings.put("isin", new r.v.o.c.a("isin", "TEXT", true, 1, null, 1));
                _columnsHoldings.put("ltp", new r.v.o.c.a("ltp", "REAL", true, 0, null, 1));
                _columnsHoldings.put("previous_close", new r.v.o.c.a("previous_close", "REAL", true, 0, null, 1));
                _columnsHoldings.put("quantity", new r.v.o.c.a("quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("symbol", new r.v.o.c.a("symbol", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("t0_price", new r.v.o.c.a("t0_price", "REAL", true, 0, null, 1));
                _columnsHoldings.put("t0_quantity", new r.v.o.c.a("t0_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("t1_price", new r.v.o.c.a("t1_price", "REAL", true, 0, null, 1));
                _columnsHoldings.put("t1_quantity", new r.v.o.c.a("t1_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("t2_price", new r.v.o.c.a("t2_price", "REAL", true, 0, null, 1));
                _columnsHoldings.put("t2_quantity", new r.v.o.c.a("t2_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("token", new r.v.o.c.a("token", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("actual_buy_avg", new r.v.o.c.a("actual_buy_avg", "REAL", true, 0, null, 1));
                _columnsHoldings.put("trading_symbol", new r.v.o.c.a("trading_symbol", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("used_quantity", new r.v.o.c.a("used_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("calculateMtm", new r.v.o.c.a("calculateMtm", "REAL", true, 0, null, 1));
                _columnsHoldings.put("calculatedPnL", new r.v.o.c.a("calculatedPnL", "REAL", true, 0, null, 1));
                _columnsHoldings.put("calculatedPChangeForMTM", new r.v.o.c.a("calculatedPChangeForMTM", "REAL", true, 0, null, 1));
                _columnsHoldings.put("calculatedPChangeForPnL", new r.v.o.c.a("calculatedPChangeForPnL", "REAL", true, 0, null, 1));
                _columnsHoldings.put("display_qty", new r.v.o.c.a("display_qty", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("free_quantity", new r.v.o.c.a("free_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("pending_quantity", new r.v.o.c.a("pending_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("pledge_quantity", new r.v.o.c.a("pledge_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("today_pledge_quantity", new r.v.o.c.a("today_pledge_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("today_unpledge_quantity", new r.v.o.c.a("today_unpledge_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("pledge_allow", new r.v.o.c.a("pledge_allow", "INTEGER", true, 0, null, 1));
                HashSet<r.v.o.c.b> _foreignKeysHoldings = new HashSet<>(0);
                HashSet<r.v.o.c.d> _indicesHoldings = new HashSet<>(0);
                r.v.o.c _infoHoldings = new r.v.o.c("Holdings", _columnsHoldings, _foreignKeysHoldings, _indicesHoldings);
                r.v.o.c _existingHoldings = r.v.o.c.a(db, "Holdings");
                if (!_infoHoldings.equals(_existingHoldings)) {
                    return new h.b(false, "Holdings(in.bririlix.android.model.Holding).\n Expected:\n" + _infoHoldings + "\n Found:\n" + _existingHoldings);
                }
                // Reached only when all four tables matched. No later table is checked, so a new
                // table needs its own block before this line.
                return new h.b(true, null);
            }
        }, "9ad0a871c86f68f2c6fae484b9c4350f", "f032bf1bc8e7f9368f78f4ffa49f4940");
        // The context is checked only after the callback object is built. A null context throws
        // IllegalArgumentException before any helper configuration is made.
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        r.x.a.c.b helperConfiguration = new r.x.a.c.b(context, name, openHelper);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public f d() {
        // Both maps are empty: no shadow tables and no views.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These four names must match the tables created above exactly. A table added to the
        // schema but left out here is absent from this list.
        return new f(this, shadowTablesMap, viewTables, "OrderNotification", "LastPlacedOrders", "Config", "Holdings");
    }

    // Lazily creates the DAO once, guarded by double-checked locking.
    @Override
    public ReservedMarker getLocalDao() {
        // Fast path without locking once the DAO exists. It relies on the volatile read.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null create only one
            // TradeDaoImpl.
            if (this.dao == null) {
                // The instance is stored through the ReservedMarker field type. Every caller
                // receives this same object for the life of the database.
                this.dao = new TradeDaoImpl(this);
            }
            return this.dao;
        }
    }
}
