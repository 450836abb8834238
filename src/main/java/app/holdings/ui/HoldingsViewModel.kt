/*
 * Fetches holdings from the trading API on an IO coroutine and derives MTM, P&L, their percentages
 * and a display quantity for each one. It then optionally sorts them and replaces the local
 * database table with the result before signalling holdingsUpdated. Reads go back to that table:
 * loadCachedHoldings checks the sorted page chosen by page, and search refills the holdings field
 * from all rows or from the first page. refreshData posts its update from a background thread,
 * while loadCachedHoldings and search set the LiveData value directly and so must run on the main
 * thread.
 */
package app.holdings.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.CoroutineUtils
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Filter
import `in`.bririlix.android.model.Holding
import `in`.bririlix.android.model.HoldingsResponse
import kotlinx.coroutines.Dispatchers

class HoldingsViewModel(val context: Context) : ViewModel() {

    /**
     * The cached page index used by loadCachedHoldings, which refreshData resets to 0 on the main
     * thread.
     */
    var page: Int = 0

    private val viewModelJob = CoroutineUtils.createJob()
    /**
     * Everything launched in refreshData runs on the IO dispatcher under this job.
     */
    private val scope = CoroutineUtils.createScope(viewModelJob+ Dispatchers.IO)

    private val repository = TradingApiClient(context)
    val holdingsUpdated = MutableLiveData<Boolean>()
    /**
     * Only search fills this list; refreshData clears it but works on the response's own list.
     */
    val holdings = ArrayList<Holding>()


    /**
     * Returns [mtm, pnl, mtm%, pnl%] in that order, and callers read the results back by index.
     * For example, ltp 110, buyAvg 100, actualBuyAvg 90 and quantity 5 give 50, 100, 10.0 and
     * about 22.22.
     */
    fun calculateMtmAndPnl(ltp: Double, buyAvg: Double, actualBuyAvg: Double, quantity: Int) : List<Double> {
        val mtm =
            (ltp - buyAvg) * quantity.toDouble()
        val pnl =
            (ltp - actualBuyAvg) * quantity.toDouble()

        val mtmPChange = mtm / (buyAvg * quantity.toDouble()) * 100
        val pnlPChange = pnl / (quantity.toDouble() * actualBuyAvg) * 100

        return listOf(
            mtm,
            pnl,
            when (mtmPChange) {
                // A zero quantity gives 0/0, which is NaN, and a zero average with a positive gain
                // gives positive infinity. Both become 0.0, but negative infinity is returned
                // unchanged.
                Double.POSITIVE_INFINITY -> 0.0
                else -> if (mtmPChange.isNaN()) 0.0 else mtmPChange
            },
            when (pnlPChange) {
                Double.POSITIVE_INFINITY -> 0.0
                else -> if( pnlPChange.isNaN()) 0.0 else pnlPChange
            }
        )
    }

