/*
 * Binds a fixed list of EltaLin items into RecyclerView rows inflated from layout_scrip_info. Rows
 * at even adapter positions are painted with the colour resolved from the theme's
 * dashboardItemBackground attribute.
 */
package app.eltalin

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rudra.mudra.R
import app.databinding.EltaLinBaseBinding
import `in`.bririlix.android.model.EltaLin

class EltaLinAdapter(private val context: Context, private val eltaLinList: List<EltaLin>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        (viewholder as? ViewHolder)?.let {
            // Position indexes straight into the list, so the list must not change size without
            // the adapter being told.
            val eltaLin = eltaLinList[position]
            it.binding.eltaLin = eltaLin
            // Every other row gets the themed dashboard background
            if (viewholder.adapterPosition % 2 == 0) {
                val value = TypedValue()
                // Resolving with resolveRefs true follows attribute references, and value.data is
                // then used directly as the colour int.
                context.theme.resolveAttribute(R.attr.dashboardItemBackground, value, true)
                it.binding.root.setBackgroundColor(value.data)
            }
            // Only even rows get a background and odd rows are never reset, so holders are kept
            // out of recycling to stop a painted row being reused at an odd position.
            it.setIsRecyclable(false)
        }
    }

    override fun getItemCount(): Int = eltaLinList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The generic inflate result is cast to EltaLinBaseBinding, and the cast throws
        // ClassCastException if the layout's generated binding is of another type.
        return (DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.layout_scrip_info,
            parent,
            false
        ) as EltaLinBaseBinding).let {
            ViewHolder(it)
        }
    }

    class ViewHolder(val binding: EltaLinBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
