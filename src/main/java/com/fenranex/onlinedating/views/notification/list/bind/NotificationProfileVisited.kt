/*
 * Binds a profile-visited notification row. onBind tags the row container with the notification,
 * wires clicks to the adapter's listener, shows the time and fetches the visiting user in the
 * background. The container tag works as a binding token: each async callback checks, by identity,
 * that the tag is still the one set at bind time before touching the holder, so results for a
 * recycled row are dropped. Once the user arrives, the title is filled in and the profile photo is
 * requested. The photo stays hidden until it loads.
 */
package com.fenranex.onlinedating.views.notification.list.bind

import android.view.View

import com.parse.ParseException
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.AppStringsHelper
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.models.Notification
import com.fenranex.onlinedating.models.Photo
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.views.notification.list.NotificationsListAdapter
import com.fenranex.onlinedating.views.notification.list.NotificationsListItem
import com.fenranex.onlinedating.views.notification.list.viewholder.NotificationViewHolder

object NotificationProfileVisited {
    /**
     * The clicked view is not used; the notification's user is passed along as it is, whether or
     * not its fetch has finished.
     */
    private fun onProfileVisitedClicked(
        onClickListener: NotificationsListAdapter.OnItemClickListener,
        item: NotificationsListItem,
        notification: Notification,
        view: View
    ) {
        val user = notification.user

        onClickListener.onProfileVisitedClickListener(item, notification, user)
    }

    private fun onProfileUserFetched(
        holder: NotificationViewHolder,
        activity: BaseActivity,
        user: User,
        e: ParseException?
    ) {
        if (e == null) {
            // The photo is hidden while it loads, so a recycled row does not show the previous
            // user's picture.
            holder.mProfilePhotoImageView.visibility = View.INVISIBLE

            // The tag is captured now, which is the notification set in onBind. If the row is
            // rebound before the photo arrives, the tags differ and the photo is not loaded.
            val boundTag = holder.mContainerRelativeLayout.tag
            user.getProfilePhoto { photo, e ->
                if (holder.mContainerRelativeLayout.tag === boundTag) {
                    loadProfilePhoto(activity, holder, photo, e)
                }
            }

            // The title is set right away and does not wait for the photo fetch.
            holder.mTitleTextView.text = AppStringsHelper.getBodyForNewProfileVisited(user)
        }
    }

    private fun loadProfilePhoto(
        activity: BaseActivity,
        holder: NotificationViewHolder,
        photo: Photo?,
        e: ParseException?
    ) {
        // If there is an error, the image view stays invisible.
        if (e == null) {
            Image.loadCircle(activity, photo!!.thumbnailUrl, holder.mProfilePhotoImageView)
            holder.mProfilePhotoImageView.visibility = View.VISIBLE
        }
    }

    fun onBind(
        activity: BaseActivity,
        holder: NotificationViewHolder,
        item: NotificationsListItem,
        notification: Notification,
        onClickListener: NotificationsListAdapter.OnItemClickListener
    ) {
        // The tag must be set before the fetch below starts, because the fetch callback compares
        // against it with ===.
        holder.mContainerRelativeLayout.tag = notification
        holder.mContainerRelativeLayout.setOnClickListener { view ->
            onProfileVisitedClicked(
                onClickListener,
                item,
                notification,
                view
            )
        }

        // lastUpdatedAt is formatted with the application's shared prettyTime instance.
        holder.mCreatedAtTextView.text =
            Application.getInstance().prettyTime!!.format(notification.lastUpdatedAt)

        // The callback captures this holder; if it was recycled before the fetch returns, the
        // result is dropped because the holder's tag no longer matches this notification.
        notification.user.fetchIfNeededInBackground<User> { user, e ->
            if (holder.mContainerRelativeLayout.tag === notification) {
                onProfileUserFetched(
                    holder,
                    activity,
                    user,
                    e
                )
            }
        }
    }
}
