package com.fenranex.onlinedating.views.conversation.list.normal

import android.view.View
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.dialog.standard.SelectorDialog
import com.fenranex.onlinedating.libs.dialog.standard.TwoOptionsDialog
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.models.room.RoomConversationQueue
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder
import io.reactivex.schedulers.Schedulers

object ConversationNormalListItemBind {

    private fun openConversation(activity: BaseActivity,
                                 conversation: RoomConversation,
                                 onConversationClickListener: (() -> Unit)?,
                                 view: View) {
        ConversationActivity.open(activity, conversation.conversationId)

        onConversationClickListener?.invoke()
    }

    private fun showOptionsDialog(enableLongClickListener: Boolean,
                                  activity: BaseActivity,
                                  conversation: RoomConversation,
                                  view: View): Boolean {
        // Returning false leaves the long press unconsumed, so it is not handled here when long
        // clicks are disabled.
        if (!enableLongClickListener) {
            return false
        }

        val itemList = listOf(activity.getString(R.string.clear_conversation),
                activity.getString(R.string.delete))

        // Index 0 and 1 follow the order of itemList; reordering the strings must reorder these
        // branches.
        SelectorDialog(activity, null, itemList).itemSelected { index ->
            when (index) {
                0 -> {
                    TwoOptionsDialog(activity, R.string.clear_conversation, R.string.are_you_sure_you_want_to_delete_all_messages_in_this_conversation)
                            .positiveButtonClicked {
                                activity.execute {
                                    // Clearing and hiding are queued through RoomConversationQueue
                                    // on the io scheduler; success and failure are both ignored,
                                    // so the user gets no feedback here.
                                    RoomConversationQueue
                                            .createClear(conversation.conversationId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe({
                                            }, {
                                            })
                                }
                            }
                            .show()
                }
                1 -> {
                    TwoOptionsDialog(activity, R.string.delete, R.string.do_you_want_to_delete_this_conversation)
                            .positiveButtonClicked {
                                activity.execute {
                                    // Deleting only queues a hide for this conversationId.
                                    RoomConversationQueue
                                            .createHide(conversation.conversationId)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe({
                                            }, {
                                            })
                                }
                            }
                            .show()
                }
            }
        }.show()

        return true
    }

    @Throws(Exception::class)
    fun onBind(activity: BaseActivity,
               conversation: RoomConversation,
               viewHolder: ConversationListItemViewHolder,
               onConversationClickListener: (() -> Unit)?,
               enableLongClickListener: Boolean) {
        // Holders are recycled, so the photo is hidden first; otherwise a row without a thumbnail
        // would keep the previous conversation's image.
        viewHolder.mProfilePhotoImageView.visibility = View.INVISIBLE

        if (conversation.photoThumbnailUrl != null) {
            Image.loadCircle(activity, conversation.photoThumbnailUrl, viewHolder.mProfilePhotoImageView, null)
            viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
        }

        // A null title leaves the recycled holder's previous text in place.
        if (conversation.title != null) {
            viewHolder.mTitleTextView.text = conversation.title
        }
        viewHolder.mSubtitleTextView.text = conversation.subtitle

        // Hidden rather than gone, so the row layout keeps the same width with or without a
        // timestamp.
        viewHolder.mLastMessageAtTextView.visibility = View.INVISIBLE
        if (conversation.lastMessageReceivedAt != null) {
            viewHolder.mLastMessageAtTextView.text = Application.instance.prettyTime!!.format(conversation.lastMessageReceivedAt)
            viewHolder.mLastMessageAtTextView.visibility = View.VISIBLE
        }

        // Listeners are reassigned on every bind so a recycled holder never opens or edits the
        // conversation it showed before.
        viewHolder.mContainerLinearLayout.setOnClickListener { view -> openConversation(activity, conversation, onConversationClickListener, view) }

        viewHolder.mContainerLinearLayout.setOnLongClickListener { view -> showOptionsDialog(enableLongClickListener, activity, conversation, view) }

        val unreadMessagesCount = conversation.unreadMessagesCount
        // Reset to GONE each bind so a recycled holder does not show a stale count when there are
        // no unread messages.
        viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.GONE

        if (unreadMessagesCount > 0) {
            viewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.VISIBLE
            // Counts up to 10 show the exact number; anything above shows "10+", e.g. 11 becomes
            // "10+".
            val unreadMessagesCountText = if (unreadMessagesCount <= 10) unreadMessagesCount.toString() else "10+"
            viewHolder.mUnreadMessagesCountTextView.text = unreadMessagesCountText
        }
    }
}
