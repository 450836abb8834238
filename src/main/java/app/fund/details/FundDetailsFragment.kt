/*
 * Shows fund balances for the user and lets them start a pay-in or pay-out. On view creation it
 * asks the view model to fetch fund data, then observes the shared AppState.funds LiveData and
 * rebuilds the screen each time a non-empty list arrives. If the first fund's headers after index
 * 0 name any types, it builds a row of styled radio buttons, restores the saved choice from Prefs
 * and hands selection changes to FundSelectionListener. Otherwise it shows the "Available" amount
 * and lists the first fund's values through setupFundList. Swipe-to-refresh and becoming visible
 * both call fetchFundTypes again, and the pay buttons go through openPaymentUrl.
 */
package app.fund.details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppState
import app.config.Prefs
import app.databinding.FundsBaseBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.Fund
import java.math.BigDecimal
import java.text.DecimalFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own click and refresh listener, so the pay buttons and the SwipeRefreshLayout
 * deliver events to onClick and onRefresh below.
 */
class FundDetailsFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: FundDetailsViewModel by viewModel()

    private lateinit var binding: FundsBaseBinding

    companion object {
        val TAG = FundDetailsFragment::class.java.simpleName
    }

    /**
     * Assigned only in the branch that has no fund types, so reading it before that branch has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var funds: List<List<String>>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_fund_details,
                container,
                false
        )
        binding.showZeroBalance = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results do not come back from this call; they reach the fragment through the
        // AppState.funds observer registered next.
        viewModel.fetchFundTypes()

        AppState.funds.observe(
            viewLifecycleOwner,
            Observer { fundList ->
                fundList?.let {
                    // A null or empty list is ignored entirely, so the refresh spinner keeps
                    // spinning until a non-empty list arrives.
                    if (it.isNotEmpty()) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing =
                            false
                        val fundTypes = ArrayList<String>()
                        Log.d("fundTag", it.toString())

                        // Only the first fund's headers are read, and index 0 is skipped. Blank
                        // headers are dropped but kept ones are added untrimmed, so headers ["",
                        // "Equity", " ", "Commodity"] give ["Equity", "Commodity"].
                        for (i in 1 until it[0].fundData.headers.size) {
                            if (it[0].fundData.headers[i].trim().isNotEmpty()) {
                                fundTypes.add(it[0].fundData.headers[i])
                            }
                        }

                        if (fundTypes.isNotEmpty()) {
                            requireView().findViewById<RadioGroup>(R.id.fundTypes).visibility =
                                VISIBLE

                            // A new group is built on every emission and replaces the layout's
                            // children at the end of this branch, so buttons do not pile up across
                            // refreshes.
                            val radioGroup = RadioGroup(viewModel.context)
                            radioGroup.orientation = RadioGroup.HORIZONTAL
                            for (type in fundTypes) {
                                val fundTypeBtn = RadioButton(viewModel.context)
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                // These margins are raw pixels, unlike the padding below, which
                                // comes from dimension resources.
                                params.setMargins(0, 5, 25, 5)
                                fundTypeBtn.layoutParams = params
                                fundTypeBtn.id = View.generateViewId()
                                fundTypeBtn.text = type
                                fundTypeBtn.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    12F
                                )
                                fundTypeBtn.typeface =
                                    ResourcesCompat.getFont(viewModel.context, R.font.rubik_regular)
                                fundTypeBtn.background =
                                    viewModel.context
                                        .getDrawable(R.drawable.selector_circular_radio_btn)
                                // Removing the radio circle leaves the background selector and the
                                // text colour selector as the only visual sign of which button is
                                // checked.
                                fundTypeBtn.buttonDrawable = null
                                fundTypeBtn.setTextColor(
                                    viewModel.context.getColorStateList(R.color.selector_radio_btn_text)
                                )
                                fundTypeBtn.setPadding(
                                    viewModel.context
                                            .resources
                                            .getDimensionPixelSize(R.dimen.twenty_dp),
                                    viewModel.context
                                            .resources
                                            .getDimensionPixelSize(R.dimen.twelve_dp),
                                    viewModel.context
                                            .resources
                                            .getDimensionPixelSize(R.dimen.twenty_dp),
                                    viewModel.context
                                            .resources
                                            .getDimensionPixelSize(R.dimen.twelve_dp)
                                )
                                radioGroup.addView(fundTypeBtn)
                            }
                            // The listener is attached before the saved choice is checked, so
                            // restoring that choice already fires it with the full fund list.
                            radioGroup.setOnCheckedChangeListener(
                                FundSelectionListener(
                                    this,
                                    it
                                )
                            )
                            val preferences = Prefs.preferences
                                ?: throw RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.")
                            // The stored value is used as a child index into the group, not as a
                            // view id; it defaults to 0.
                            val fundId: Int =
                                preferences.getInt("selected_fund", 0)
                            // An out-of-range saved index, for example 3 with only two buttons,
                            // makes getChildAt return null and falls back to the first button.
                            radioGroup.check((radioGroup.getChildAt(fundId) ?: radioGroup.getChildAt(0)).id)
                            requireView().findViewById<RadioGroup>(R.id.fundTypes).removeAllViews()
                            requireView().findViewById<RadioGroup>(R.id.fundTypes).addView(radioGroup)
                        } else {
                            requireView().findViewById<RadioGroup>(R.id.fundTypes).visibility =
                                GONE
                            // Each row is read as a label at position 0 followed by an amount at
                            // position 1.
                            funds = it[0].fundData.values
                            Log.d("availTag", funds.toString())

                            try {
                                // "Available" takes priority over "Available Margin"; if neither
                                // row exists, the balance text is left unchanged. A short row or a
                                // non-numeric amount throws inside this try and is only logged.
                                val available =
                                    funds.find { list -> list[0] == "Available" }
                                        ?.get(1)
                                val availableMargin =
                                    funds.find { list -> list[0] == "Available Margin" }
                                        ?.get(1)
                                val amount = available ?: availableMargin
                                amount?.let {
                                    val availableAmount = BigDecimal(it)
                                    // java.text.DecimalFormat uses just the last grouping
                                    // interval, so this groups by three: 1234567.5 formats as
                                    // "1,234,567.50".
                                    val df = DecimalFormat("#,##,##0.00")
                                    val formattedAvailAmount = df.format(availableAmount)
                                    // Publishes the formatted string so other observers of
                                    // AppState.availableBalance get the same value as this text
                                    // view.
                                    AppState.availableBalance.value = formattedAvailAmount;
                                    requireView().findViewById<AppCompatTextView>(R.id.availableBal).text =
                                            String.format(
                                                    requireContext().resources.getString(R.string.rupee_text),
                                                    formattedAvailAmount
                                            )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Passes 1 as valueIndex, the same row position the available amount
                            // was read from above.
                            setupFundList(funds, 1)
                        }

                        val btnPayIn = requireView().findViewById<AppCompatTextView>(R.id.payIn)
                        val gradientPayIn = GradientDrawable()
                        // GradientDrawable reads these as four x/y radius pairs, one per corner,
                        // giving every corner a 20-pixel radius.
                        val radii = floatArrayOf(
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f
                        )
                        gradientPayIn.cornerRadii = radii
                        gradientPayIn.setColor(Color.parseColor("#E55C5C"))
                        btnPayIn.background = gradientPayIn

                        val btnPayOut = requireView().findViewById<AppCompatTextView>(R.id.payOut)
                        val gradientPayOut = GradientDrawable()
                        val radii1 = floatArrayOf(
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f,
                            20.0f
                        )
                        gradientPayOut.cornerRadii = radii1
                        gradientPayOut.setColor(Color.parseColor("#10C47D"))
                        btnPayOut.background = gradientPayOut
                        // These listeners are set again on every emission; each call replaces the
                        // previous listener rather than adding another.
                        requireView().findViewById<AppCompatTextView>(R.id.payIn).setOnClickListener(this)
                        requireView().findViewById<AppCompatTextView>(R.id.payOut).setOnClickListener(this)
                    }
                }
            })

        // Registered once, outside the observer, so refresh works even before any fund data
        // arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Shows the spinner by hand before refetching; only the observer clears it, and only when
        // a non-empty list arrives.
        if (isVisibleToUser) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh).isRefreshing = true
            viewModel.fetchFundTypes()
        }
    }

    override fun onRefresh() {
        // The SwipeRefreshLayout has already started its spinner by this point; the observer stops
        // it.
        viewModel.fetchFundTypes()
    }

    override fun onClick(view: View?) {
        // Only the two pay buttons are handled; clicks from any other view fall through with no
        // effect.
        when (view!!.id) {
            R.id.payIn -> viewModel.openPaymentUrl("payin", requireActivity())
            R.id.payOut -> viewModel.openPaymentUrl("payout", requireActivity())
        }
    }

    /**
     * Each call installs a fresh layout manager and adapter, replacing whatever list was shown
     * before; fundList and valueIndex go straight to FundListAdapter with false as its third
     * argument.
     */
    fun setupFundList(fundList: List<List<String>>, valueIndex: Int) {
        requireView().findViewById<RecyclerView>(R.id.fundDetails).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.fundDetails).adapter =
            FundListAdapter(requireContext(), fundList, false, valueIndex)
    }
}
