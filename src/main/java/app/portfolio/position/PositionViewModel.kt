/*
 * Fetches a trading account's positions, works out each position's profit/loss and percentage
 * change, and can close a position with an opposite-side market order. All work runs as coroutines
 * in one scope on the default dispatcher, so results come back through listener callbacks or
 * posted LiveData rather than return values. getPositions fills the shared positions list and
 * publishes it, and updatePortfolioSummary reads that list's size, so it only gives a current
 * count after a fetch has finished. Cancelling parentJob in onCleared stops any unfinished fetch,
 * calculation or order.
 */
package app.portfolio.position

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.DoubleListListener
import app.common.PriceListUpdateListener
import app.config.AppState as Constant
import app.config.Prefs
import app.network.api.NoNetworkException
import app.network.api.ResponseHandler
import app.network.api.TradingApiClient
import com.google.gson.JsonObject
import `in`.bririlix.android.model.DashboardPortfolioPojo
import `in`.bririlix.android.model.Position
import `in`.bririlix.android.model.PositionsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

class PositionViewModel (val context: Context) : ViewModel() {

    /**
     * Shared by getPositions and placeOrder for their network calls.
     */
    private val repository = TradingApiClient(context)

    /**
     * Replaced as a whole under a lock on itself by getPositions; updatePortfolioSummary reads its
     * size for the summary label.
     */
    val positions = ArrayList<Position>()
    val isLoading = MutableLiveData<Boolean>()
    val positionCache = ArrayList<Position>()

    val parentJob = Job()
    /**
     * Every launch in this class goes through this scope, so cancelling parentJob cancels all of
     * them together.
     */
    val scope = CoroutineScope(parentJob + Dispatchers.Default)

    init {
        isLoading.value = true
    }

    override fun onCleared() {
        // Cancel before the superclass cleanup so pending coroutines stop posting results for a
        // cleared model.
        parentJob.cancel()
        super.onCleared()
    }

