package app.instrument

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.optionchain.OptionChainViewModel
import app.optionchain.StrikeAdapter
import com.rudra.mudra.R
import app.databinding.EmptyListBinding
import `in`.bririlix.android.model.OptionChain

/**
 * Lists option chains one row per expiry, each row holding a nested StrikeAdapter list of its
 * strikes. Only the row whose position equals selectedPosition is bound as expanded, and a click
 * on a row's container is handled by OptionChainExpandListener, which gets the holder, this
 * adapter and the view model.
 */
class OptionChainAdapter(
    val optionChain: List<OptionChain>,
    val context: Context,
    private val fragmentManager: FragmentManager,
    val mViewModel: OptionChainViewModel
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the expanded row, starting at the first; any negative value leaves every row
     * collapsed.
     */
    @JvmField
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return optionChain.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<EmptyListBinding>(
         LayoutInflater.from(parent.context),
            R.layout.layout_option_chain, parent, false)
        return OptionChainViewHolder(binding, context,fragmentManager)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as OptionChainViewHolder
        val optionChain = this.optionChain[position]
        holder.binding.optionChainText.text = optionChain.expiry_date
        // A fresh layout manager and StrikeAdapter are set on each bind, so a recycled holder
        // shows only the strikes of its current expiry.
        holder.binding.strikeList.layoutManager = LinearLayoutManager(holder.context)
        holder.binding.strikeList.animation = null
        val strikeAdapter = StrikeAdapter(optionChain.strikes, holder.context, holder.fragmentManager)
        holder.binding.strikeList.adapter = strikeAdapter
        // Both branches set isExpanded, so a recycled holder never keeps the expanded state of the
        // row it showed before.
        if (selectedPosition > -1 && holder.adapterPosition == selectedPosition) {
            holder.binding.isExpanded = true
        } else {
            holder.binding.isExpanded = false
        }
        holder.binding.container.setOnClickListener(OptionChainExpandListener(holder,this, mViewModel))
    }


    class OptionChainViewHolder(@JvmField val binding: EmptyListBinding, val context: Context, val fragmentManager: FragmentManager):
        RecyclerView.ViewHolder(binding.root) {
            companion object {
                @JvmStatic
                fun animateRotation(holder: OptionChainViewHolder,view:ImageView, from: Float, to: Float) {
                    val set = AnimationSet(true)
                    set.interpolator = DecelerateInterpolator()
                    // fillAfter on both the set and the rotation keeps the view at the final angle
                    // after the animation ends.
                    set.fillAfter = true
                    set.isFillEnabled = true
                    val rotateAnimation = RotateAnimation(from, to,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f)
                    rotateAnimation.duration = 400

                    rotateAnimation.fillAfter = true
                    set.addAnimation(rotateAnimation)
                    view.startAnimation(set)
                }
            }
    }

}
