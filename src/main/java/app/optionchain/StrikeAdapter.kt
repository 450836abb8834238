/*
 * Binds a list of option strikes to rows that show the put and call sides next to each strike
 * price. Each row gets its close prices and last traded prices shown in rupees, open interest
 * scaled down by 100000, and the change in open interest. The last traded price is coloured green
 * or red against the close price. Each view holder records the layout's original text colours when
 * it is created, and every bind resets to them before recolouring, so a recycled row never keeps
 * the colour of an earlier strike.
 */
package app.optionchain

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppUtils
import com.rudra.mudra.R
import app.databinding.SummaryBinding
import `in`.bririlix.android.model.Strike

class StrikeAdapter(
    private val strikes: List<Strike>,
    private val context: Context,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The layout is inflated with the parent's context, but the holder keeps the adapter's
     * context, which is the one used for string and colour lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<SummaryBinding>(
                LayoutInflater.from(parent.context), R.layout.layout_strike,
                parent, false
            )
        return StrikeViewHolder(binding, context, fragmentManager)
    }

    override fun getItemCount() = strikes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only StrikeViewHolder instances.
        val viewHolder = holder as StrikeViewHolder
        val strike = strikes[position]
        viewHolder.binding.strike.text = strike.strike_price.toString()
        viewHolder.binding.putClose.text = String.format(
            viewHolder.context.resources.getString(R.string.rupee_text),
            AppUtils.formatPrice(
                "",
                when {
                    // close_price is text, so an empty value is shown as 0.0 and not parsed.
                    strike.put_option.close_price.isNotEmpty() -> strike.put_option.close_price.toDouble()
                    else -> 0.0
                }
            )
        )
        viewHolder.binding.callClose.text = String.format(
            viewHolder.context.resources.getString(R.string.rupee_text),
            AppUtils.formatPrice(
                "",
                when {
                    strike.call_option.close_price.isNotEmpty() -> strike.call_option.close_price.toDouble()
                    else -> 0.0
                }
            )
        )

        viewHolder.binding.putLtp.text = String.format(
            viewHolder.context.resources.getString(R.string.rupee_text),
            AppUtils.formatPrice("", strike.put_option.ltp)
        )

        viewHolder.binding.callLtp.text = String.format(
            viewHolder.context.resources.getString(R.string.rupee_text),
            AppUtils.formatPrice("", strike.call_option.ltp)
        )

        // Open interest is divided by 100000 before formatting, so 2,500,000 is shown as 25.
        viewHolder.binding.putOI.text =
            AppUtils.formatPrice("", strike.put_option.openInterest / 100000)

        viewHolder.binding.calltOI.text =
            AppUtils.formatPrice("", strike.call_option.openInterest / 100000)
        viewHolder.binding.putOIChange.text =
            AppUtils.formatPrice("", strike.put_option.changeOpenInterest)

        viewHolder.binding.callOIChange.text =
            AppUtils.formatPrice("", strike.call_option.changeOpenInterest)

        // These resets come before any recolouring, so a row with no price change shows the layout
        // default and not a colour left over from reuse.
        viewHolder.binding.putLtp.setTextColor(viewHolder.defaultPutLtpColors)
        viewHolder.binding.callLtp.setTextColor(viewHolder.defaultCallLtpColors)

        try {
            // When ltp equals close, no colour is set, so the view keeps the layout's
            // default colour.
            if (strike.put_option.ltp > strike.put_option.close_price.toDouble()) {
                viewHolder.binding.putLtp.setTextColor(viewHolder.context.getColor(R.color.green_500))
            } else if (strike.put_option.ltp < strike.put_option.close_price.toDouble()) {
                viewHolder.binding.putLtp.setTextColor(viewHolder.context.getColor(R.color.red))
            }

            if (strike.call_option.ltp > strike.call_option.close_price.toDouble()) {
                viewHolder.binding.callLtp.setTextColor(viewHolder.context.getColor(R.color.green_500))
            } else if (strike.call_option.ltp < strike.call_option.close_price.toDouble()) {
                viewHolder.binding.callLtp.setTextColor(viewHolder.context.getColor(R.color.red))
            }

        } catch (error: Exception) {
            error.printStackTrace()
        }

        viewHolder.binding.bodyLayout.setOnClickListener {
        }
        viewHolder.binding.headerLayout.setOnClickListener {
        }

    }

    /**
     * The holder captures textColors right after inflation, before any bind has changed them.
     */
    class StrikeViewHolder(val binding: SummaryBinding, val context: Context,val fragmentManager: FragmentManager) :
        RecyclerView.ViewHolder(binding.root) {
        val defaultPutLtpColors = binding.putLtp.textColors
        val defaultCallLtpColors = binding.callLtp.textColors
    }
}
