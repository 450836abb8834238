package app.notifications.viewmodel

import android.view.View
import androidx.fragment.app.FragmentManager
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.ui.dialogFragment.orderWindow.OrderWindowFragment

/**
 * Opens the order window for the alert's instrument: side 0 buys, any other side sells.
 */
class ActionClickListener(
    private val side: Int,
    private val params: ModifyOrderParams,
    private val fragmentManager: FragmentManager
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OrderWindowFragment.newInstance(null, null, params, if (side == 0) "windowBuy" else "windowSell")
            .show(fragmentManager, OrderWindowFragment.TAG)
    }
}
