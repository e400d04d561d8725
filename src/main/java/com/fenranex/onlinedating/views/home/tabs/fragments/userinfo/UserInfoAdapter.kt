/*
 * Binds the account hub's rows from the UserInfoItem entries held by the base adapter, choosing
 * one of three layouts by item type. Every tap, on a header control or on an option row, becomes
 * one integer id passed to a single listener. The listener therefore tells actions apart by id
 * alone: header ids are fixed constants here, and option ids come from each item.
 */
package com.fenranex.onlinedating.views.home.tabs.fragments.userinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter

/**
 * The account hub's rows. The header shows my photo and name; a tap on the photo reports my
 * photos (4010) and its two buttons report the preferences (4021) and the discovery settings
 * (4026), the ids the hub opens those screens for.
 */
class UserInfoAdapter(activity: BaseActivity?, recyclerView: RecyclerView?) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    fun interface OnItemClickListener {
        fun onClick(id: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Every entry in items must be a UserInfoItem or this cast throws. The ordinal is matched back
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = (items[position] as UserInfoItem).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            UserInfoItem.Type.HEADER.ordinal -> R.layout.content_user_info_header
            UserInfoItem.Type.DIVIDER.ordinal -> R.layout.content_user_info_divider
            else -> R.layout.content_user_info_option
        }
        // Holders are plain wrappers; views are looked up again on every bind.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as UserInfoItem
        val view = holder.itemView
        when (item.type) {
            UserInfoItem.Type.HEADER -> {
                val photo = view.findViewById<ImageView>(R.id.profilePhotoImageView)
                // A header without a user passes a null URL and leaves the name empty.
                Image.loadCircle(view.context, item.discoveryUser?.profilePhotoThumbnailUrl, photo)
                view.findViewById<TextView>(R.id.displayNameTextView).text = item.discoveryUser?.displayNameWithAge()
                // Click listeners are set on every bind, replacing those left on a recycled row.
                photo.setOnClickListener { notifyClick(MY_PHOTOS_ID) }
                view.findViewById<View>(R.id.preferencesButton).setOnClickListener { notifyClick(PREFERENCES_ID) }
                view.findViewById<View>(R.id.discoverySettingsButton).setOnClickListener { notifyClick(DISCOVERY_SETTINGS_ID) }
            }
            UserInfoItem.Type.OPTION -> {
                view.findViewById<ImageView>(R.id.iconImageView).setImageResource(item.iconId)
                view.findViewById<TextView>(R.id.titleTextView).text = item.title
                // The whole row is the tap target, and it reports the id given to the item's
                // constructor.
                view.setOnClickListener { notifyClick(item.id) }
            }
            // Dividers get no content and no clicks.
            UserInfoItem.Type.DIVIDER -> {}
        }
    }

    /**
     * Taps that happen before a listener is set are dropped.
     */
    private fun notifyClick(id: Int) {
        onItemClickListener?.onClick(id)
    }

    /**
     * Option items must use ids other than these three, or a tap on that option reads as a header
     * action.
     */
    companion object {
        private const val MY_PHOTOS_ID = 4010
        private const val PREFERENCES_ID = 4021
        private const val DISCOVERY_SETTINGS_ID = 4026
    }
}
