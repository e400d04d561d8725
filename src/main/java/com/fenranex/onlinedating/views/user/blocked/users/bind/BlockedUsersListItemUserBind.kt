/*
 * Binds one blocked-user row by showing the user's display name and circular thumbnail, and wiring
 * the unlock area to a yes/no confirmation dialog. Confirming wraps a backend unblock call in an
 * RxJava Single, runs it on the io scheduler and observes the result on the main thread. On
 * success the row is removed from the adapter. If it was the last row, the adapter's welcome text
 * switches to an empty-list message. The dialog callbacks use the activity, adapter, holder and
 * position captured when the row was bound.
 */
package com.fenranex.onlinedating.views.user.blocked.users.bind

import android.view.View
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.cloud.models.DiscoveryUser
import com.fenranex.onlinedating.libs.DialogHelper
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.views.user.blocked.users.BlockedUsersListAdapter
import com.fenranex.onlinedating.views.user.blocked.users.viewholder.BlockedUsersListItemUserViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle

object BlockedUsersListItemUserBind {
    @Throws(Exception::class)
    fun onBind(
        activity: BaseActivity,
        adapter: BlockedUsersListAdapter,
        holder: BlockedUsersListItemUserViewHolder,
        discoveryUser: DiscoveryUser,
        position: Int
    ) {
        val displayName = discoveryUser.displayName
        holder.mDisplayNameTextView.text = displayName

        Image.loadCircle(activity, discoveryUser.profilePhotoThumbnailUrl, holder.mProfilePhotoImageView)

        // setOnClickListener replaces any earlier listener, so a recycled holder acts on the user
        // from its latest bind.
        holder.mUnlockRelativeLayout.setOnClickListener {
            showUnlockDialog(
                activity, displayName, discoveryUser, adapter, holder, position, it
            )
        }
    }

    private fun showUnlockDialog(
        activity: BaseActivity,
        displayName: String,
        discoveryUser: DiscoveryUser,
        adapter: BlockedUsersListAdapter,
        holder: BlockedUsersListItemUserViewHolder,
        position: Int,
        view: View
    ) {
        // The string resource holds a literal {display_name} placeholder, which is swapped for the
        // user's name; a resource without that token is shown unchanged.
        val message =
            activity.getString(R.string.would_you_like_to_unlock_to_display_name)
                .replace("{display_name}", displayName)
        DialogHelper.showYesNoDialog(
            activity,
            activity.getString(R.string.unlock),
            message,
            object : DialogHelper.OnSimpleClickListener {
                override fun onYesClick() {
                    // Registering with the activity ties the request to its lifetime; a failed
                    // unblock leaves the row in place and shows a short message so the user can
                    // try again.
                    activity.addDisposable(
                        getBlockUser(activity, discoveryUser)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    // The check runs before removal, so a size of 1 means this row
                                    // is the last: one item now becomes zero, and the empty-list
                                    // text is shown.
                                    if (adapter.items.size == 1) {
                                        // Posting queues the text change on the view's message
                                        // loop instead of applying it during the subscriber
                                        // callback.
                                        adapter.welcomeTextView.post {
                                            adapter.welcomeTextView.setText(R.string.you_do_not_have_blocked_users)
                                            adapter.welcomeTextView.visibility = View.VISIBLE
                                        }
                                    }
                                    adapter.removeItemAt(holder, position)
                                },
                                {
                                    DialogHelper.showToast(activity, activity.getString(R.string.an_error_has_occurred), false)
                                })
                    )
                }

                // Choosing no leaves the row and the block untouched.
                override fun onNoClick() {

                }
            })
    }

    // Unblocks the given user at the backend
    private fun getBlockUser(activity: BaseActivity, discoveryUser: DiscoveryUser) = rxSingle {
        // Runs inside the coroutine that rxSingle starts, and the Single emits whatever
        // unblockUser returns or fails with its exception.
        val backend = activity.backendManager.backend()
        backend.block.unblockUser(discoveryUser.userInfoId)
    }

}
