/*
 * Holds the photos section's views, found once per inflated content_profile_user_photos row: the
 * outer container, a nested RecyclerView for the photos, and the view-all container.
 */
package com.fenranex.onlinedating.views.user.profile.viewholder

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

class ProfileUserPhotosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mProfilePhotosContainerRelativeLayout: RelativeLayout = view.findViewById(R.id.profilePhotosContainerRelativeLayout)
    val mProfilePhotosRecyclerView: RecyclerView = view.findViewById(R.id.profilePhotosRecyclerView)
    val mViewAllPhotosContainerRelativeLayout: RelativeLayout = view.findViewById(R.id.viewAllPhotosContainerRelativeLayout)
}
