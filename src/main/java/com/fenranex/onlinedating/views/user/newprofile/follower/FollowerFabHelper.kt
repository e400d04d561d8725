/*
 * Keeps a floating action button in step with whether FollowerController reports the given
 * discovery user as followed, and toggles that follow on click. The fab's tag holds the state:
 * "follow" while followed, "unfollow" otherwise, and the icon mirrors it. Construction queries
 * FollowerController.exists once. Each click flips the button at once, then calls delete or
 * create, and re-reads the server state whether that call succeeds or fails.
 */
package com.fenranex.onlinedating.views.user.newprofile.follower

import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.FollowerController
import com.fenranex.onlinedating.inlines.with
import com.fenranex.onlinedating.models.DiscoveryUser

class FollowerFabHelper
constructor(
    context: BaseActivity,
    private val fab: FloatingActionButton,
    private val discoveryUser: DiscoveryUser
) {

    private val activity = context
    // The tag value meaning the user is followed; onClick compares the fab tag against it to
    // decide between unfollow and follow.
    private val followTag = "follow"
    private val unfollowTag = "unfollow"

    // The drawables are lazy, so they are resolved on the first updateButton call rather than at
    // construction.
    private val filledIconLazy = lazy {
        ContextCompat.getDrawable(activity, R.drawable.ic_contact_filled)
    }
    private val unfilledIconLazy = lazy {
        ContextCompat.getDrawable(activity, R.drawable.ic_contact_unfilled)
    }

    private val filledIcon: Drawable? by filledIconLazy
    private val unfilledIcon: Drawable? by unfilledIconLazy

    // The tag starts as "unfollow" until the server answer arrives, so a click before then takes the
    // follow path.
    init {
        fab.tag = unfollowTag
        loadFollowState()
    }

    // This is the one place that maps the flag to both tag and icon: true gives "follow" with the
    // filled icon, false gives "unfollow" with the unfilled one.
    private fun updateButton(following: Boolean) {
        if (following) {
            fab.tag = followTag
            fab.setImageDrawable(filledIcon)
        } else {
            fab.tag = unfollowTag
            fab.setImageDrawable(unfilledIcon)
        }
    }

    // The error callback is empty, so a failed query leaves the button showing whatever it showed
    // before.
    private fun loadFollowState() {
        activity.execute {
            FollowerController
                .exists(discoveryUser.userInfoId)
                .with(activity.schedulerProvider)
                .subscribe(
                    { updateButton(it) },
                    { }
                )
        }
    }

    fun onClick() {
        // A "follow" tag means currently followed, so this branch unfollows and shows the
        // unfollowed state before delete answers.
        if (fab.tag == followTag) {
            fab.tag = unfollowTag
            updateButton(false)
            activity.execute {
                // On success the state is re-read from the server; on failure the filled icon is
                // restored first, then the state is re-read too.
                FollowerController
                    .delete(discoveryUser.userInfoId)
                    .with(activity.schedulerProvider)
                    .subscribe(
                        { loadFollowState() },
                        { updateButton(true); loadFollowState() }
                    )
            }
        } else {
            // On an error from create the button is reverted and the state reloaded.
            fab.tag = followTag
            updateButton(true)
            activity.execute {
                FollowerController
                    .create(discoveryUser.userInfoId)
                    .with(activity.schedulerProvider)
                    .subscribe(
                        {
                            // The toast shows only after create succeeds, with the user's
                            // displayName filled into the string.
                            loadFollowState()
                            Toast
                                .makeText(
                                    activity,
                                    activity.getString(
                                        R.string.now_you_are_following_user,
                                        discoveryUser.displayName
                                    ),
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                        },
                        { updateButton(false); loadFollowState() }
                    )
            }
        }
    }
}
