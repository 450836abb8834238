/*
 * Binds a fixed list of instruments into pin rows and fills each row's price, change and percent
 * change from AppState.pinnedInstruments at the same position. Each holder remembers the last
 * price it showed, so the price text turns green on a rise, red on a fall, and keeps its color
 * when the price is unchanged. Every row gets a click listener built from its instrument and the
 * fragment manager.
 */
package app.main.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.AppState
import app.config.AppUtils
import com.rudra.mudra.R
import app.databinding.InstrumentBinding as FloatingPinBinding
import `in`.bririlix.android.model.Instrument
import androidx.fragment.app.FragmentManager

class InstrumentAdapter(
    private val instruments: List<Instrument>,
    private val context: Context,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MarketWatchViewHolder(val binding: FloatingPinBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Last price this holder showed; 0.0 means none yet, so the first positive price paints
         * green.
         */
        var lastLtp: Double = 0.0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemBinding = DataBindingUtil.inflate<FloatingPinBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.layout_floating_pin,
            viewGroup,
            false
        )
        return MarketWatchViewHolder(itemBinding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        if (viewHolder is MarketWatchViewHolder) {
            val instrument = instruments[i]

            // A holder that showed another instrument starts again from 0.0.
            if (viewHolder.binding.instrument !== instrument) viewHolder.lastLtp = 0.0
            viewHolder.binding.instrument = instrument

            val instrumentFromSocketList = AppState.pinnedInstruments.value
            // Indexed by the holder's layoutPosition rather than i; when the value or the entry is
            // null the whole price block is skipped, so the row keeps whatever text and color it
            // had before.
            val instrumentFromSocket = instrumentFromSocketList?.get(viewHolder.layoutPosition)

            if (instrumentFromSocket != null) {
                viewHolder.binding.ltp.text =
                    AppUtils.formatPrice(instrumentFromSocket.exchange, instrumentFromSocket.ltp)

                // Shown as change followed by percent change in brackets, both formatted for the
                // instrument's exchange.
                viewHolder.binding.change.text =
                    StringBuilder()
                        .append(
                            AppUtils.formatPrice(
                                instrumentFromSocket.exchange,
                                instrumentFromSocket.change
                            )
                        )
                        .append(" (")
                        .append(
                            AppUtils.formatPrice(
                                instrumentFromSocket.exchange,
                                instrumentFromSocket.pchange
                            )
                        )
                        .append("%)").toString()

                // Example: lastLtp 101.5 and a new ltp of 102.0 turns the text green; equal prices
                // leave the color from the previous bind in place.
                if (instrumentFromSocket.ltp > viewHolder.lastLtp) {
                    viewHolder.binding.ltp.setTextColor(context.getColor(R.color.textColorGreen))
                } else if (instrumentFromSocket.ltp < viewHolder.lastLtp) {
                    viewHolder.binding.ltp.setTextColor(context.getColor(R.color.red))
                }
                viewHolder.lastLtp = instrumentFromSocket.ltp
            }

            viewHolder.binding.root.setOnClickListener(
                InstrumentInfoClickListener(instrument, fragmentManager)
            )
        }
    }

    override fun getItemCount(): Int {
        return instruments.size
    }
}
