/*
 * A bottom sheet shows one saved basket, passed in its arguments under "basket", and lets the user
 * rename it, delete it after confirmation or place it as an order. onViewCreated reads the basket,
 * optionally starts a margin calculation, fills the order list and attaches the click and text
 * listeners. Results come back through the view model's LiveData: balance fills the approximate
 * price, and orderPlaced restores the place button and closes the sheet on success. Renames are
 * not sent per keystroke directly; each change schedules a delayed check of the field.
 */
package app.basket.summarydialog

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rudra.mudra.R
import `in`.bririlix.android.ui.activity.basket.BasketViewModel
import app.basket.requests.calculateRequiredMargin
import app.basket.requests.deleteBasket
import `in`.bririlix.android.ui.activity.basket.PlaceBasketOrderAction
import `in`.bririlix.android.ui.activity.basket.RenameBasketAction
import app.common.CoroutineUtils
import app.config.ShowMessageCoroutine
import app.network.api.CoroutineErrorHandler
import app.ui.edis.dialog.DeleteConfirmDialog
import ui.basket.order.BasketOrderAdapter
import `in`.bririlix.android.data.room.AppDataBase
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.ui.activity.basket.BasketActivity
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OrderSummaryDialog : BottomSheetDialogFragment(), View.OnClickListener, TextWatcher {

    /**
     * Null until onViewCreated reads the arguments; while it is null, the delete confirmation and
     * the place button do nothing.
     */
    private var basket: Basket? = null

    private lateinit var mViewModel: BasketViewModel

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_basket_order_summary, container, false)

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.deleteBasket -> {
                // Deletion runs only from the confirmation dialog's onConfirm, and this sheet is
                // handed to deleteBasket along with the basket.
                val dialog = DeleteConfirmDialog("deleteBasket", object : DeleteConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        basket?.let {
                            CoroutineUtils.launch(mViewModel.scope, Dispatchers.IO, null, { deleteBasket(mViewModel, it, this@OrderSummaryDialog) }, 2, null)
                        }
                    }

                    override fun onCancel() {

                    }
                })
                dialog.show(childFragmentManager, dialog.tag)
            }
            R.id.placeOrder -> {
                if (basket != null) {
                    // The button stays hidden and the progress bar shows until the orderPlaced
                    // observer restores them, so a second tap can't start another placement
                    // meanwhile.
                    requireView().findViewById<RelativeLayout>(R.id.placeOrder).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    // This is launched on GlobalScope, unlike delete, so its lifetime is not bound
                    // to mViewModel.scope.
                    CoroutineUtils.launch(GlobalScope, Dispatchers.IO, null, { PlaceBasketOrderAction(mViewModel, basket!!).invoke() }, 2, null)
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every change posts its own runnable 1000 ms later and none are cancelled, so typing
        // "abc" schedules three checks, each reading the field as it is when the runnable runs.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The sheet may be dismissed before the delay ends; without a view, findViewById
                // would have nothing to search.
                if (view == null) return
                // A rename is sent only for a non-empty name that differs from the basket's stored
                // name.
                if (!requireView().findViewById<AppCompatEditText>(R.id.basketName).text.isNullOrEmpty() && requireView().findViewById<AppCompatEditText>(R.id.basketName).text.toString() != basket?.name) {
                    val newName = requireView().findViewById<AppCompatEditText>(R.id.basketName).text.toString()
                    CoroutineUtils.launch(GlobalScope, Dispatchers.IO, null, { RenameBasketAction(mViewModel, newName, basket!!.basket_id).invoke() }, 2, null)
                }
                // Focus is dropped after the delay whether or not a rename was sent.
                requireView().findViewById<AppCompatEditText>(R.id.basketName).clearFocus()
            }
        }, 1000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = (requireActivity() as BasketActivity).basketViewModel
        arguments?.let {
            basket = it.getParcelable<Parcelable>("basket") as Basket
            // The margin request runs only when the stored config enables the margin calculator,
            // with CoroutineErrorHandler.handler in its coroutine context.
            if (AppDataBase.getInstance(mViewModel.context).getLocalDao()?.getConfig()?.isMarginCalculatorEnable!!) {
                CoroutineUtils.launch(mViewModel.scope, CoroutineErrorHandler.handler, null, { calculateRequiredMargin(mViewModel, basket!!) }, 2, null)
            }
            requireView().findViewById<AppCompatEditText>(R.id.basketName).setText(basket?.name)
            requireView().findViewById<AppCompatEditText>(R.id.basketName).clearFocus()
            // The listener is added after setText above, so filling in the stored name doesn't
            // schedule a rename check.
            requireView().findViewById<AppCompatEditText>(R.id.basketName).addTextChangedListener(this)
            requireView().findViewById<AppCompatImageView>(R.id.deleteBasket).setOnClickListener(this)
            requireView().findViewById<RelativeLayout>(R.id.placeOrder).setOnClickListener(this)
            requireView().findViewById<RecyclerView>(R.id.basketOrdersList).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.basketOrdersList).adapter = BasketOrderAdapter(basket!!, requireContext(), childFragmentManager, null, 1)
        }
        // Bound to viewLifecycleOwner, so no updates arrive after the sheet's view is destroyed.
        mViewModel.balance.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                val balance = t as Double
                // No exchange is known here, so the two-decimal format applies
                val exchange = ""
                // With an empty exchange the two-decimal pattern is chosen; for example, a balance
                // of 1500.5 becomes "1,500.50".
                val price = if (exchange.uppercase(Locale.getDefault()) == "CDS") DecimalFormat("#,##,##0.0000").format(balance) else DecimalFormat("#,##,##0.00").format(balance)
                // The rupee_text resource is used as a format string that takes the formatted
                // price.
                requireView().findViewById<AppCompatTextView>(R.id.approxPrice).text = String.format(resources.getString(R.string.rupee_text), price)
            }
        })

        mViewModel.orderPlaced.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(t: Any) {
                val orderPlaced = t as Boolean
                // The button comes back on any result. Only a successful placement shows "Order
                // placed" and closes the dialog, and is reset so the next summary doesn't see it.
                requireView().findViewById<RelativeLayout>(R.id.placeOrder).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                if (orderPlaced) {
                    mViewModel.orderPlaced.value = false
                    // The message is built with requireContext() before dismiss() below, while the
                    // fragment is still attached.
                    CoroutineUtils.launch(GlobalScope, Dispatchers.Main, null, ShowMessageCoroutine(requireContext(), "Order placed", null), 2, null)
                    dismiss()
                }
            }
        })


    }
}
