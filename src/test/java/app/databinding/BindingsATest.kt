package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.Alert
import `in`.bririlix.android.model.Disable
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Bound layouts inflated through DataBindingUtil come back as the binding class the mapper names,
 * and a variable set through its setter reaches its view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsATest {
    private val inflater =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppLightTheme))

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate<T>(inflater, layout, null, false).also { it.executePendingBindings() }

    @Test
    fun rowsShowTheirModel() {
        val message = inflate<MessageBinding>(R.layout.layout_admin_message)
        message.setMessage(Message("Maintenance", "android", "Markets open late"))
        message.executePendingBindings()
        assertEquals("Markets open late", (message as NotificationDetailBinding).messageText2.text.toString())

        val alert = inflate<AlertItemBinding2>(R.layout.layout_dashboard_alert)
        alert.setAlert(Alert("NSE", "22", "60", "LTP", arrayListOf(100.0), "once", 0, "deleted", "cross", "INFY-EQ",
            0.0, 1, false, "a1", "running", 0.0, 0.0, "1594"))
        alert.executePendingBindings()
        assertEquals("INFY-EQ", (alert as AlertItemBinding3).statusView.text.toString())
    }

    @Test
    fun screenFlagsShowTheirViews() {
        val holdings = inflate<FilterBinding>(R.layout.fragment_holdings)
        assertTrue(holdings is HoldingsBinding)
        holdings.setLoading(true)
        holdings.setEPledgeEnabled(false)
        holdings.executePendingBindings()
        assertEquals(View.VISIBLE, holdings.root.findViewById<View>(R.id.setTPin).visibility)
        assertEquals(View.GONE, holdings.root.findViewById<View>(R.id.ePledge).visibility)

        val holding = inflate<HoldingBinding>(R.layout.dialog_holding_details)
        holding.setShowSquareOff(false)
        holding.setShowPnl(true)
        holding.executePendingBindings()
        assertEquals(View.GONE, holding.squareOff.visibility)
        assertEquals(View.VISIBLE, (holding as HoldingDetailBinding).pledgeContainer.visibility)

        val edis = inflate<OrderOptionsBinding>(R.layout.dialog_edic)
        edis.setMtmChecked(true)
        edis.setFilter("2 items selected")
        edis.executePendingBindings()
        edis as EdisFormBinding
        assertEquals(inflater.context.getString(R.string.e_pledge_holdings), edis.titleText2.text.toString())
        assertEquals("2 items selected", edis.descriptionText.text.toString())

        val details = inflate<AbstractHoldingsBinding>(R.layout.fragment_instrument_details)
        details.setInstrument(Instrument())
        details.setIsFilterVisible(true)
        details.executePendingBindings()
        assertEquals(View.VISIBLE, details.root.findViewById<View>(R.id.gtt).visibility)
    }

    @Test
    fun orderWindowFollowsDisable() {
        val window = inflate<PlaceOrderBinding>(R.layout.fragment_order_window)
        assertTrue(window is OrderFormBinding2)
        window.setDisable(Disable(triggerPrice = false, price = true, qty = true))
        window.setValidFlag(false)
        window.executePendingBindings()
        assertEquals(View.GONE, (window as OrderFormBinding2).stoplossLayout.visibility)
        assertTrue(window.priceInput.isEnabled)
        assertFalse(window.triggerPrice.isEnabled)
        assertEquals(View.GONE, window.priceRange.visibility)
    }
}
