/*
 * A RecyclerView adapter that shows each EDisItems holding in a data-bound row inflated from
 * layout_edis_item and connects the row's checkbox and quantity input to the shared view model.
 * Rows are recycled, so each bind sets the item and replaces both listeners.
 */
package app.edis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.rudra.mudra.R
import app.databinding.EDisItemBinding as EdisItemBinding
import `in`.bririlix.android.model.EDisItems

class EdisItemAdapter(private val holdings: List<EDisItems>, private val viewModel: EDisViewModel) : RecyclerView.Adapter<ViewHolder>() {

    class EdisItemViewHolder(val binding: EdisItemBinding) : ViewHolder(binding.root) {
        /**
         * Keeps the watcher attached at the last bind so the next bind of this recycled row can
         * detach it.
         */
        var qtyWatcher: QtyTextWatcher? = null
    }

    override fun getItemCount(): Int {
        return holdings.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: EdisItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_edis_item, parent, false
        )
        return EdisItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is EdisItemViewHolder) {
            val items = holdings[position]
            holder.binding.item = items
            // A checkbox keeps only one change listener, so setting a new one drops the old one
            // without an explicit removal.
            holder.binding.selectedCheckBox.setOnCheckedChangeListener(ItemCheckListener(holder, viewModel))
            // An EditText keeps every watcher added, so without this removal a recycled row would
            // gain one more watcher on each bind.
            holder.qtyWatcher?.let { holder.binding.quantityInput.removeTextChangedListener(it) }
            holder.qtyWatcher = QtyTextWatcher(holder, viewModel).also {
                holder.binding.quantityInput.addTextChangedListener(it)
            }
        }
    }

}
