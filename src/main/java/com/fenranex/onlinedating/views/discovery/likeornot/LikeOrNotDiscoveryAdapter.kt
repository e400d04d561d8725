/*
 * Feeds a card stack from the discovery users held in the public items list. updateDataSet
 * replaces or appends cards depending on the page, removeAt drops one card, and getView binds the
 * name and photo of the card at a position. Every change calls notifyDataSetChanged, so the whole
 * stack is redrawn each time.
 */
package com.fenranex.onlinedating.views.discovery.likeornot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.libs.Image

/**
 * The stack of like-or-not cards: one card per discovery user, the top card at position 0.
 */
class LikeOrNotDiscoveryAdapter(private val activity: BaseActivity) : BaseAdapter() {

    /**
     * Every card has the one DISCOVERY_USER type. discoveryUser can still be null, and both
     * getView and anyItemToDisplayName accept that.
     */
    class LikeOrNotDiscoveryItem(val type: Type, val discoveryUser: DiscoveryUser?) {
        enum class Type {
            DISCOVERY_USER
        }
    }

    /**
     * The list is public and mutable. Code that changes it outside this adapter must also call
     * notifyDataSetChanged.
     */
    val items = ArrayList<LikeOrNotDiscoveryItem>()

    companion object {
        /** Name of the user on [item]'s card, empty when there is none. */
        fun anyItemToDisplayName(item: LikeOrNotDiscoveryItem?): String {
            return item?.discoveryUser?.displayName ?: ""
        }
    }

    /** Page 0 replaces the cards; later pages go under the ones left. */
    fun updateDataSet(discoveryUsers: List<DiscoveryUser>, page: Int) {
        if (page == 0) {
            items.clear()
        }
        discoveryUsers.forEach { items.add(LikeOrNotDiscoveryItem(LikeOrNotDiscoveryItem.Type.DISCOVERY_USER, it)) }
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        // Positions at or past the end are skipped without change.
        if (position < items.size) {
            items.removeAt(position)
            notifyDataSetChanged()
        }
    }

    fun getItemAt(position: Int): LikeOrNotDiscoveryItem? = items.getOrNull(position)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): LikeOrNotDiscoveryItem = items[position]

    /**
     * Ids are positions, so after a removal every card below the removed one gets a new id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as it is. Both the name and the photo are set on every call,
        // so nothing from the earlier card stays.
        val view = convertView ?: LayoutInflater.from(activity)
            .inflate(R.layout.content_like_or_not_discovery_item, parent, false)
        val user = items[position].discoveryUser
        view.findViewById<TextView>(R.id.displayNameTextView).text = user?.displayName
        val photo = view.findViewById<ImageView>(R.id.profilePhotoImageView)
        val url = user?.profilePhotoThumbnailUrl
        // Without a thumbnail, the placeholder replaces any photo left from a recycled view.
        if (url != null) Image.load(activity, url, photo) else photo.setImageResource(R.drawable.image_user_anonymous)
        return view
    }
}
