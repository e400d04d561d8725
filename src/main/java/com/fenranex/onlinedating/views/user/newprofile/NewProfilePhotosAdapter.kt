/*
 * Shows a list of profile photos, loading each image into an inflated item view and passing taps
 * on a photo to a listener. The adapter builds each PhotoViewHolder with the click listener it
 * holds at that moment. It binds each holder from a NewProfilePhotoItem in the inherited items
 * list.
 */
package com.fenranex.onlinedating.views.user.newprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.Photo
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ItemNewProfilePhotoBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.adapters.FullGridRecyclerViewAdapter

class NewProfilePhotosAdapter(activity: BaseActivity?, recyclerView: RecyclerView?) :
    FullGridRecyclerViewAdapter(activity, recyclerView) {

    /**
     * Keeps the listener it was built with, so the photo tap goes to the callback that was set
     * when this holder was created.
     */
    class PhotoViewHolder(val context: Context,
                          val binding: ItemNewProfilePhotoBinding,
                          val listener: ((Photo) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun onProfilePhotoClick(holder: PhotoViewHolder, photo: Photo, view: View?) {
            holder.listener?.invoke(photo)
        }

        fun bind(photo: Photo, position: Int) {
            val url = photo.original.url

            // The image view is only revealed, and the spinner hidden, once the load callback
            // runs.
            Image.load(context, url, binding.profilePhotoImageView) {
                binding.profilePhotoImageView.visibility = View.VISIBLE
                binding.progressBar.progressBar.visibility = View.INVISIBLE
            }

            // Even positions (0, 2, 4…) show the right divider and odd positions hide it. Setting
            // both cases matters because recycled holders move between positions.
            binding.rightDividerLine.visibility = if (position % 2 == 0) View.VISIBLE else View.GONE

            binding.profilePhotoImageView.setOnClickListener { onProfilePhotoClick(this, photo, it) }
        }
    }

    /**
     * Set this before holders are created: onCreateViewHolder copies the current value into each
     * holder, so a later change does not reach holders that already exist.
     */
    var onPhotoClickListener: ((Photo) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = holder as PhotoViewHolder
        val item = items[position] as NewProfilePhotoItem
        // An error in binding is logged instead of thrown, so that item is left unbound rather
        // than crashing the list.
        try {
            photoViewHolder.bind(item.photo, position)
        } catch (error: Exception) {
            Logger.error(error)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewProfilePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(parent.context, binding, onPhotoClickListener)
    }
}
