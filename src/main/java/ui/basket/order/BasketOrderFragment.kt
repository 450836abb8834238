/*
 * Shows the orders of one basket passed in the fragment arguments, or an empty-state panel when it
 * has none. The screen's actions are routed to the hosting BasketActivity. onViewCreated must run
 * before any click, since it reads the basket that onClick and onBasketOrderUpdated use. Row
 * deletions arrive from the adapter through the BasketOrderListener callback and go to the
 * activity's view model. The execute button opens an order summary sheet carrying the same basket,
 * and a static EmptyStateBuilder instance lives from view creation until onDestroyView clears it.
 */
package ui.basket.order

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BasketOrderListener
import app.customview.EmptyStateBuilder
import app.basket.summarydialog.OrderSummaryDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rudra.mudra.R
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.BasketOrder
import `in`.bririlix.android.ui.activity.basket.BasketActivity

class BasketOrderFragment : Fragment(), BasketOrderListener, View.OnClickListener {
    private lateinit var basket: Basket

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_basket_order, container, false)
    }

    /**
     * Called by the adapter's swipe listener. The basket and order go unchanged to the activity's
     * view model, which does the removal; this method itself does not refresh the list.
     */
    override fun onBasketOrderUpdated(order: BasketOrder) {
        Log.d("basketTag","delete")

        val basketActivity = requireActivity() as BasketActivity
        basketActivity.basketViewModel.removeOrderFromBasket(basket,order)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the basket stays uninitialised, and every view keeps the visibility
        // set in its layout.
        arguments?.let {
            basket = it.getParcelable("basket") as Basket
            // Null and empty order lists are treated alike: only the noItem panel stays visible,
            // while search, execute and the list are hidden.
            if (basket.orders.isNullOrEmpty()) {
                requireView().findViewById<FrameLayout>(R.id.noItem).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.searchStock).visibility =
                    View.GONE
                requireView().findViewById<FloatingActionButton>(R.id.executeOrder).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.basketOrdersList).visibility =
                    View.GONE
            } else {
                requireView().findViewById<FrameLayout>(R.id.noItem).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.searchStock).visibility =
                    View.VISIBLE
                requireView().findViewById<FloatingActionButton>(R.id.executeOrder).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.basketOrdersList).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.basketOrdersList).layoutManager =
                    LinearLayoutManager(requireContext())
                // View type 0 gives swipeable rows, and this fragment receives their swipe
                // callbacks.
                requireView().findViewById<RecyclerView>(R.id.basketOrdersList).adapter =
                    BasketOrderAdapter(basket, requireContext(),childFragmentManager,this,0)

                //execute order button
                requireView().findViewById<FloatingActionButton>(R.id.executeOrder)
                    .setOnClickListener(this)
            }
        }

        // The builder is built and shown into noItem on every view creation, even when that panel
        // is hidden. It is also stored in the static instance until onDestroyView. Its button
        // opens the activity's search, the same as the searchStock text does.
        EmptyStateBuilder(requireContext())
            .also { EmptyStateBuilder.instance = it }
            .setTitle("No order available")
            .setBody("You have not added any order in this basket.")
            .setActionIconRes(R.drawable.ic_search)
            .setButtonText("Add order")
            .setShowAction(true)
            .show(requireView().findViewById<FrameLayout>(R.id.noItem),
                View.OnClickListener {
                    (requireActivity() as BasketActivity).openSearchFragment()
                })

        //search a stock and add in basket
        requireView().findViewById<AppCompatTextView>(R.id.searchStock)
            .setOnClickListener(this)

    }

    override fun onDestroyView() {
        // Cleared as the view goes away, so the static field no longer holds this fragment's
        // context after its view is destroyed.
        EmptyStateBuilder.instance = null
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.searchStock -> {
                (requireActivity() as BasketActivity).openSearchFragment()
            }
            R.id.executeOrder -> {
                // The sheet gets the basket under the "basket" key and is shown on the child
                // fragment manager, which ties it to this fragment.
                val bottomSheet = OrderSummaryDialog()
                val bundle = Bundle()
                bundle.putParcelable("basket", basket)
                bottomSheet.arguments = bundle
                bottomSheet.show(childFragmentManager, "OrderSummaryDialog")
            }
        }
    }

}
