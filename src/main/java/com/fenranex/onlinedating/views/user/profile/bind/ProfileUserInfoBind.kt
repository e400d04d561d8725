/*
 * Binds the header card of a profile list: the sized profile photo, the display name, an optional
 * last-active line, the photo counter and a location line. onBind hides the last-active container
 * first. With a logged user, it then waits for that user's UserInfo to decide; otherwise it shows
 * the line straight from the item's UserInfo. bindLastActive writes "online" or a relative time,
 * and only for a UserInfo whose settingsShowLastActiveAt is true. Location views are all hidden,
 * then shown piece by piece from the item's discoveryUser.
 */
package com.fenranex.onlinedating.views.user.profile.bind

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseException
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.RecyclerViewImageFitResizer
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.gallery.photos.PhotosGalleryActivity
import com.fenranex.onlinedating.views.user.profile.ProfileAdapter
import com.fenranex.onlinedating.views.user.profile.ProfileItem
import com.fenranex.onlinedating.views.user.profile.viewholder.ProfileUserInfoViewHolder

object ProfileUserInfoBind {

    /**
     * Opens the gallery for this user at the profile photo's id; profilePhoto must be non-null.
     */
    private fun onProfilePhotoClick(activity: BaseActivity, user: User, view: View) {
        PhotosGalleryActivity.openProfilePhotos(
            activity, user.objectId, user.profilePhoto!!.objectId
        )
    }

    private fun onLastActiveLoaded(
        activity: BaseActivity,
        viewHolder: ProfileUserInfoViewHolder,
        userInfo: UserInfo?,
        user: User,
        loadedInfo: UserInfo?,
        error: ParseException?
    ) {
        // The logged user's own settingsShowLastActiveAt gates the line, and bindLastActive then
        // checks the viewed userInfo's flag, so both must be true. On a load error the container
        // simply stays gone.
        if (error == null && loadedInfo!!.settingsShowLastActiveAt) {
            bindLastActive(activity, viewHolder, userInfo!!, user)
        }
    }

    private fun bindLastActive(
        activity: BaseActivity,
        viewHolder: ProfileUserInfoViewHolder,
        userInfo: UserInfo,
        user: User
    ) {
        if (userInfo.settingsShowLastActiveAt) {
            val lastConnectionAtTimeStr = activity.getString(R.string.last_connection_at_time)
            val lastActiveAtStr: String = when {
                userInfo.isOnline -> {
                    activity.getString(R.string.online)
                }
                else -> {
                    // For an offline user, the "{time}" placeholder in the template is replaced by
                    // prettyTime's relative wording of lastActiveAt.
                    val time = Application.instance.prettyTime!!
                        .format(userInfo.lastActiveAt)
                    lastConnectionAtTimeStr
                        .replace("{time}", time)
                }
            }
            viewHolder.mLastActiveAtTextView.text = lastActiveAtStr
            viewHolder.mLastActiveAtContainerRelativeLayout.visibility = View.VISIBLE
        }
    }

    @Throws(Exception::class)
    fun onBind(
        activity: BaseActivity,
        recyclerView: RecyclerView,
        profileAdapter: ProfileAdapter,
        item: ProfileItem,
        user: User,
        viewHolder: ProfileUserInfoViewHolder
    ) {
        val userInfo: UserInfo? = item.userInfo

        // Passes the photo's original width and height and a side margin of twice card_margin,
        // then resize() sizes the image view before the image loads.
        RecyclerViewImageFitResizer(
            recyclerView,
            viewHolder.mProfilePhotoImageView,
            user.profilePhoto!!.originalWidth,
            user.profilePhoto!!.originalHeight
        )
            .setMarginSideSize(
                Application.instance.resources
                    .getDimensionPixelSize(R.dimen.card_margin) * 2
            )
            .resize()
        viewHolder.mProfilePhotoImageView.visibility = View.INVISIBLE
        Image.load(activity, user.profilePhoto!!.originalUrl, viewHolder.mProfilePhotoImageView)
        viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE

        viewHolder.mProfilePhotoImageView.setOnClickListener { onProfilePhotoClick(activity, user, it) }

        viewHolder.mDisplayNameTextView.text = user.displayName

        // Reset to gone on every bind so a reused holder does not keep an earlier profile's
        // last-active line; only bindLastActive makes it visible again.
        viewHolder.mLastActiveAtContainerRelativeLayout.visibility = View.GONE
        if (User.isLogged) {
            User.loggedUser!!.getUserInfo { loadedInfo, error ->
                onLastActiveLoaded(activity, viewHolder, userInfo, user, loadedInfo, error)
            }
        } else {
            // Without a logged user, the viewed profile's own setting alone decides, and
            // item.userInfo must be non-null here.
            bindLastActive(activity, viewHolder, userInfo!!, user)
        }

        // Photos

        viewHolder.mPhotosCountTextView.text = "1 / " + (user.profilePhotosCount + 1)

        // Place & Distance

        viewHolder.mLocationContainer.visibility = View.GONE
        // Each location part is reset to gone, as above, so only the parts set below show for this
        // item.
        viewHolder.mCityTextView.visibility = View.GONE
        viewHolder.mDistanceTextView.visibility = View.GONE
        viewHolder.mLocationDotDividerTextView.visibility = View.GONE
        if (item.discoveryUser != null) {
            val hasPlace = item.discoveryUser!!.getPlace() != null
            val hasDistance = item.discoveryUser!!.distance != null

            if (hasPlace || hasDistance) {
                viewHolder.mLocationContainer.visibility = View.VISIBLE
            }

            // The dot divider appears only when both parts exist: with a place and a distance,
            // city, dot and distance all show; with only one, the container and that one view
            // show.
            if (hasPlace && hasDistance) {
                viewHolder.mLocationDotDividerTextView.visibility = View.VISIBLE
            }

            if (hasPlace) {
                viewHolder.mCityTextView.text = item.discoveryUser!!.getPlace()
                viewHolder.mCityTextView.visibility = View.VISIBLE
            }

            if (hasDistance) {
                val km = activity.getString(R.string.number_km)
                // The "{number}" placeholder takes distance.toString() as it is, with no rounding
                // or formatting here.
                viewHolder.mDistanceTextView.text = km.replace("{number}", item.discoveryUser!!.distance.toString())
                viewHolder.mDistanceTextView.visibility = View.VISIBLE
            }
        }
    }

}
