/*
 * Shows admin messages as RecyclerView rows, each with the message text and the time it was
 * generated. onCreateViewHolder inflates the admin message layout with data binding, and
 * onBindViewHolder passes the context and the item at that position to the holder's bind. Rows
 * appear in the order of the list given to the constructor.
 */
package app.admin

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.rudra.mudra.R
import app.databinding.MessageBinding as AdminMessageLayoutBinding
import `in`.bririlix.android.model.AdminMessageData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class AdminMessageAdapter(private val context: Context, private val messages: List<AdminMessageData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdminMessageViewHolder) {
            holder.bind(context, messages[position])
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AdminMessageLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_admin_message, parent, false)
        return AdminMessageViewHolder(binding)
    }

    class AdminMessageViewHolder(val binding: AdminMessageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, data: AdminMessageData) {
            binding.message = data.data
            binding.timestamp.text = try {
                @SuppressLint("SimpleDateFormat")
                val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                sdf.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                // generated_at is read as seconds and scaled to the milliseconds Date expects, so
                // 90 becomes 90000.
                val datetime = sdf.format(Date((data.generated_at * 1000L)))
                datetime
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
