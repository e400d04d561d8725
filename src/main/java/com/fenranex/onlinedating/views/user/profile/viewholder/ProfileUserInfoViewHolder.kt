/*
 * Holds the views of the profile info section, looked up once when ProfileAdapter inflates
 * content_profile_user_info. This lets ProfileUserInfoBind fill the photo, name, last-active,
 * photo count and location parts without searching the view tree on each bind. The location is
 * split into separate city, dot divider and distance views.
 */
package com.fenranex.onlinedating.views.user.profile.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

class ProfileUserInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mProfilePhotoImageView: ImageView = view.findViewById(R.id.profilePhotoImageView)
    val mDisplayNameTextView: TextView = view.findViewById(R.id.displayNameTextView)
    val mLastActiveAtContainerRelativeLayout: RelativeLayout = view.findViewById(R.id.lastActiveAtContainerRelativeLayout)
    val mLastActiveAtTextView: TextView = view.findViewById(R.id.lastActiveAtTextView)
    val mPhotosCountTextView: TextView = view.findViewById(R.id.photosCountTextView)
    val mLocationContainer: LinearLayout = view.findViewById(R.id.locationContainer)
    val mCityTextView: TextView = view.findViewById(R.id.cityTextView)
    val mLocationDotDividerTextView: TextView = view.findViewById(R.id.locationDotDividerTextView)
    val mDistanceTextView: TextView = view.findViewById(R.id.distanceTextView)
}
