package app.config

import androidx.lifecycle.MutableLiveData
import com.rudra.mudra.R
import `in`.bririlix.android.model.AdminMessage
import `in`.bririlix.android.model.Alert
import `in`.bririlix.android.model.AlertCondition
import `in`.bririlix.android.model.EltaLinResult
import `in`.bririlix.android.model.DashboardPortfolioPojo
import `in`.bririlix.android.model.Fund
import `in`.bririlix.android.model.FundType
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.Notification
import `in`.bririlix.android.model.Order
import `in`.bririlix.android.model.OrderStatusPojo
import `in`.bririlix.android.model.Position
import `in`.bririlix.android.model.Profile
import `in`.bririlix.android.model.ScreenerOptions
import `in`.bririlix.android.model.Trade
import `in`.bririlix.android.model.UserSettings

/**
 * The app's global state: what one screen loads and another shows, and the fixed tables the app
 * shares with the server and the feed.
 */
object AppState {

    /** Exchange name to the code that subscribe messages and feed frames carry; CDS prices have 7 decimals. */
    @JvmField
    val exchangeCodes: HashMap<String, Int> = hashMapOf("NSE" to 1, "NFO" to 2, "CDS" to 3, "MCX" to 4, "BSE" to 6)

    @JvmField
    var userSettings: UserSettings? = null

    @JvmField
    val conditions: List<AlertCondition> = listOf(
        AlertCondition("LTP_ABOVE", "Above", "2E7D32", false),
        AlertCondition("LTP_BELOW", "Below", "C62828", false),
        AlertCondition("LTP_BETWEEN", "In range", "1565C0", true),
        AlertCondition("LTP_OUTSIDE", "Out of range", "EF6C00", true)
    )

    /** Indexed by screener id: the order is the one ScreenerViewModel parses the answers in. */
    @JvmField
    val screenerOptions: List<ScreenerOptions> = listOf(
        ScreenerOptions("Top Gainers", "gainers", false, "change"),
        ScreenerOptions("Top Losers", "losers", false, "change"),
        ScreenerOptions("Most Active", "most_active_volume", false, "volume"),
        ScreenerOptions("Volume Shockers", "volume_shockers", false, "volume"),
        ScreenerOptions("Upper Circuit", "high_circuit", false, "high_circuit_limit"),
        ScreenerOptions("Lower Circuit", "low_circuit", false, "low_circuit_limit"),
        ScreenerOptions("Returns", "roi", true, "return_percent"),
        ScreenerOptions("52 Week High", "yearly_high", false, "yearly_high"),
        ScreenerOptions("52 Week Low", "yearly_low", false, "yearly_low"),
        ScreenerOptions("Near 52 Week High", "near_yearly_high", false, "yearly_high"),
        ScreenerOptions("Near 52 Week Low", "near_yearly_low", false, "yearly_low"),
        ScreenerOptions("Near Upper Circuit", "near_high_circuit", false, "high_circuit_limit"),
        ScreenerOptions("Near Lower Circuit", "near_low_circuit", false, "low_circuit_limit")
    )

    /** The screeners' time frames. */
    @JvmField
    val screenerKeys: List<String> = listOf("Week", "Day", "Month")

    /** Order side ("buy"/"sell") to its colour, hex without '#'. */
    @JvmField
    val sideColors: Map<String, String> = mapOf("buy" to "2E7D32", "sell" to "C62828")

    /** The order statuses the server sends; percent 100 marks a status an order ends in. */
    @JvmField
    val orderStatuses: List<OrderStatusPojo> = listOf(
        OrderStatusPojo(Status.OPEN, "Open", "1565C0", 50, R.drawable.ic_pending),
        OrderStatusPojo(Status.TRIGGER_PENDING, "Trigger pending", "EF6C00", 50, R.drawable.ic_pending),
        OrderStatusPojo(Status.COMPLETE, "Complete", "2E7D32", 100, R.drawable.ic_done_white_48dp),
        OrderStatusPojo(Status.CANCELLED, "Cancelled", "8492A6", 100, R.drawable.ic_close),
        OrderStatusPojo(Status.REJECTED, "Rejected", "C62828", 100, R.drawable.ic_close)
    )

    @JvmField
    val alerts: ArrayList<Alert> = ArrayList()

    @JvmField
    val fundTypes: ArrayList<FundType> = ArrayList()

    /** Scrip info fetched so far. */
    @JvmField
    val eltaLinList: ArrayList<EltaLinResult> = ArrayList()

    @JvmField
    var isAppOpen = false

    @JvmField
    var splashStarted = false

    @JvmField
    val pinnedInstruments = MutableLiveData<ArrayList<Instrument>>()

    @JvmField
    val slowInternet = MutableLiveData<Boolean>()

    @JvmField
    val adminMessage = MutableLiveData<AdminMessage>()

    @JvmField
    val profile = MutableLiveData<Profile>()

    @JvmField
    val positions = MutableLiveData<ArrayList<Position>>()

    @JvmField
    val trades = MutableLiveData<ArrayList<Trade>>()

    @JvmField
    val pendingOrders = MutableLiveData<ArrayList<Order>>()

    @JvmField
    val completedOrders = MutableLiveData<ArrayList<Order>>()

    @JvmField
    val funds = MutableLiveData<List<Fund>>()

    /** Rupee-formatted available balance. */
    @JvmField
    val availableBalance = MutableLiveData<String>()

    /** The dashboard's portfolio cards: positions, then holdings. */
    @JvmField
    val portfolioBalances = MutableLiveData<ArrayList<DashboardPortfolioPojo>>()

    @JvmField
    val notifications = MutableLiveData<List<Notification>>()

    @JvmField
    val alertsLoaded = MutableLiveData<Boolean>()

    const val TODO_ORDER_WINDOW = "orderWindow"
    const val TODO_OPEN_URL = "openUrl"
    const val TODO_ADMIN_MESSAGE = "adminMessage"
    const val TODO_NOTIFICATION = "notification"
    const val TODO_ORDER_UPDATE = "orderUpdate"

    /** The feed mode of price subscriptions, from the user's settings. */
    @JvmStatic
    fun subscriptionMode(): String =
        if (userSettings?.subscription_type == "detailed") "marketdata" else "compact_marketdata"

    enum class Status { DEFAULT, OPEN, TRIGGER_PENDING, COMPLETE, CANCELLED, REJECTED }
}
