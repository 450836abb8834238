/*
 * Binds dashboard portfolio rows that show a formatted balance and a small history chart, and sets
 * a NavigationClickListener on each row. Each view holder keeps its own list of recent values.
 * Every bind appends the current value, keeping at most the last 20, and passes the list to
 * ChartStyler to redraw the chart. The history belongs to the holder and not to the list item, so
 * a recycled holder mixes values from whichever positions it has shown.
 */
package app.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PortfolioBalBinding
import app.util.ChartStyler
import com.rudra.mudra.R
import `in`.bririlix.android.model.DashboardPortfolioPojo
import java.math.BigDecimal
import java.text.DecimalFormat

class PortfolioBalanceAdapter(
    private val context: Context,
    private val portfolioBalances: List<DashboardPortfolioPojo>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PortfolioBalanceViewHolder(portfolioBalBinding: PortfolioBalBinding) :
        RecyclerView.ViewHolder(portfolioBalBinding.root) {
        val binding = portfolioBalBinding
        /**
         * Grows by one value per bind and is capped at 20 entries in onBindViewHolder.
         */
        var balanceHistory: ArrayList<Float> = ArrayList()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: PortfolioBalBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_portfolio_balance,
                parent,
                false
            )
        return PortfolioBalanceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return portfolioBalances.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PortfolioBalanceViewHolder)
            holder.apply {
                val portfolio = portfolioBalances[position]
                // Removing the oldest value before the add keeps the size at 20 once the cap is
                // reached.
                if (balanceHistory.size == 20) balanceHistory.removeAt(0)
                balanceHistory.add(portfolio.value.toFloat())
                ChartStyler.styleLineChart(
                    binding.chart,
                    context,
                    balanceHistory
                )
                binding.portfolio = portfolio
                // BigDecimal built from the string form avoids binary floating-point digits.
                // java.text.DecimalFormat uses the grouping size after the last separator, so
                // 1234567.5 formats as "1,234,567.50".
                binding.balValue.text = String.format(
                    context.resources.getString(R.string.rupee_text),
                    DecimalFormat("#,##,##0.00").format(BigDecimal(portfolio.value.toString()))
                )
                binding.root.setOnClickListener(NavigationClickListener(holder))
            }
    }
}
