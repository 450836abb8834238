/*
 * A RecyclerView adapter shows each fund row as a title and a rupee-formatted amount. Each row is
 * a list of strings: element 0 is the title, and the element at amountIndex is parsed as a Double
 * and formatted into R.string.rupee_text. A bad row leaves a blank amount instead of crashing the
 * list.
 */
package app.fund.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleAmountBinding
import com.rudra.mudra.R
import java.text.DecimalFormat
import java.util.Locale

class FundListAdapter(
    private val context: Context,
    private val funds: List<List<String>>,
    private var decimalsEnabled: Boolean,
    private val amountIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    class FundViewHolder(val binding: TitleAmountBinding) : RecyclerView.ViewHolder(binding.root)
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The binding is inflated as a generic ViewDataBinding and then cast, so layout_fund must
         * generate TitleAmountBinding or the cast throws.
         */
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_fund,
            parent,
            false
        ) as TitleAmountBinding
        return FundViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only FundViewHolder is ever created, so this check always passes.
        if (holder is FundViewHolder) {
            holder.bind(context, funds[position], amountIndex)
        }
    }
    
    override fun getItemCount() = funds.size
    
    private fun FundViewHolder.bind(
        context: Context,
        fund: List<String>,
        amountIndex: Int,
    ) {
        try {
            binding.root.visibility = View.VISIBLE
            // The title is set before the amount is parsed, so it still shows when parsing fails.
            binding.title.text = fund[0]
            
            // For example, "1234.5" becomes 1234.5 and is shown as "1,234.50".
            val amount: Double = fund[amountIndex].toDouble()
            // No exchange is given here, so the two-decimal format is used
            val exchange = ""
            val format = DecimalFormat(if (exchange.uppercase(Locale.getDefault()) == "CDS") "#,##,##0.0000" else "#,##,##0.00")
            binding.amount.text = String.format(
                context.resources.getString(R.string.rupee_text),
                format.format(amount)
            )
        } catch (e: Exception) {
            // A non-numeric amount or a row shorter than amountIndex lands here and leaves the
            // amount text empty.
            e.printStackTrace()
            binding.amount.text = ""
        }
    }
}
