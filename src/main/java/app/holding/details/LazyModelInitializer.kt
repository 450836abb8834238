/*
 * Supplies PledgeViewModel lazily: each invocation fetches it for the given owner through
 * CoroutineUtils.getViewModel.
 */
package app.holding.details

import app.common.CoroutineUtils
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.LifecycleOwner

class LazyModelInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) :
    () -> PledgeViewModel {
    /**
     * The qualifier and parameters are passed through unchanged.
     */
    override fun invoke(): PledgeViewModel {
        return CoroutineUtils.getViewModel(owner, PledgeViewModel::class, qualifier, parameters)

    }
}
