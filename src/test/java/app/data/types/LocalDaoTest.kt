/*
 * Robolectric tests for the Room local DAO. AppDataBase.instance is reset before each test, so the
 * previous test's instance is dropped. The helpers build rows that differ only in the fields the
 * assertions read. One test checks page sizes and the holdings sort queries; the other follows
 * order notifications through LiveData.
 */
package app.data.types

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Holding
import `in`.bririlix.android.model.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDaoTest {
    @Before
    fun newDatabase() {
        AppDataBase.instance = null
    }

    /**
     * A getter, so every use calls getInstance again.
     */
    private val dao get() = AppDataBase.getInstance(RuntimeEnvironment.getApplication()).localDao

    /**
     * isin is "IN" plus symbol, so each symbol is its own row; token is the symbol's hashCode
     * string, which getHolding uses below.
     */
    private fun holding(symbol: String, quantity: Int, mtm: Double) = Holding(
        "B1", 100.0, 100.0, "NSE", "IN$symbol", 101.0, 99.0, quantity, symbol, 0.0, 0, 0.0, 0, 0.0, 0,
        symbol.hashCode().toString(), 100.0, "$symbol-EQ", 0, mtm, 0.0, 0.0, 0.0, quantity, quantity, 0, 0, 0, 0, true
    )

    private fun order(id: String, time: Long) = Order(
        "", "AB12", "NSE", 1, "NEW", "DAY", "BUY", 0.0, "22", time, false, 0.0, 0, 0.0, 0, id, "COMPLETE",
        "1", 10.0, 1, "ACC-EQ", "E$id", 10.0, 0.0, 1, "CLI", "MARKET", 0.0, "CNC", null, null, time, false,
        null, null, null, time, null, null, null
    )

    @Test
    fun holdingsComeBackInPagesInTheirSortOrders() {
        val symbols = listOf("M", "C", "K", "A", "X", "B", "Q", "D", "Z", "E", "N", "F")
        // Quantities run 10 to 21, and i * 7 % 12 gives each mtm from 0 to 11 once (M 0, C 7, K 2,
        // A 9, ...), so no two rows tie on any sort key.
        dao.insertHoldings(symbols.mapIndexed { i, s -> holding(s, 10 + i, (i * 7 % 12).toDouble()) })

        // Twelve rows split 10 and 2, so a page holds 10.
        assertEquals(10, dao.getHoldingsPage(0).size)
        assertEquals(2, dao.getHoldingsPage(1).size)
        val bySymbol = dao.getHoldingsBySymbolAsc(0) + dao.getHoldingsBySymbolAsc(1)
        assertEquals(symbols.sorted(), bySymbol.map { it.symbol })
        assertEquals(listOf("Z", "X"), dao.getHoldingsBySymbolDesc(0).take(2).map { it.symbol })
        assertEquals(listOf(21, 20), dao.getHoldingsByQuantityDesc(0).take(2).map { it.quantity })
        assertEquals(10, dao.getHoldingsByQuantityAsc(0)[0].quantity)
        assertEquals(0.0, dao.getHoldingsByMtmAsc(0)[0].calculateMtm, 0.0)
        assertEquals(11.0, dao.getHoldingsByMtmDesc(0)[0].calculateMtm, 0.0)

        val k = dao.getHolding("NSE", "K".hashCode().toString())
        // One row changes; K then leads by mtm, above the previous highest of 11.
        assertEquals(1, dao.updateMtm("NSE", k.token, 50.0, 5.0, 1.0, 2.0))
        assertEquals(listOf("K"), dao.getHoldingsByMtmDesc(0).take(1).map { it.symbol })
        assertEquals(12, dao.allHoldings.size)

        dao.clearHoldings()
        assertTrue(dao.getHoldingsPage(0).isEmpty())
    }

    @Test
    fun orderNotificationsAreObserved() {
        var seen: List<Order>? = null
        dao.getOrderNotifications().observeForever { seen = it }
        dao.insertOrderNotification(order("O1", 100))
        dao.insertOrderNotification(order("O2", 200))
        awaitUntil { seen?.size == 2 }
        // O2, inserted second with time 200, comes first.
        assertEquals(listOf("O2", "O1"), seen!!.map { it.oms_order_id })

        dao.clearOrderNotifications()
        awaitUntil { seen!!.isEmpty() }
    }

    /**
     * Polls for up to 5 seconds, running the main looper's pending tasks each round so LiveData
     * deliveries happen, then asserts so a timeout fails the test.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