    /**
     * Runs on a default-dispatcher thread, so the listener is called off the main thread and must
     * switch threads before touching views; displayPosition is passed back unchanged so the caller
     * can match the result to its row.
     */
    fun calculateMtm(type:String,position: Position,displayPosition:Int,interfaceObj:DoubleListListener) {
        scope.launch(Dispatchers.Default) {

            // A zero multiplier is treated as 1, so the per-unit price divisions below never
            // divide by qty × 0.
            val multiplier = when {
                position.multiplier == 0.0 -> 1.0
                else -> position.multiplier
            }.toDouble()

            when {
                // Historical figures add carried-forward quantities and amounts to the day's own.
                type == "historical" -> {
                    val buyAmount = position.cf_buy_quantity + position.buy_quantity
                    val sellAmount = position.cf_sell_quantity + position.sell_quantity
                    val buyPrice = position.cf_buy_amount + position.buy_amount
                    val sellPrice = position.cf_sell_amount + position.sell_amount

                    // Average price per unit, e.g. amount 1000 over quantity 10 at multiplier 1
                    // gives 100; no buys gives 0.
                    val buyValue = when {
                        buyAmount != 0 -> buyPrice / (buyAmount * multiplier)
                        else -> 0.0
                    }

                    val sellValue = when {
                        sellAmount != 0 -> sellPrice / (sellAmount * multiplier)
                        else -> 0.0
                    }

                    // Replaces NaN with 0 so it does not spread into the totals.
                    val actualCfBuyPrice = when {
                        buyValue.isNaN() -> 0.0
                        else -> buyValue
                    }.toDouble()

                    val actualCfSellPrice = when {
                        sellValue.isNaN() -> 0.0
                        else -> sellValue
                    }.toDouble()

                    // Multiplying the average back out gives the traded amount again (100 × 10 × 1
                    // = 1000), or 0 when there were no trades on that side.
                    val totalBuyAmount = actualCfBuyPrice * buyAmount * multiplier
                    val totalSellAmount = actualCfSellPrice * sellAmount * multiplier

                    val realised = totalSellAmount - totalBuyAmount

                    // Values the open quantity at the last traded price, falling back to the
                    // previous close when that price is 0.
                    val characteristic = position.net_quantity * when {
                        position.ltp != 0.0 -> position.ltp
                        else -> position.previous_close
                    }.toDouble()

                    // Uses the raw multiplier, not the adjusted one, so a zero multiplier makes
                    // the open value 0. Example: bought 10 for 1000, sold 4 for 480, net 6, price
                    // 110, multiplier 1: realised is -520, open value 660, P&L 140.
                    val actualSell = position.multiplier * characteristic
                    val futEst = (actualSell + realised)

                    val actualPnl = futEst

                    // Percentage against the net amount paid; in the example 100 × 140 / (1000 −
                    // 480) ≈ 26.9. A flat position reports 0.
                    val actualPerc = when {
                        position.net_quantity != 0 -> 100 * (actualPnl / (buyPrice - sellPrice))
                        else -> 0.0
                    }

                    interfaceObj.onPricesChanged(listOf(actualPnl,actualPerc),displayPosition)
                }
                // Live figures use only the day's quantities and amounts, with the same formulas
                // as the historical case.
                type == "live" -> {
                    val buyAmount = position.buy_quantity
                    val sellAmount = position.sell_quantity
                    val buyPrice = position.buy_amount
                    val sellPrice = position.sell_amount

                    val buyValue = when {
                        buyAmount != 0 -> buyPrice / (buyAmount * multiplier)
                        else -> 0.0
                    }

                    val sellValue = when {
                        sellAmount != 0 -> sellPrice / (sellAmount * multiplier)
                        else -> 0.0
                    }

                    val actualCfBuyPrice = when {
                        buyValue.isNaN() -> 0.0
                        else -> buyValue
                    }.toDouble()

                    val actualCfSellPrice = when {
                        sellValue.isNaN() -> 0.0
                        else -> sellValue
                    }.toDouble()

                    val totalBuyAmount = actualCfBuyPrice * buyAmount * multiplier
                    val totalSellAmount = actualCfSellPrice * sellAmount * multiplier

                    val realised = totalSellAmount - totalBuyAmount

                    val characteristic = position.net_quantity * when {
                        position.ltp != 0.0 -> position.ltp
                        else -> position.previous_close
                    }.toDouble()

                    val actualSell = position.multiplier * characteristic
                    val futEst = (actualSell + realised)

                    val actualPnl = futEst

                    val actualPerc = when {
                        position.net_quantity != 0 -> 100 * (actualPnl / (buyPrice - sellPrice))
                        else -> 0.0
                    }

                    interfaceObj.onPricesChanged(listOf(actualPnl,actualPerc),displayPosition)
                }
                else -> {
                    // Other types have no buy/sell quantities or amounts, so nothing is realised
                    val characteristic = position.net_quantity * when {
                        position.ltp != 0.0 -> position.ltp
                        else -> position.previous_close
                    }.toDouble()

                    val actualPnl = position.multiplier * characteristic + 0.0

                    val actualPerc = when {
                        position.net_quantity != 0 -> 0.0
                        else -> 0.0
                    }

                    interfaceObj.onPricesChanged(listOf(actualPnl,actualPerc),displayPosition)
                }
            }
        }
    }

    /**
     * Same arithmetic as calculateMtm, but the historical case takes the actual_cf amounts, and
     * any other type leaves quantities and amounts at zero so only the open value counts.
     */
    fun calculatePnl(type: String, position: Position,displayPosition:Int,interfaceObj:PriceListUpdateListener) {
        scope.launch(Dispatchers.Default) {
            var actualPnl = 0.0
            var actualPerc = 0.0
            var actualRealised = 0.0
            var realised = 0.0

            var buyAmount = 0
            var sellAmount = 0
            var buyPrice = 0.0
            var sellPrice = 0.0

            when {
                type == "historical" -> {
                    buyAmount = position.cf_buy_quantity + position.buy_quantity
                    sellAmount = position.cf_sell_quantity + position.sell_quantity
                    buyPrice = position.actual_cf_buy_amount + position.buy_amount
                    sellPrice = position.actual_cf_sell_amount + position.sell_amount
                }
                type == "live" -> {
                    buyAmount = position.buy_quantity
                    sellAmount = position.sell_quantity
                    buyPrice = position.buy_amount
                    sellPrice = position.sell_amount
                }
            }

            val multiplier = when {
                position.multiplier == 0.0 -> 1.0
                else -> position.multiplier
            }.toDouble()

            // With zero quantities from an unmatched type, both averages fall to 0 and so do both
            // totals.
            val buyValue = when {
                buyAmount != 0 -> buyPrice / (buyAmount * multiplier)
                else -> 0.0
            }

            val sellValue = when {
                sellAmount != 0 -> sellPrice / (sellAmount * multiplier)
                else -> 0.0
            }

            val actualCfBuyPrice = when {
                buyValue.isNaN() -> 0.0
                else -> buyValue
            }.toDouble()

            val actualCfSellPrice = when {
                sellValue.isNaN() -> 0.0
                else -> sellValue
            }.toDouble()

            val totalBuyAmount = actualCfBuyPrice * buyAmount * multiplier
            val totalSellAmount = actualCfSellPrice * sellAmount * multiplier

            realised = totalSellAmount - totalBuyAmount

            val characteristic = position.net_quantity * when {
                position.ltp != 0.0 -> position.ltp
                else -> position.previous_close
            }.toDouble()

            val actualSell = position.multiplier * characteristic
            val futEst = (actualSell + realised)

            actualPnl =futEst

            // Zero for a flat position; otherwise P&L over buy amount minus sell amount, times
            // 100.
            actualPerc =
                when {
                    position.net_quantity != 0 -> (actualPnl / (buyPrice - sellPrice)) * 100
                    else -> 0.0
                }

            actualRealised = actualPnl

            // With no traded amount on either side, both reported figures are forced to 0, even if
            // the position has an open value.
            when {
                (totalBuyAmount == 0.0 && totalSellAmount == 0.0) -> {
                    actualRealised = 0.0
                    actualPerc = 0.0
                }
            }

            // Reports the P&L and percentage, in that order, for the given row.
            interfaceObj.onPriceListUpdated(listOf(actualRealised,actualPerc),displayPosition)
        }
    }

