package portfolio

import org.robolectric.RuntimeEnvironment
import app.config.Prefs
import app.positiondetails.PositionConvertViewModel
import `in`.bririlix.android.model.EltaLinResult
import `in`.bririlix.android.model.PositionConvertRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The position-conversion rules of the position details dialog (issue 14, job 36). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PositionConvertRulesTest {

    private val viewModel = PositionConvertViewModel(RuntimeEnvironment.getApplication())

    init {
        Prefs.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0)
    }

    private fun request(qty: Int, newProduct: String) = PositionConvertRequest().apply {
        quantity = qty
        this.newProduct = newProduct
    }

    @Test
    fun quantityStepsByLotExceptOnMcx() {
        viewModel.eltaLin.value = EltaLinResult(board_lot_quantity = 25)
        assertEquals("50", viewModel.nextQuantity(30, viewModel.actionIncrease, "NSE"))
        assertEquals("75", viewModel.nextQuantity(50, viewModel.actionIncrease, "NSE"))
        assertEquals("5", viewModel.nextQuantity(30, viewModel.actionDecrease, "NSE"))
        assertEquals("20", viewModel.nextQuantity(20, viewModel.actionDecrease, "NSE"))
        assertEquals("4", viewModel.nextQuantity(3, viewModel.actionIncrease, "MCX"))
    }

    @Test
    fun conversionNeedsQuantityWithinNetAndANewProduct() {
        assertFalse(PositionConvertViewModel.validateQuantity(viewModel, request(0, "CNC"), -50))
        assertFalse(PositionConvertViewModel.validateQuantity(viewModel, request(60, "CNC"), -50))
        assertFalse(PositionConvertViewModel.validateQuantity(viewModel, request(10, ""), -50))
        assertTrue(PositionConvertViewModel.validateQuantity(viewModel, request(50, "CNC"), -50))
    }
}
