/*
 * Lists screener items as RecyclerView rows showing a scaled value, volume, price change and
 * percentage change, and opens an instrument detail dialog when a row is tapped.
 * onCreateViewHolder inflates the screener layout, and onBindViewHolder calls the holder's bind
 * inside a try, so an exception while filling one row is printed rather than thrown. bind first
 * blanks the text fields and the click listener, so a row that fails partway shows empty fields
 * rather than a recycled row's earlier values.
 */
package app.screener.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.rudra.mudra.R
import `in`.bririlix.android.databinding.ScreenerListBinding
import `in`.bririlix.android.model.Instrument
import `in`.bririlix.android.model.ScreenerItem
import `in`.bririlix.android.ui.dialogFragment.instrumentDetails.InstrumentDetailFragment
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

class ScreenerAdapter(private val context: Context, private val screeners: List<ScreenerItem>, private val fragmentManager: FragmentManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return screeners.size
    }

    @SuppressLint("SetTextI18n")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ScreenerViewHolder) {
            try {
                holder.bind(context, screeners[position], fragmentManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ScreenerListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_screener_list, parent, false)
        return ScreenerViewHolder(binding)
    }

    class ScreenerViewHolder(private val binding: ScreenerListBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(context: Context, screener: ScreenerItem, fragmentManager: FragmentManager) {
            binding.screenerItem = (screener)
            binding.variablePercent.text = ""
            binding.quantity.text = ""
            binding.change.text = ""
            binding.pChange.text = ""
            binding.root.setOnClickListener(null)

            val varPer = screener.variable_percentage
            // Values above 10,000,000 are shown with a Cr suffix and values from 100,000 with a
            // Lac suffix; 2,500,000 gives "25.00 Lac", and exactly 10,000,000 stays in the Lac
            // branch as "100.00 Lac".
            val format = if (varPer > 10000000) {
                "${DecimalFormat("#,##,##0.00").format((varPer / 10000000))} Cr"
            } else if (varPer >= 100000) {
                "${DecimalFormat("#,##,##0.00").format((varPer / 100000))} Lac"
            } else DecimalFormat("#,##,##0.00").format(varPer)
            binding.variablePercent.text = format

            // Volume is grouped with the separator of the default locale.
            binding.quantity.text = String.format("%,d", screener.volume)
            binding.change.text =
                String.format(context.resources.getString(R.string.rupee_text, DecimalFormat("#,##,##0.00").format(BigDecimal(screener.change.toString()))))

            val exchange = screener.exchange
            val pChange = screener.percentage_change
            binding.pChange.text = ("" +
                    " (" + (if (exchange.uppercase(Locale.getDefault()) == "CDS") {
                DecimalFormat("#,##,##0.0000").format(pChange)
            } else {
                DecimalFormat("#,##,##0.00").format(pChange)
            }) + "%)")

            binding.root.setOnClickListener {
                val token = screener.instrument_token
                val exchange = screener.exchange
                val symbol = screener.trading_symbol
                val ltp = screener.ltp
                val change = screener.change
                val pChange = screener.percentage_change

                // The detail dialog gets an Instrument built from the screener fields, with the
                // token as a string and fixed as tradable and not an index.
                val instrument = Instrument(
                    trading_symbol = symbol,
                    tradable = true,
                    index = false,
                    token = token.toString(),
                    exchange = exchange,
                    display_name = symbol,
                    ltp = ltp,
                    change = change,
                    pchange = pChange
                )

                val quoteFragment = InstrumentDetailFragment.newInstance(instrument, true)
                // A dialog is only shown when none with this tag is already in the fragment
                // manager, so repeated taps don't stack copies.
                if (fragmentManager.findFragmentByTag("InstrumentDetailFragment") == null) {
                    quoteFragment.show(fragmentManager, "InstrumentDetailFragment")
                }
            }
        }
    }
}