    /**
     * Does nothing when the shared balance list is null or empty; the cast assumes it holds an
     * ArrayList. Assigning value means this must run on the main thread.
     */
    fun updatePortfolioSummary(pnl: Double, label: String) {
        if (!Constant.portfolioBalances.value.isNullOrEmpty()) {
            val returnList =
                Constant.portfolioBalances.value!! as ArrayList<DashboardPortfolioPojo>
            // Only the first summary entry is changed; the count comes from the last completed
            // fetch.
            returnList[0].portfolioType = "Positions (" + positions.size + ")"
            returnList[0].value = pnl
            returnList[0].label = label
            // Assigning the same list again makes LiveData notify its observers of the in-place
            // edits.
            Constant.portfolioBalances.value = returnList
        }
    }

    /**
     * The response is read as a PositionsResponse; postValue is used because this runs on a
     * background thread.
     */
    fun getPositions(type: String) {

        scope.launch {
            try {
                val result = repository.getPositions(type)
                val data = ResponseHandler(result).handleResponse(
                    context,true
                ) as PositionsResponse?

                if (data?.data != null) {
                    // Clear and refill under one lock so a reader of positions never sees it
                    // half-replaced.
                    synchronized(positions) {
                        positions.clear()
                        positions.addAll(data.data!!)
                    }
                    Constant.positions.postValue(data?.data)
                } else {
                    synchronized(positions) {
                        positions.clear()
                    }
                    Constant.positions.postValue(ArrayList())
                }

            } catch (e: NoNetworkException) {
                e.printStackTrace()
            }
        }
    }

    // Closes the position with a market order on the opposite side
    fun placeOrder(position: Position) {
        // Quantity is the absolute net quantity, with the side chosen to flatten it: net 5 gives
        // SELL 5, net −3 gives BUY 3, net 0 gives an empty side.
        scope.launch {
            val data = JsonObject()
            data.addProperty("execution_type", "REGULAR")
            data.addProperty("product", position.product)
            data.addProperty("exchange",position.exchange)
            data.addProperty("order_type", "MARKET")
            data.addProperty("instrument_token", position.instrument_token)
            data.addProperty("quantity", abs(position.net_quantity))
            data.addProperty("order_side",when {
                position.net_quantity > 0 -> "SELL"
                position.net_quantity < 0 -> "BUY"
                else -> ""
            })
            data.addProperty("validity", "DAY")
            val preferences = Prefs.sharedPreferences
                ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
            data.addProperty("client_id",preferences.getString("login_id","")!!)
            data.addProperty("user_order_id",112323)
            data.addProperty("market_protection_percentage",5)
            data.addProperty("device","ANDROID")

            try {
                val result = repository.placeOrder(data)
                // The response is handled here only; nothing is returned to the caller.
                ResponseHandler(result).handleResponse(context,true)

            } catch (e: NoNetworkException) {
                e.printStackTrace()
            }
        }
    }
}
