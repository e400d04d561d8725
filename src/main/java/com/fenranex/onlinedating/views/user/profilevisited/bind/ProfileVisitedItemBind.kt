/*
 * Fills one visited-profile row: it loads the visitor's round thumbnail, shows their display name
 * and how long ago they visited, and sends taps on the row to the adapter's listener. The object
 * holds no state. Each call gets the activity, item, holder and an optional listener.
 */
package com.fenranex.onlinedating.views.user.profilevisited.bind

import android.view.View

import com.fenranex.dating.backend.models.DiscoveryUser
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.inlines.toModel
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedAdapter
import com.fenranex.onlinedating.views.user.profilevisited.ProfileVisitedItem
import com.fenranex.onlinedating.views.user.profilevisited.viewholder.ProfileVisitedItemViewHolder

object ProfileVisitedItemBind {

    /**
     * The safe call skips both toModel and onClick when no listener is given. The view argument is
     * accepted but not read.
     */
    private fun ProfileVisitedItemBind.notifyItemClicked(
        listener: ProfileVisitedAdapter.OnItemClickListener?,
        discoveryUser: DiscoveryUser,
        view: View
    ) {

        listener?.onClick(discoveryUser.toModel())

    }

    @Throws(Exception::class)
    fun onBind(
        activity: BaseActivity,
        item: ProfileVisitedItem,
        holder: ProfileVisitedItemViewHolder,
        listener: ProfileVisitedAdapter.OnItemClickListener?
    ) {

        val discoveryUser = item.profileVisited.discoveryUser

        Image.loadCircle(
            activity,
            discoveryUser.profilePhoto.thumbnail.url,
            holder.mProfilePhotoImageView
        )

        // Sets the photo view visible on every bind, whatever state the holder had before.
        holder.mProfilePhotoImageView.visibility = View.VISIBLE

        holder.mTitleTextView.text = discoveryUser.displayName
        // If prettyTime is null, the safe call gives null and the subtitle shows no text.
        // Otherwise lastVisitAt is turned into a Date and formatted as a relative time.
        holder.mSubtitleTextView.text = Application.instance.prettyTime?.format(
            item.profileVisited.lastVisitAt.toDate()
        )

        // A new click lambda replaces the old one on each bind, so the listener and user from the
        // latest bind are the ones used.
        holder.mContainerRelativeLayout.setOnClickListener {
            notifyItemClicked(listener, discoveryUser, it)
        }

    }

}
