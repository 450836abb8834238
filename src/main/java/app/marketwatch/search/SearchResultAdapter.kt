/*
 * Binds searched instruments into rows of layout_search_marketwatch. Each row's label text depends
 * on the exchange, and its action icon depends on whether the instrument is already in the market
 * watch or in the pending selection. Taps on the action icon go to WatchlistToggleListener, and
 * taps on the row container go to InstrumentDetailClickListener. The fragment supplies the
 * selection list and the callback that keeps it updated.
 */
package app.marketwatch.search

import android.content.Context
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.common.SearchedInstrumentListener
import app.config.AppUtils.createRoundedBackground as gradientDrawable
import com.rudra.mudra.R
import `in`.bririlix.android.databinding.MarketWatchSearchBinding
import `in`.bririlix.android.model.Basket
import `in`.bririlix.android.model.MarketWatch
import `in`.bririlix.android.model.SearchedInstrument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * instrumentToBeAdded is read at bind time to choose the remove icon for instruments already
 * picked but not yet saved.
 */
class SearchResultAdapter(
    private val context: Context,
    private val instruments: List<SearchedInstrument>,
    private val childFragmentManager: FragmentManager,
    private val callback: SearchedInstrumentListener,
    private val instrumentToBeAdded: List<SearchedInstrument>,
    private val marketWatch: MarketWatch?,
    private val basket: Basket?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        (viewholder as? ViewHolder)?.let {
            val searchedInstrument = instruments[position]
            it.binding.searchedInstrument = searchedInstrument

            // For NSE and BSE rows the company is the main label; other exchanges use the trading
            // symbol.
            if (searchedInstrument.exchange == "NSE" || searchedInstrument.exchange == "BSE") {
                it.binding.subLabelText = searchedInstrument.display_name
                it.binding.labelText = searchedInstrument.company
            } else {
                // The suffix check ignores case, but removeSuffix matches " W" exactly; for
                // example "ABC E W" gives sub-label "ABC E" and label "<symbol> (Weekly)".
                if (searchedInstrument.display_name.endsWith("E W", true)) {
                    it.binding.subLabelText = searchedInstrument.display_name.removeSuffix(" W")
                    it.binding.labelText = "${searchedInstrument.trading_symbol} (Weekly)"
                } else {
                    it.binding.subLabelText = searchedInstrument.display_name
                    it.binding.labelText = searchedInstrument.trading_symbol
                }
            }

            // Chooses one of three icon states only when a market watch exists: already saved,
            // pending removal from the selection, or addable.
            if (marketWatch != null) {
                val showAddIcon =
                    marketWatch.instruments.any { instrument -> instrument.exchange == searchedInstrument.exchange && instrument.token == searchedInstrument.token }
                if (showAddIcon) {
                    it.binding.instrumentOps.background =
                        gradientDrawable("#FFBE43", floatArrayOf(0f, 0f, 10f, 10f, 10f, 10f, 0f, 0f)).apply {
                            setColor(Color.parseColor("#FFBE43"))
                        }
                    it.binding.instrumentOps.setImageDrawable(context.getDrawable(R.drawable.ic_done_white_48dp))
                } else if (instrumentToBeAdded.contains(searchedInstrument)) {
                    it.binding.instrumentOps.background =
                        gradientDrawable("#FF7974", floatArrayOf(0f, 0f, 10f, 10f, 10f, 10f, 0f, 0f)).apply {
                            setColor(Color.parseColor("#FF7974"))
                        }
                    it.binding.instrumentOps.setImageDrawable(context.getDrawable(R.drawable.ic_remove))
                } else {
                    it.binding.instrumentOps.background =
                        gradientDrawable("#10C47D", floatArrayOf(0f, 0f, 10f, 10f, 10f, 10f, 0f, 0f)).apply {
                            setColor(Color.parseColor("#10C47D"))
                        }
                    it.binding.instrumentOps.setImageDrawable(context.getDrawable(R.drawable.ic_add))
                }
            } else {
                // marketWatch is fixed for the adapter, so every row hides the button alike and no
                // row needs setting back to visible.
                it.binding.instrumentOps.visibility = View.GONE
            }

            // A new listener is built on every bind and holds this row's holder, its instrument
            // and the shared selection list.
            it.binding.instrumentOps.setOnClickListener(
                WatchlistToggleListener(
                    it,
                    marketWatch,
                    searchedInstrument,
                    context,
                    instrumentToBeAdded,
                    callback
                )
            )

            // The whole row container opens details for this row's instrument, passing the market
            // watch and basket through.
            it.binding.container.setOnClickListener(
                InstrumentDetailClickListener(
                    marketWatch,
                    searchedInstrument,
                    childFragmentManager,
                    basket
                )
            )
        }
    }

    override fun getItemCount(): Int = instruments.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The generic inflate result is cast to MarketWatchSearchBinding, and the cast throws
        // ClassCastException if the layout's generated binding is of another type.
        return (DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.layout_search_marketwatch,
            parent,
            false
        ) as MarketWatchSearchBinding).let {
            ViewHolder(it)
        }
    }

    class ViewHolder(val binding: MarketWatchSearchBinding) : RecyclerView.ViewHolder(binding.root)
}
