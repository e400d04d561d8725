/*
 * Holds the three views of a blocked-user row, looked up once when the holder is created so that
 * each bind reuses them.
 */
package com.fenranex.onlinedating.views.user.blocked.users.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

class BlockedUsersListItemUserViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    /**
     * The bind code replaces this view's click listener each time the row is bound.
     */
    var mUnlockRelativeLayout: RelativeLayout = view.findViewById<View>(R.id.unlock_relative_layout) as RelativeLayout
    var mProfilePhotoImageView: ImageView = view.findViewById<View>(R.id.profile_photo_image_view) as ImageView
    var mDisplayNameTextView: TextView = view.findViewById<View>(R.id.display_name_text_view) as TextView
}
