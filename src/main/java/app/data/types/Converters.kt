package app.data.types

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads back the Gson array text stored for dashboard_items and two_fa_types; a NULL column gives null.
 */
class StringListParser {
    fun parseStringList(json: String?): List<String>? =
        Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
}

// The converters of the other JSON columns; TradeDaoImpl reads and writes those columns with Gson inline.
class OptionChainAdapter
class DrawerListConverter
class InstrumentListConverter
class RegisterUserConverter
class StockWidgetConverter
