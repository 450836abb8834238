package app.instrument

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.AppUtils
import com.rudra.mudra.R
import app.databinding.DepthBinding
import `in`.bririlix.android.model.SnapQuote

/**
 * Shows market depth for one SnapQuote, one row per level, pairing bid side counts, quantities and
 * prices with the ask side values at the same index. Prices are formatted for the quote's
 * exchange.
 */
class SnapQuoteAdapter(private val snapQuote: SnapQuote): RecyclerView.Adapter<RecyclerView.ViewHolder> (){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<DepthBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_snap_quote_trader, parent, false)
        return SnapQuoteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The row count comes from ask_prices alone, so buys, bid_qty, bid_prices, sells and
        // ask_qty must each be at least as long, or binding a row throws an index error.
        return snapQuote.ask_prices.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SnapQuoteViewHolder
        holder.binding.buyers.text = snapQuote.buys[position]
        holder.binding.buyerQty.text = snapQuote.bid_qty[position]
        // Each price is converted to a double and formatted with AppUtils.formatPrice for the
        // quote's exchange before display.
        holder.binding.buyerPrice.text = AppUtils.formatPrice(snapQuote.exchange, snapQuote.bid_prices[position].toDouble())
        holder.binding.sellers.text = snapQuote.sells[position]
        holder.binding.sellerQty.text = snapQuote.ask_qty[position]
        holder.binding.sellerPrice.text = AppUtils.formatPrice(snapQuote.exchange, snapQuote.ask_prices[position].toDouble())
    }

    class SnapQuoteViewHolder(val binding: DepthBinding): RecyclerView.ViewHolder(binding.root)
}
