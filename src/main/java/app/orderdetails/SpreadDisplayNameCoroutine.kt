/*
 * Looks up both legs of a spread by symbol through the view model and publishes their two display
 * names, in the order first then second, to listLiveData.
 */
package app.orderdetails

import `in`.bririlix.android.model.EltaLinResult
import kotlin.jvm.internal.Ref.ObjectRef

class SpreadDisplayNameCoroutine(
    private val viewModel: OrderDetailsViewModel,
    private val firstSymbol: ObjectRef<String>,
    private val secondSymbol: ObjectRef<String>
) {
    suspend operator fun invoke() {
        val eltaLinResult1: EltaLinResult? = viewModel.getEltaLin(firstSymbol.element)
        val eltaLinResult: EltaLinResult? = viewModel.getEltaLin(secondSymbol.element)
        // If either lookup returns null, listLiveData is left unchanged and no partial list is
        // published.
        if (eltaLinResult1 != null && eltaLinResult != null) {
            viewModel.listLiveData.value =
                java.util.ArrayList<String>()
                    .apply {
                        add(eltaLinResult1.display_name)
                        add(eltaLinResult.display_name)
                    }
        }
    }
}
