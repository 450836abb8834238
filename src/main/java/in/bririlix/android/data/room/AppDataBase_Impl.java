/*
 * Defines the SQLite schema of four tables for a Room database, plus the hooks Room calls to
 * create, drop, validate, clear and observe them. Room calls createOpenHelper while it builds the
 * database. The delegate built there creates the tables on a fresh file, drops them on a
 * destructive version change, and compares the on-disk layout with hand-built TableInfo
 * descriptions. onOpen hands the open connection to the invalidation tracker, whose table list
 * comes from createInvalidationTracker and names the same four tables. clearAllTables empties
 * every table in one transaction, and getLocalDao hands out one shared DAO bound to this database.
 */
package in.bririlix.android.data.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.types.LocalDao;
import app.data.types.TradeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that Room instantiates. Its overrides supply schema handling, change
 * tracking, bulk clearing and DAO access, and its only state of its own is the cached DAO.
 */
public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Written once under the lock in getLocalDao and read without it. volatile makes a thread that
     * sees a non-null value also see the fully built object; without it the unlocked read could
     * return one whose constructor has not finished.
     */
    public volatile LocalDao dao;

    /**
     * Called by Room while it builds the database. It pairs the schema delegate with the
     * configuration's context and file name, and returns the helper that opens connections; a
     * configuration without a context fails here before any helper exists.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 32 is the schema version; a file stored with a different version goes through migrations
        // or the drop-and-create path. The first string after the delegate is the identity hash
        // and must equal the one createAllTables writes to room_master_table, because Room
        // compares the two when an existing file opens; the second string is the legacy hash Room
        // also accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(32) {
            // Creates every table of the schema and records its identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // oms_order_id is the primary key, so a second row with the same id conflicts with
                // the first. The eight columns declared without NOT NULL are the only nullable
                // ones, and each must carry notNull false in the OrderNotification validation map.
                db.execSQL("CREATE TABLE IF NOT EXISTS `OrderNotification` (`rejection_reason` TEXT NOT NULL, `login_id` TEXT NOT NULL, `exchange` TEXT NOT NULL, `filled_quantity` INTEGER NOT NULL, `mode` TEXT NOT NULL, `validity` TEXT NOT NULL, `order_side` TEXT NOT NULL, `market_protection_percentage` REAL NOT NULL, `instrument_token` TEXT NOT NULL, `order_entry_time` INTEGER NOT NULL, `amo` INTEGER NOT NULL, `trigger_price` REAL NOT NULL, `disclosed_quantity` INTEGER NOT NULL, `average_price` REAL NOT NULL, `remaining_quantity` INTEGER NOT NULL, `oms_order_id` TEXT NOT NULL, `order_status` TEXT NOT NULL, `user_order_id` TEXT NOT NULL, `average_trade_price` REAL NOT NULL, `lot_size` INTEGER NOT NULL, `trading_symbol` TEXT NOT NULL, `exchange_order_id` TEXT NOT NULL, `trade_price` REAL NOT NULL, `deposit` REAL NOT NULL, `quantity` INTEGER NOT NULL, `pro_cli` TEXT NOT NULL, `order_type` TEXT NOT NULL, `price` REAL NOT NULL, `product` TEXT NOT NULL, `execution_type` TEXT, `spread_token` TEXT, `exchange_time` INTEGER NOT NULL, `is_trailing` INTEGER NOT NULL, `stop_loss_value` REAL, `trailing_stop_loss` REAL, `square_off_value` REAL, `display_time` INTEGER NOT NULL, `leg_order_indicator` TEXT, `nnf_id` TEXT, `last_activity_reference` TEXT, PRIMARY KEY(`oms_order_id`))");
                // IF NOT EXISTS lets these statements rerun on an existing file without failing.
                // It also means a table already on disk keeps its old columns, which only the
                // check below will catch.
                                // The primary key is `exchange`, not `oms_order_id`, so this table holds at most
                // one row per exchange value. A second order on the same exchange collides with
                // the first.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LastPlacedOrders` (`oms_order_id` TEXT NOT NULL, `exchangeOrderId` TEXT NOT NULL, `order` TEXT NOT NULL, `exchange` TEXT NOT NULL, `orderType` TEXT NOT NULL, `instrumentToken` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `disclosed_quantity` INTEGER NOT NULL, `price` REAL NOT NULL, `order_side` TEXT NOT NULL, `trigger_price` REAL NOT NULL, `stoploss` REAL NOT NULL, `target` REAL NOT NULL, `trailing_stoploss` REAL NOT NULL, `isTrailing` INTEGER NOT NULL, `validity` TEXT NOT NULL, `product` TEXT NOT NULL, `client_id` TEXT NOT NULL, `user_order_id` INTEGER NOT NULL, `market_protection_percentage` INTEGER NOT NULL, `device` TEXT NOT NULL, `legOrderIndicator` TEXT, `last_activity_reference` TEXT NOT NULL, `filled_quantity` INTEGER NOT NULL, `remaining_quantity` INTEGER NOT NULL, PRIMARY KEY(`exchange`))");
                // One row per createdAt value. The last four TEXT columns are the only nullable
                // ones here, matching notNull false in the Config map.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`createdAt` INTEGER NOT NULL, `exchange` TEXT NOT NULL, `chart_iq_enable` INTEGER NOT NULL, `isScreenerAvailable` INTEGER NOT NULL, `isEDisEnabled` INTEGER NOT NULL, `isUnblockUserEnable` INTEGER NOT NULL, `isContractDetailsEnable` INTEGER NOT NULL, `isExchangeMsgEnable` INTEGER NOT NULL, `isPledgeEnabled` INTEGER NOT NULL, `isEPledgeEnabled` INTEGER NOT NULL, `isFundV2Enabled` INTEGER NOT NULL, `isNonPrimus` INTEGER NOT NULL, `isBiometricEnable` INTEGER NOT NULL, `isTechnicalDetailsEnable` INTEGER NOT NULL, `isOptionChainEnable` INTEGER NOT NULL, `isUserSettingsEnable` INTEGER NOT NULL, `includeUsedQty` INTEGER NOT NULL, `includePledgeQty` INTEGER NOT NULL, `useApiForFund` INTEGER NOT NULL, `isBasketOrderEnable` INTEGER NOT NULL, `isDprEnable` INTEGER NOT NULL, `holdingPnlSwitch` INTEGER NOT NULL, `isGTTEnable` INTEGER NOT NULL, `isMarginCalculatorEnable` INTEGER NOT NULL, `dashboard_items` TEXT NOT NULL, `drawer` TEXT NOT NULL, `two_fa_types` TEXT NOT NULL, `pinned_instruments` TEXT, `register_user` TEXT, `support_url` TEXT, `stock_widget` TEXT, PRIMARY KEY(`createdAt`))");
                // Keyed by isin, so each instrument code holds one row; every column is NOT NULL,
                // so inserts must supply all thirty.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Holdings` (`branch_code` TEXT NOT NULL, `buy_avg` REAL NOT NULL, `buy_avg_mtm` REAL NOT NULL, `exchange` TEXT NOT NULL, `isin` TEXT NOT NULL, `ltp` REAL NOT NULL, `previous_close` REAL NOT NULL, `quantity` INTEGER NOT NULL, `symbol` TEXT NOT NULL, `t0_price` REAL NOT NULL, `t0_quantity` INTEGER NOT NULL, `t1_price` REAL NOT NULL, `t1_quantity` INTEGER NOT NULL, `t2_price` REAL NOT NULL, `t2_quantity` INTEGER NOT NULL, `token` TEXT NOT NULL, `actual_buy_avg` REAL NOT NULL, `trading_symbol` TEXT NOT NULL, `used_quantity` INTEGER NOT NULL, `calculateMtm` REAL NOT NULL, `calculatedPnL` REAL NOT NULL, `calculatedPChangeForMTM` REAL NOT NULL, `calculatedPChangeForPnL` REAL NOT NULL, `display_qty` INTEGER NOT NULL, `free_quantity` INTEGER NOT NULL, `pending_quantity` INTEGER NOT NULL, `pledge_quantity` INTEGER NOT NULL, `today_pledge_quantity` INTEGER NOT NULL, `today_unpledge_quantity` INTEGER NOT NULL, `pledge_allow` INTEGER NOT NULL, PRIMARY KEY(`isin`))");
                // Room's own bookkeeping table. It is absent from dropAllTables and from the
                // tracker list, so it survives a destructive recreate and writes to it notify no
                // observers.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the single row on a rerun instead of failing on its
                // primary key. The hash string must stay identical to the identity hash passed to
                // RoomOpenHelper, otherwise Room refuses to open an existing file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ad0a871c86f68f2c6fae484b9c4350f')");
            }

            // On a version change without migrations, Room drops the tables and creates them again.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The drop order does not matter because no table declares foreign keys, as the
                // empty sets in onValidateSchema show. room_master_table is left in place, and the
                // next createAllTables replaces its row.
                db.execSQL("DROP TABLE IF EXISTS `OrderNotification`");
                db.execSQL("DROP TABLE IF EXISTS `LastPlacedOrders`");
                db.execSQL("DROP TABLE IF EXISTS `Config`");
                db.execSQL("DROP TABLE IF EXISTS `Holdings`");
            }

            // Runs after createAllTables on a new file; nothing is seeded, so every table starts
            // empty.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            // Lets the invalidation tracker see writes, which the LiveData queries re-run on.
            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Assigned before the tracker initialises, so the database object already holds
                // this connection when the tracker sets up on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // Checks that each table on disk matches the expected schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The initial capacity equals the column count, forty. Each TableInfo.Column gives
                // the name, the declared type, whether it is NOT NULL, its position in the primary
                // key (1 for the single key column, 0 otherwise) and a default value, always null
                // here because no CREATE statement declares a DEFAULT.
                HashMap<String, TableInfo.Column> _columnsOrderNotification = new HashMap<>(40);
                _columnsOrderNotification.put("rejection_reason", new TableInfo.Column("rejection_reason", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("login_id", new TableInfo.Column("login_id", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("filled_quantity", new TableInfo.Column("filled_quantity", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("validity", new TableInfo.Column("validity", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("order_side", new TableInfo.Column("order_side", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("market_protection_percentage", new TableInfo.Column("market_protection_percentage", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("instrument_token", new TableInfo.Column("instrument_token", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("order_entry_time", new TableInfo.Column("order_entry_time", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("amo", new TableInfo.Column("amo", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("trigger_price", new TableInfo.Column("trigger_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("disclosed_quantity", new TableInfo.Column("disclosed_quantity", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("average_price", new TableInfo.Column("average_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("remaining_quantity", new TableInfo.Column("remaining_quantity", "INTEGER", true, 0, null, 1));
                // Position 1 marks oms_order_id as the sole key column, matching PRIMARY
                // KEY(`oms_order_id`); changing one side without the other makes validation fail.
                _columnsOrderNotification.put("oms_order_id", new TableInfo.Column("oms_order_id", "TEXT", true, 1, null, 1));
                _columnsOrderNotification.put("order_status", new TableInfo.Column("order_status", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("user_order_id", new TableInfo.Column("user_order_id", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("average_trade_price", new TableInfo.Column("average_trade_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("lot_size", new TableInfo.Column("lot_size", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("trading_symbol", new TableInfo.Column("trading_symbol", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("exchange_order_id", new TableInfo.Column("exchange_order_id", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("trade_price", new TableInfo.Column("trade_price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("deposit", new TableInfo.Column("deposit", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("pro_cli", new TableInfo.Column("pro_cli", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("order_type", new TableInfo.Column("order_type", "TEXT", true, 0, null, 1));
                _columnsOrderNotification.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsOrderNotification.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, 1));
                // notNull false mirrors the missing NOT NULL on execution_type in the CREATE
                // statement, and the nullable columns below follow the same rule.
                _columnsOrderNotification.put("execution_type", new TableInfo.Column("execution_type", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("spread_token", new TableInfo.Column("spread_token", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("exchange_time", new TableInfo.Column("exchange_time", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("is_trailing", new TableInfo.Column("is_trailing", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("stop_loss_value", new TableInfo.Column("stop_loss_value", "REAL", false, 0, null, 1));
                _columnsOrderNotification.put("trailing_stop_loss", new TableInfo.Column("trailing_stop_loss", "REAL", false, 0, null, 1));
                _columnsOrderNotification.put("square_off_value", new TableInfo.Column("square_off_value", "REAL", false, 0, null, 1));
                _columnsOrderNotification.put("display_time", new TableInfo.Column("display_time", "INTEGER", true, 0, null, 1));
                _columnsOrderNotification.put("leg_order_indicator", new TableInfo.Column("leg_order_indicator", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("nnf_id", new TableInfo.Column("nnf_id", "TEXT", false, 0, null, 1));
                _columnsOrderNotification.put("last_activity_reference", new TableInfo.Column("last_activity_reference", "TEXT", false, 0, null, 1));
                // Empty sets state that the table has no foreign keys and no indices; an index
                // present on disk but not listed here makes the equality check below fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysOrderNotification = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOrderNotification = new HashSet<>(0);
                TableInfo _infoOrderNotification = new TableInfo("OrderNotification", _columnsOrderNotification, _foreignKeysOrderNotification, _indicesOrderNotification);
                // Reads the live layout of the table from the open file; a table that does not
                // exist reads back with no columns and cannot match.
                TableInfo _existingOrderNotification = TableInfo.read(db, "OrderNotification");
                // Returns at the first mismatching table, so later tables are not checked in that
                // call and the message names one table only.
                if (!_infoOrderNotification.equals(_existingOrderNotification)) {
                    // The message names the table and the model class it maps, then prints both
                    // layouts so they can be compared side by side.
                    return new RoomOpenHelper.ValidationResult(false, "OrderNotification(in.bririlix.android.model.Order).\n Expected:\n" + _infoOrderNotification + "\n Found:\n" + _existingOrderNotification);
                }
                // Twenty-five columns, the capacity given here.
                HashMap<String, TableInfo.Column> _columnsLastPlacedOrders = new HashMap<>(25);
                _columnsLastPlacedOrders.put("oms_order_id", new TableInfo.Column("oms_order_id", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("exchangeOrderId", new TableInfo.Column("exchangeOrderId", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("order", new TableInfo.Column("order", "TEXT", true, 0, null, 1));
                // exchange holds key position 1, matching PRIMARY KEY(`exchange`) in the CREATE
                // statement; oms_order_id above has position 0, so it is an ordinary column in
                // this table.
                _columnsLastPlacedOrders.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 1, null, 1));
                _columnsLastPlacedOrders.put("orderType", new TableInfo.Column("orderType", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("instrumentToken", new TableInfo.Column("instrumentToken", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("disclosed_quantity", new TableInfo.Column("disclosed_quantity", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("order_side", new TableInfo.Column("order_side", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("trigger_price", new TableInfo.Column("trigger_price", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("stoploss", new TableInfo.Column("stoploss", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("target", new TableInfo.Column("target", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("trailing_stoploss", new TableInfo.Column("trailing_stoploss", "REAL", true, 0, null, 1));
                _columnsLastPlacedOrders.put("isTrailing", new TableInfo.Column("isTrailing", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("validity", new TableInfo.Column("validity", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 0, null, 1));
                // Each map mirrors its own CREATE statement, not the other tables: user_order_id
                // is INTEGER here and TEXT in OrderNotification, and market_protection_percentage
                // below is INTEGER here and REAL there.
                _columnsLastPlacedOrders.put("user_order_id", new TableInfo.Column("user_order_id", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("market_protection_percentage", new TableInfo.Column("market_protection_percentage", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("legOrderIndicator", new TableInfo.Column("legOrderIndicator", "TEXT", false, 0, null, 1));
                // last_activity_reference is NOT NULL in this table, while the column of the same
                // name in OrderNotification is nullable.
                _columnsLastPlacedOrders.put("last_activity_reference", new TableInfo.Column("last_activity_reference", "TEXT", true, 0, null, 1));
                _columnsLastPlacedOrders.put("filled_quantity", new TableInfo.Column("filled_quantity", "INTEGER", true, 0, null, 1));
                _columnsLastPlacedOrders.put("remaining_quantity", new TableInfo.Column("remaining_quantity", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysLastPlacedOrders = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLastPlacedOrders = new HashSet<>(0);
                TableInfo _infoLastPlacedOrders = new TableInfo("LastPlacedOrders", _columnsLastPlacedOrders, _foreignKeysLastPlacedOrders, _indicesLastPlacedOrders);
                TableInfo _existingLastPlacedOrders = TableInfo.read(db, "LastPlacedOrders");
                if (!_infoLastPlacedOrders.equals(_existingLastPlacedOrders)) {
                    return new RoomOpenHelper.ValidationResult(false, "LastPlacedOrders(in.bririlix.android.model.OrderRequest).\n Expected:\n" + _infoLastPlacedOrders + "\n Found:\n" + _existingLastPlacedOrders);
                }
                // Thirty-one columns; createdAt is the only key column.
                HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<>(31);
                _columnsConfig.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 1, null, 1));
                _columnsConfig.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 0, null, 1));
                _columnsConfig.put("chart_iq_enable", new TableInfo.Column("chart_iq_enable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isScreenerAvailable", new TableInfo.Column("isScreenerAvailable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isEDisEnabled", new TableInfo.Column("isEDisEnabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isUnblockUserEnable", new TableInfo.Column("isUnblockUserEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isContractDetailsEnable", new TableInfo.Column("isContractDetailsEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isExchangeMsgEnable", new TableInfo.Column("isExchangeMsgEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isPledgeEnabled", new TableInfo.Column("isPledgeEnabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isEPledgeEnabled", new TableInfo.Column("isEPledgeEnabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isFundV2Enabled", new TableInfo.Column("isFundV2Enabled", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isNonPrimus", new TableInfo.Column("isNonPrimus", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isBiometricEnable", new TableInfo.Column("isBiometricEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isTechnicalDetailsEnable", new TableInfo.Column("isTechnicalDetailsEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isOptionChainEnable", new TableInfo.Column("isOptionChainEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isUserSettingsEnable", new TableInfo.Column("isUserSettingsEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("includeUsedQty", new TableInfo.Column("includeUsedQty", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("includePledgeQty", new TableInfo.Column("includePledgeQty", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("useApiForFund", new TableInfo.Column("useApiForFund", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isBasketOrderEnable", new TableInfo.Column("isBasketOrderEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isDprEnable", new TableInfo.Column("isDprEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("holdingPnlSwitch", new TableInfo.Column("holdingPnlSwitch", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isGTTEnable", new TableInfo.Column("isGTTEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("isMarginCalculatorEnable", new TableInfo.Column("isMarginCalculatorEnable", "INTEGER", true, 0, null, 1));
                _columnsConfig.put("dashboard_items", new TableInfo.Column("dashboard_items", "TEXT", true, 0, null, 1));
                _columnsConfig.put("drawer", new TableInfo.Column("drawer", "TEXT", true, 0, null, 1));
                _columnsConfig.put("two_fa_types", new TableInfo.Column("two_fa_types", "TEXT", true, 0, null, 1));
                // The last four Config columns are nullable, matching their CREATE declarations.
                _columnsConfig.put("pinned_instruments", new TableInfo.Column("pinned_instruments", "TEXT", false, 0, null, 1));
                _columnsConfig.put("register_user", new TableInfo.Column("register_user", "TEXT", false, 0, null, 1));
                _columnsConfig.put("support_url", new TableInfo.Column("support_url", "TEXT", false, 0, null, 1));
                _columnsConfig.put("stock_widget", new TableInfo.Column("stock_widget", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesConfig = new HashSet<>(0);
                TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
                TableInfo _existingConfig = TableInfo.read(db, "Config");
                if (!_infoConfig.equals(_existingConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "Config(in.bririlix.android.model.AppConfigResponse).\n Expected:\n" + _infoConfig + "\n Found:\n" + _existingConfig);
                }
                // Thirty columns, all NOT NULL, keyed by isin at position 1.
                HashMap<String, TableInfo.Column> _columnsHoldings = new HashMap<>(30);
                _columnsHoldings.put("branch_code", new TableInfo.Column("branch_code", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("buy_avg", new TableInfo.Column("buy_avg", "REAL", true, 0, null, 1));
                _columnsHoldings.put("buy_avg_mtm", new TableInfo.Column("buy_avg_mtm", "REAL", true, 0, null, 1));
                _columnsHoldings.put("exchange", new TableInfo.Column("exchange", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("isin", new TableInfo.Column("isin", "TEXT", true, 1, null, 1));
                _columnsHoldings.put("ltp", new TableInfo.Column("ltp", "REAL", true, 0, null, 1));
                _columnsHoldings.put("previous_close", new TableInfo.Column("previous_close", "REAL", true, 0, null, 1));
                _columnsHoldings.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("t0_price", new TableInfo.Column("t0_price", "REAL", true, 0, null, 1));
                _columnsHoldings.put("t0_quantity", new TableInfo.Column("t0_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("t1_price", new TableInfo.Column("t1_price", "REAL", true, 0, null, 1));
                _columnsHoldings.put("t1_quantity", new TableInfo.Column("t1_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("t2_price", new TableInfo.Column("t2_price", "REAL", true, 0, null, 1));
                _columnsHoldings.put("t2_quantity", new TableInfo.Column("t2_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("actual_buy_avg", new TableInfo.Column("actual_buy_avg", "REAL", true, 0, null, 1));
                _columnsHoldings.put("trading_symbol", new TableInfo.Column("trading_symbol", "TEXT", true, 0, null, 1));
                _columnsHoldings.put("used_quantity", new TableInfo.Column("used_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("calculateMtm", new TableInfo.Column("calculateMtm", "REAL", true, 0, null, 1));
                _columnsHoldings.put("calculatedPnL", new TableInfo.Column("calculatedPnL", "REAL", true, 0, null, 1));
                _columnsHoldings.put("calculatedPChangeForMTM", new TableInfo.Column("calculatedPChangeForMTM", "REAL", true, 0, null, 1));
                _columnsHoldings.put("calculatedPChangeForPnL", new TableInfo.Column("calculatedPChangeForPnL", "REAL", true, 0, null, 1));
                _columnsHoldings.put("display_qty", new TableInfo.Column("display_qty", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("free_quantity", new TableInfo.Column("free_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("pending_quantity", new TableInfo.Column("pending_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("pledge_quantity", new TableInfo.Column("pledge_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("today_pledge_quantity", new TableInfo.Column("today_pledge_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("today_unpledge_quantity", new TableInfo.Column("today_unpledge_quantity", "INTEGER", true, 0, null, 1));
                _columnsHoldings.put("pledge_allow", new TableInfo.Column("pledge_allow", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHoldings = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesHoldings = new HashSet<>(0);
                TableInfo _infoHoldings = new TableInfo("Holdings", _columnsHoldings, _foreignKeysHoldings, _indicesHoldings);
                TableInfo _existingHoldings = TableInfo.read(db, "Holdings");
                if (!_infoHoldings.equals(_existingHoldings)) {
                    return new RoomOpenHelper.ValidationResult(false, "Holdings(in.bririlix.android.model.Holding).\n Expected:\n" + _infoHoldings + "\n Found:\n" + _existingHoldings);
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9ad0a871c86f68f2c6fae484b9c4350f", "f032bf1bc8e7f9368f78f4ffa49f4940");
        Context context = configuration.context;
        String name = configuration.name;
        // The helper builder needs a context, so a missing one fails here. A null name is passed
        // on unchanged, and the helper treats it as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // openHelper is registered as the callback, so every create, upgrade and open event for
        // this file runs the delegate methods above.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        // The factory taken from the configuration builds the actual helper; the file itself is
        // opened later, on first access.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * Called by Room during setup; the tracker built here receives the connection in onOpen above.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only these four names are observed. A table added to the schema but not listed here
        // would change without notifying observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "OrderNotification", "LastPlacedOrders", "Config", "Holdings");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database allows main-thread queries, because the
        // deletes, checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        // getWritableDatabase opens the file if it is not yet open, which can run the delegate's
        // create or upgrade path before any delete.
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes commit together or not at all. If one throws,
            // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `OrderNotification`");
            db.execSQL("DELETE FROM `LastPlacedOrders`");
            db.execSQL("DELETE FROM `Config`");
            db.execSQL("DELETE FROM `Holdings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the deletes failed. The checkpoint moves write-ahead log pages into
            // the main file, and the cursor is closed at once because only the side effect is
            // wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped when the caller
            // already had one open. In that case endTransaction above only closed the inner level
            // and the outer transaction is still active.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    // Lazily creates the DAO once, guarded by double-checked locking.
    @Override
    public LocalDao getLocalDao() {
        // Fast path without locking once the DAO exists.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO while
            // this one waited; without the second check two instances could be built.
            if (this.dao == null) {
                // The instance is stored through the LocalDao field type. Every caller
                // receives this same object for the life of the database.
                this.dao = new TradeDaoImpl(this);
            }
            // Returned inside the lock, so the caller gets the value this block saw or set.
            return this.dao;
        }
    }
}
