/*
 * Holds the views of one profile-visited row, found once when ProfileVisitedAdapter inflates
 * content_profile_visited_list_item: the container, the visitor's photo, the title and the
 * subtitle.
 */
package com.fenranex.onlinedating.views.user.profilevisited.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

class ProfileVisitedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mContainerRelativeLayout: RelativeLayout = view.findViewById(R.id.containerRelativeLayout)
    val mProfilePhotoImageView: ImageView = view.findViewById(R.id.profilePhotoImageView)
    val mTitleTextView: TextView = view.findViewById(R.id.titleTextView)
    val mSubtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
}
