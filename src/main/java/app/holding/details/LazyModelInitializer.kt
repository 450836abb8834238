package app.holding.details

import app.common.CoroutineUtils
import b0.c.c.m.a
import r.q.m

class LazyModelInitializer(
    private val owner: m,
    qualifier: a?,
    parameters: (() -> Any)?
) :
    () -> PledgeViewModel {
    /**
     * Runs once through lazy and resolves PledgeViewModel for owner.
     */
    override fun invoke(): PledgeViewModel {
        return CoroutineUtils.getViewModel(owner, PledgeViewModel::class, null, null)

    }
}
