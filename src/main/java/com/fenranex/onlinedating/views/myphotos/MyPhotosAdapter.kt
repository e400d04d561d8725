/*
 * Shows photos as thumbnails in a full-grid recycler adapter. getMyPhotosItems wraps each Photo in
 * a MyPhotosItem, which is the item type onBindViewHolder expects to find in items. A tap on a
 * cell hands that cell's Photo to the listener given through setOnItemClickListener.
 */
package com.fenranex.onlinedating.views.myphotos

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.dating.backend.models.Photo
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.adapters.FullGridRecyclerViewAdapter

/** A grid of photo thumbnails; a tap on one reports its photo. */
class MyPhotosAdapter(activity: BaseActivity?, recyclerView: RecyclerView?) :
    FullGridRecyclerViewAdapter(activity, recyclerView) {

    fun interface OnItemClickListener {
        fun onClick(photo: Photo)
    }

    /**
     * Null until setOnItemClickListener runs. The click handler reads this field when tapped, not
     * when bound, so a listener set later still reaches rows that are already bound.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun getMyPhotosItems(photos: List<Photo>): List<MyPhotosItem> = photos.map { MyPhotosItem(it) }

    /**
     * The inflated root is the whole cell. onBindViewHolder casts it to ImageView, so the root of
     * content_my_photos_item must be an ImageView or binding throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.content_my_photos_item, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item must be a MyPhotosItem, or this cast throws.
        val photo = (items[position] as MyPhotosItem).photo
        Image.load(holder.itemView.context, photo.thumbnail.url, holder.itemView as ImageView)
        holder.itemView.setOnClickListener { onItemClickListener?.onClick(photo) }
    }
}
