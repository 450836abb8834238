/*
 * Shows keypad keys from a list of strings in a RecyclerView. Each cell displays its string
 * through a data-bound label, and its click listener carries the holder, the shared
 * StringIntListener callback and that key.
 */
package app.ui.mpin.keypad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.StringIntListener
import app.databinding.LabelBindingBase as KeyBinding
import com.rudra.mudra.R

class KeypadAdapter internal constructor(private val keys: List<String>, private val callback: StringIntListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder keeps the binding, imported under the alias KeyBinding, so the label and click
     * listener can be set on it.
     */
    class KeyViewHolder(val binding: KeyBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return KeyViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.layout_key, parent, false))
    }

    override fun getItemCount(): Int = keys.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only KeyViewHolder instances are bound, and any other holder is skipped.
        if (holder is KeyViewHolder) {
            val key = keys[position]
            val callback = callback

            holder.binding.label = key
            // A fresh listener is built on every bind, so a recycled cell's listener always holds
            // the key that cell currently shows.
            holder.binding.root.setOnClickListener(
                KeyClickListener(
                    holder,
                    callback,
                    key
                )
            )
        }
    }
}