    fun refreshData(filter: String, sortOrder: Int) {
        CoroutineUtils.launch(scope) {
            try {
                // The reset is posted to the main looper and runs asynchronously, so it has no
                // fixed order relative to the network call below.
                Handler(Looper.getMainLooper()).post {
                    page = 0
                    holdings.clear()
                }
                val handler = ResponseHandler(repository.getHoldings())
                // If the handler returns null, the coroutine ends without touching the database or
                // posting an update.
                val holdingsResponse = handler.handleResponse(context, true) as HoldingsResponse? ?: return@launch

                // This local list shadows the holdings field, and the sort below reorders the same
                // list that is later inserted into the database.
                val holdings = holdingsResponse.data.holdings

                val dao = AppDataBase.getInstance(context).localDao
                val mtmConfig = dao.config

                // The MTM quantity always uses the free/pending formula with the config flags,
                // even when isNonPrimus selects a different display_qty.
                holdings.forEach { holding ->

                    val calculatedMtmAndPnL = calculateMtmAndPnl(
                        holding.ltp,
                        holding.buy_avg,
                        holding.actual_buy_avg,
                        holding.free_quantity + holding.pending_quantity + (if (mtmConfig.includePledgeQty) holding.pledge_quantity else 0) - (if (mtmConfig.includeUsedQty) holding.used_quantity else 0)
                    )

                    holding.calculateMtm = calculatedMtmAndPnL[0]
                    holding.calculatedPnL = calculatedMtmAndPnL[1]
                    holding.calculatedPChangeForMTM = calculatedMtmAndPnL[2]
                    holding.calculatedPChangeForPnL = calculatedMtmAndPnL[3]

                    // display_qty follows the same rule as the adapter's list row: quantity + T1 -
                    // used for non-Primus, otherwise the configured free/pending formula.
                    holding.display_qty = if (mtmConfig.isNonPrimus) {
                        (holding.quantity + holding.t1_quantity) - holding.used_quantity
                    } else {
                        (holding.free_quantity + holding.pending_quantity + if (mtmConfig.includePledgeQty) holding.pledge_quantity else 0) - if (mtmConfig.includeUsedQty) holding.used_quantity else 0
                    }
                }

                // Sorting needs both a non-empty filter and a nonzero sortOrder. Filter position
                // 0, 1 or 2 selects symbol, MTM or quantity, and sortOrder 1 or 2 selects
                // ascending or descending, mapped onto HoldingComparator types 0–2 and 3–5. Any
                // other combination keeps the API's order.
                if (filter.isNotEmpty() && sortOrder != 0) {
                    val filters = Filter.getFilters(Filter.FilterType.PORTFOLIO)
                    val index = filters.indexOf(filter)

                    when (index) {
                        0 -> { // Symbol
                            when (sortOrder) {
                                1 -> { // ASC
                                    if (holdings.size > 1) CoroutineUtils.sortWith(holdings, HoldingComparator(0))
                                }

                                2 -> { // DESC
                                    if (holdings.size > 1) CoroutineUtils.sortWith(holdings, HoldingComparator(3))
                                }
                            }
                        }
                        1 -> { // MTM
                            when (sortOrder) {
                                1 -> { // ASC
                                    if (holdings.size > 1) CoroutineUtils.sortWith(holdings, HoldingComparator(1))
                                }

                                2 -> { // DESC
                                    if (holdings.size > 1) CoroutineUtils.sortWith(holdings, HoldingComparator(4))
                                }
                            }
                        }
                        2 -> { // Quantity
                            when (sortOrder) {
                                1 -> { // ASC
                                    if (holdings.size > 1) CoroutineUtils.sortWith(holdings, HoldingComparator(2))
                                }

                                2 -> { // DESC
                                    if (holdings.size > 1) CoroutineUtils.sortWith(holdings, HoldingComparator(5))
                                }
                            }
                        }
                    }

                }

                // Clearing and then inserting replaces the whole cached table with this response,
                // in sorted order when a sort ran.
                dao.clearHoldings()
                dao.insertHoldings(holdingsResponse.data.holdings)
                // postValue is used because this code runs on an IO thread.
                holdingsUpdated.postValue(true)

            } catch (ex: NoNetworkException) {
                // Only a missing network is caught here; any other exception leaves this block.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Posts an update when the cached page numbered by page has rows; the fragment's loadHoldings
     * then appends that page, so it is added once.
     */
    fun loadCachedHoldings(filter: String, sortOrder: Int) {
        val dao = AppDataBase.getInstance(context).localDao
        val filters = Filter.getFilters(Filter.FilterType.PORTFOLIO)
        // indexOf returns -1 for an unknown filter, which matches no branch and leaves
        // cachedHoldings null.
        val index = filters.indexOf(filter)
        var cachedHoldings: List<Holding>? = null
        when (index) {
            0 -> { // Symbol
                when (sortOrder) {
                    1 -> { // ASC
                        cachedHoldings = dao.getHoldingsBySymbolAsc(page)
                    }
                    2 -> { // DESC
                        cachedHoldings = dao.getHoldingsBySymbolDesc(page)
                    }
                }
            }
            1 -> { // MTM
                when (sortOrder) {
                    1 -> { // ASC
                        cachedHoldings = dao.getHoldingsByMtmAsc(page)
                    }
                    2 -> { // DESC
                        cachedHoldings = dao.getHoldingsByMtmDesc(page)
                    }
                }
            }
            2 -> { // Quantity
                when (sortOrder) {
                    1 -> { // ASC
                        cachedHoldings = dao.getHoldingsByQuantityAsc(page)
                    }
                    2 -> { // DESC
                        cachedHoldings = dao.getHoldingsByQuantityDesc(page)
                    }
                }
            }
        }

        // Only emptiness is checked and the fetched page is not stored here, so a null result from
        // an unmatched filter or sortOrder sends no update.
        if (cachedHoldings?.isNotEmpty() == true) {
            holdingsUpdated.value = true
        }
    }

    /** Keeps the cached holdings whose symbol contains the text; an empty text reads the first page again. */
    fun search(text: String) {
        val dao = AppDataBase.getInstance(context).localDao
        holdings.clear()
        // contains is called with ignoreCase true, so "abc" matches "XABC", and the filtering runs
        // in memory over every cached row.
        holdings.addAll(if (text.isEmpty()) dao.getHoldingsPage(0) else dao.getAllHoldings().filter { it.trading_symbol.contains(text, true) })
        holdingsUpdated.value = true
    }
}
