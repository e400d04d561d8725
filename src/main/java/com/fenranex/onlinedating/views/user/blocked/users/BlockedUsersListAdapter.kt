/*
 * Feeds BlockedUserListItem rows, with a single view type, to a FullLinearRecyclerViewAdapter,
 * reading its items list by position. Each row is inflated from one layout and filled by
 * BlockedUsersListItemUserBind. getBlockedUsersListItems builds the rows that the activity passes
 * in.
 */
package com.fenranex.onlinedating.views.user.blocked.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.views.user.blocked.users.bind.BlockedUsersListItemUserBind
import com.fenranex.onlinedating.views.user.blocked.users.viewholder.BlockedUsersListItemUserViewHolder

class BlockedUsersListAdapter(
        activity: BaseActivity?,
        recyclerView: RecyclerView?,
        val welcomeTextView: TextView
) : FullLinearRecyclerViewAdapter(activity, recyclerView) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked, so every item must be a BlockedUserListItem, as
        // getBlockedUsersListItems produces.
        val item = items[position] as BlockedUserListItem

        // An exception while binding is only logged. The row keeps whatever the holder already
        // showed.
        try {
            BlockedUsersListItemUserBind.onBind(activity, this,
                    holder as BlockedUsersListItemUserViewHolder, item.discoveryUser, position)
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passes parent for layout params but does not attach, because RecyclerView attaches the
        // view itself.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_blocked_users_list_item_user, parent, false)
        return BlockedUsersListItemUserViewHolder(v)
    }

    companion object {
        /**
         * Makes one item per user, in input order. An empty input gives an empty list.
         */
        fun getBlockedUsersListItems(blockedUsers: List<DiscoveryUser>): List<BlockedUserListItem> {
            val blockedUserListItems = ArrayList<BlockedUserListItem>()

            for (d in blockedUsers) {
                blockedUserListItems.add(BlockedUserListItem(d))
            }

            return blockedUserListItems

        }
    }
}
