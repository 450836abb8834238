/*
 * Shows a drawer menu that can be nested, in a RecyclerView. Each row binds its title and, when
 * the entry has an icon URL, downloads the icon on an IO coroutine and sets it beside the title on
 * the main thread. An entry with a non-empty submenu shows an expand control and fills a child
 * RecyclerView with another DrawerAdapter over that submenu. Other entries get an item click
 * listener instead. ListHolder also offers a helper that animates an ImageView's rotation.
 */
package app.drawer

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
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
import app.databinding.DrawerItemBinding
import com.rudra.mudra.R
import `in`.bririlix.android.model.Drawer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL

class DrawerAdapter internal constructor(
    private val context: Context,
    private val items: List<Drawer>,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ListHolder exposes the binding so the adapter and the toggle listeners can reach the title,
     * expand control and submenu list of a row.
     */
    class ListHolder(val binding: DrawerItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Rotates view from mDegree to mSecondDegree about its own centre (both pivots 0.5
             * relative to itself) over 400 ms, slowing down toward the end. fillAfter is set on
             * both the set and the rotation so the view keeps its final angle after the animation.
             * For example, 0f to 180f leaves the view turned upside down.
             */
            fun rotateView(holder: ListHolder, view: ImageView, mDegree: Float, mSecondDegree: Float) {
                val animationSet = AnimationSet(true)
                animationSet.interpolator = DecelerateInterpolator()
                animationSet.fillAfter = true
                animationSet.isFillEnabled = true
                val rotateAnimation = RotateAnimation(
                    mDegree,
                    mSecondDegree,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                rotateAnimation.duration = 400
                rotateAnimation.fillAfter = true
                animationSet.addAnimation(rotateAnimation)
                view.startAnimation(animationSet)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ListHolder(DataBindingUtil.inflate(layoutInflater, R.layout.layout_drawer_item, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListHolder) {
            val context = context
            val drawer = items[position]
            val fm = fragmentManager

            holder.binding.title = drawer.title
            // Clears any icon left over from the row this recycled holder showed before. The new
            // icon only appears once its download completes, if it ever does.
            holder.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            // Entries without an icon URL keep the cleared title and start no download.
            if(drawer.icon != null) {
                try {
                    // Download the icon in the background, then show it beside the title on the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        val icon = drawer.icon!!
                        // Any failure becomes null after its stack trace is printed, and the row
                        // then shows no icon. Failures include a malformed URL, a connection
                        // error, or a URL whose connection is not an HttpURLConnection, which
                        // makes the cast throw.
                        val mDrawable = try {

                            val url = URL(
                                icon
                            )
                            val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection
                            try {
                                urlConnection.connect()
                                // use closes the stream once decoding ends.
                                // BitmapFactory.decodeStream returns null when the data cannot be
                                // decoded.
                                val b: Bitmap? = urlConnection.getInputStream().use {
                                    BitmapFactory.decodeStream(it)
                                }
                                val d = BitmapDrawable(Resources.getSystem(), b)
                                d
                            } finally {
                                urlConnection.disconnect()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (mDrawable != null) {
                            // View changes must run on the main thread, so the finished drawable
                            // is posted there.
                            GlobalScope.launch(Dispatchers.Main) {
                                // The holder may have been recycled for another row during the
                                // download. The icon is applied only if the holder's current
                                // adapter position still equals the position it was bound for. For
                                // example, bound at 3 but now showing row 7, the icon is dropped.
                                if (holder.adapterPosition == position) {
                                    holder.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null)
                                }
                            }
                        }
                    }
                    // This runs right after the coroutine is launched, not after the download. The
                    // surrounding catch only sees exceptions raised while starting the coroutine,
                    // never those thrown inside it.
                    Log.d("iconTag", "${drawer.icon}")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("iconTag", "${e.message}")
                }


            }



            // A null submenu and an empty one are both treated as having no submenu.
            if (!drawer.submenu.isNullOrEmpty()) {

                holder.binding.viewMore.visibility = View.VISIBLE
                // The expand control and the title each get a DrawerToggleListener over the same
                // holder, told apart only by the first argument: 0 for the control and 1 for the
                // title.
                holder.binding.viewMore.setOnClickListener(
                    DrawerToggleListener(
                        0,
                        holder
                    )
                )

                holder.binding.titleView.setOnClickListener(
                    DrawerToggleListener(
                        1,
                        holder
                    )
                )

                // Submenu rows go into a vertical list backed by a nested DrawerAdapter, so deeper
                // submenus are handled the same way. The !! relies on the isNullOrEmpty check
                // above.
                holder.binding.subMenuRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                holder.binding.subMenuRecycler.adapter = DrawerAdapter(context, drawer.submenu!!, fm)
            } else {
                // For an entry without a submenu, a title click goes to DrawerItemClickListener
                // with the entry and context. The expand control is set to GONE so it takes no
                // space.
                holder.binding.titleView.setOnClickListener(DrawerItemClickListener(
                    drawer,
                    context
                ))
                holder.binding.viewMore.visibility = View.GONE
            }
        }
    }
}
