/*
 * Lists visits to the profile. getItems wraps each ProfileVisitedModel in a ProfileVisitedItem,
 * and ProfileVisitedItemBind fills every row and receives the click listener. An exception thrown
 * while binding a row is caught and logged.
 */
package com.fenranex.onlinedating.views.user.profilevisited

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.models.ProfileVisitedModel
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.models.DiscoveryUser
import com.fenranex.onlinedating.views.user.profilevisited.bind.ProfileVisitedItemBind
import com.fenranex.onlinedating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder

/** The visits to my profile, one row per visitor; a tap on a row reports the visitor. */
class ProfileVisitedAdapter(activity: BaseActivity?, recyclerView: RecyclerView?) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    fun interface OnItemClickListener {
        fun onClick(discoveryUser: DiscoveryUser)
    }

    /**
     * Read on each bind and passed on as it is, so rows bound before it is set get null.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProfileVisitedItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.content_profile_visited_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts require ProfileVisitedItem items and holders made by onCreateViewHolder; a
        // mismatch is caught and logged below.
        try {
            ProfileVisitedItemBind.onBind(activity, items[position] as ProfileVisitedItem,
                holder as ProfileVisitedItemViewHolder, onItemClickListener)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    companion object {
        /**
         * Lives in the companion so callers can build items without an adapter instance. The items
         * keep the order of the input list.
         */
        fun getItems(visits: List<ProfileVisitedModel>): List<ProfileVisitedItem> = visits.map { ProfileVisitedItem(it) }
    }
}
