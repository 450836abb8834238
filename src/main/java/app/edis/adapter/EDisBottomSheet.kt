/*
 * Shows a bottom sheet that lists items from `EDisViewModel` and lets the user select them, one by
 * one through `EdisItemAdapter` or all at once through a global checkbox. On submit, it checks
 * each item's quantity and then starts either a pledge flow or a T-PIN request, depending on the
 * "pledging" argument. `onViewCreated` reads the arguments first, then observes `items` and
 * triggers `LoadItemsSuspend`. The adapter is built from the first list that arrives. The click
 * listeners are also attached inside that observer, so the buttons respond only after `items` has
 * emitted. When `eDisModel` emits, the sheet hands off to `EDisDialogFragment` and dismisses
 * itself.
 */
package app.edis.adapter

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ConfirmListener
import app.config.ShowMessageCoroutine
import app.databinding.OrderOptionsBinding
import app.network.api.CoroutineErrorHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rudra.mudra.R
import `in`.bririlix.android.model.Holding
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EDisBottomSheet : BottomSheetDialogFragment(),
    View.OnClickListener{
    private lateinit var binding: OrderOptionsBinding
    private var selectedHolding: Holding? = null

    @OptIn(DelicateCoroutinesApi::class)
    override fun onClick(v: View?) {
        // Copies the global checkbox state onto every item in place. It then reassigns the same
        // list to the LiveData so the observer recomputes the count text and the select-all flag.
        // Because only the item fields changed, a full adapter refresh redraws the rows.
        if (v!!.id == R.id.globalCheckbox) {
            val cb: CheckBox = requireView().findViewById(R.id.globalCheckbox)
            val recyclerView: RecyclerView = requireView().findViewById(R.id.edisList)
            val list = viewModel.items.value
            if (!list.isNullOrEmpty()) {
                val selected = cb.isChecked
                list.forEach { it.isSelected = selected }
                viewModel.items.value = list
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        if (v.id == R.id.submitTPin){
            val context = requireContext()
            // every item needs a quantity between 1 and its total
            var allValid = false
            val list = viewModel.items.value
            if (!list.isNullOrEmpty()) {
                Log.d("authTag", list.toString())
                allValid = true
                for (item in list) {
                    // Checks every item in the list, selected or not, and stops at the first bad
                    // one with a single message. Example: with total 10, authorized 0 or 11 is
                    // rejected, while 1 to 10 passes.
                    if (item.authorized <= 0 || item.authorized > item.total) {
                        val message = "Invalid qty for " + item.trading_symbol
                        GlobalScope.launch(Dispatchers.Main) {
                            ShowMessageCoroutine(context, message)
                        }
                        allValid = false
                        break
                    }
                }
            }

            if(allValid) {
                let {
                    // Swaps the submit button for the progress bar while the request runs. The
                    // listener below swaps them back when `onConfirm` is called.
                    val tPinButton: Button = requireView().findViewById(R.id.submitTPin)
                    tPinButton.visibility = View.GONE
                    val progressBar:ProgressBar = requireView().findViewById(R.id.progressBar)
                    progressBar.visibility = View.VISIBLE
                    // Passed into both the pledge and the T-PIN paths; each calls `onConfirm` to
                    // restore the button.
                    val c = object : ConfirmListener {

                        override fun onConfirm() {
                            val tPinButton:Button = requireView().findViewById(R.id.submitTPin)
                            tPinButton.visibility = View.VISIBLE
                            val progressBar:ProgressBar = requireView().findViewById(R.id.progressBar)
                            progressBar.visibility = View.GONE
                        }
                    }
                    if(viewModel.items.value != null) {
                        // `pledging` chooses the pledge or T-PIN path, and whether anything is
                        // selected chooses how each is started. Example: `pledging` true with two
                        // items selected runs `EPledgeCoroutine` under the error handler; nothing
                        // selected runs the `EPledgeSuspend` helper on Main.
                        val isAnySelected = viewModel.items.value!!.any { it.isSelected }
                        if (pledging) {

                            if (!isAnySelected) {
                                viewModel.scope.launch(Dispatchers.Main) {
                                    app.edis.adapter.EPledgeSuspend(viewModel,c,null).invokeSuspend(Unit)
                                }
                            } else {
                                viewModel.scope.launch(CoroutineErrorHandler.handler) {
                                    viewModel.EPledgeCoroutine(viewModel,c)
                                }
                            }
                        } else {
                            if (!isAnySelected) {
                                viewModel.scope.launch(Dispatchers.Main) {
                                    app.edis.adapter.TPinRequestSuspend(viewModel,c,null).invokeSuspend(Unit)
                                }
                            }else{
                                viewModel.scope.launch(CoroutineErrorHandler.handler) {
                                    viewModel.requestTPin(childFragmentManager,c)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Set from the arguments in `onViewCreated`. It stays false when there are no arguments, which
     * selects the T-PIN path on submit.
     */
    private  var pledging:Boolean  = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both binding flags start false; the items observer sets them once data arrives.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_edic, container, false)
        binding.selectAllFlag = false
        binding.pnlChecked = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val viewModel: EDisViewModel by viewModel()

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)

        val args: Bundle? = arguments
        if (args != null) {
            // A missing "pledging" key reads as false.
            pledging  = args.getBoolean("pledging")
            selectedHolding  = args.getParcelable("selectedHolding")
        }
        binding.mtmChecked = pledging

        // Builds the selection label from the selected count. Example: 0 or 1 selected gives "item
        // selected" and 2 gives "items selected". `all` is true for an empty list, so
        // `selectAllFlag` is set in that case too.
        viewModel.items.observe(viewLifecycleOwner, Observer { list ->
            binding.filter =
                list.filter {it.isSelected}.count().toString() +
                        (if(list.filter {it.isSelected}.count() >1) " items selected" else " item selected")
            binding.selectAllFlag = list.all { it.isSelected }
            val recyclerView: RecyclerView = itemView.findViewById(R.id.edisList)
            // The layout manager, adapter and `pnlChecked` are set only on the first emission.
            // Later lists do not replace the adapter.
            if (recyclerView.adapter == null) {

                binding.pnlChecked = list.isNotEmpty()

                recyclerView.layoutManager = LinearLayoutManager(context)

                recyclerView.adapter =
                    EdisItemAdapter(list, viewModel)
                recyclerView.animation = null
            }

            // Runs on every emission and sets the same listener again each time.
            val tPinButton:Button = itemView.findViewById(R.id.submitTPin)
            tPinButton.setOnClickListener(this)
            val cb: CheckBox = itemView.findViewById(R.id.globalCheckbox)
            cb.setOnClickListener(this)
        })
        // Must come after the arguments are read, since it passes `selectedHolding` and `pledging`
        // to the loader.
        viewModel.scope.launch {
            app.edis.adapter.LoadItemsSuspend(
                viewModel,
                selectedHolding,
                pledging, null
            ).invokeSuspend(Unit)
        }
        // Each emission opens a new `EDisDialogFragment` on the activity's fragment manager, so it
        // remains after this sheet dismisses itself. "poaEnable" is always true here.
        viewModel.eDisModel.observe(viewLifecycleOwner){ edisModel ->
            val transactionFragment = EDisDialogFragment()
            val args = Bundle()
            args.putParcelable("EDIS", edisModel)
            args.putBoolean("poaEnable", true)
            transactionFragment.setArguments(args)

            transactionFragment.show(
                requireActivity().supportFragmentManager,
                transactionFragment.tag
            )
            this.dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Forces the sheet to the expanded state when shown, instead of its initial collapsed
        // height.
        dialog.setOnShowListener {
            val bottomSheetDialog: BottomSheetDialog? = it as BottomSheetDialog
            val bottomSheet: FrameLayout =
                bottomSheetDialog!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    companion object {
    }


}
