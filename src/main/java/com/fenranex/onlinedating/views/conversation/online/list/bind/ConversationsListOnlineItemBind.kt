/*
 * Fills one row of the online conversations list from a NormalConversation: photo, title,
 * subtitle, time of the last message, unread badge and the tap action. onBind is the only entry
 * point and keeps no state between calls, so everything a row shows comes from the conversation
 * passed in.
 */
package com.fenranex.onlinedating.views.conversation.online.list.bind

import android.view.View
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder

object ConversationsListOnlineItemBind {

    /**
     * Every optional view is reset first, since holders are recycled; a tap opens the conversation
     * and then tells the listener.
     */
    fun onBind(activity: BaseActivity,
               conversation: NormalConversation,
               viewHolder: ConversationListItemViewHolder,
               onConversationClickListener: ((NormalConversation) -> Unit)?) {
        // INVISIBLE keeps the photo's space in the row. The photo becomes visible again only when
        // the conversation has a thumbnail URL.
        viewHolder.mProfilePhotoImageView.visibility = View.INVISIBLE
        conversation.photoThumbnailUrl?.let {
            Image.loadCircle(activity, it, viewHolder.mProfilePhotoImageView, null)
            viewHolder.mProfilePhotoImageView.visibility = View.VISIBLE
        }
        viewHolder.mTitleTextView.text = conversation.title ?: ""
        viewHolder.mSubtitleTextView.text = conversation.subtitle

        viewHolder.mLastMessageAtTextView.visibility = View.INVISIBLE
        conversation.lastMessageReceivedAt?.let {
            // prettyTime is asserted non-null, so the application must have created it before any
            // row with a last-message time is bound, or this line throws.
            viewHolder.mLastMessageAtTextView.text = Application.instance.prettyTime!!.format(it)
            viewHolder.mLastMessageAtTextView.visibility = View.VISIBLE
        }

        val unreadMessagesCount = conversation.unreadMessagesCount
        // GONE takes the badge out of the layout when the count is zero or below.
        viewHolder.mUnreadMessagesCountRelativeLayout.visibility = if (unreadMessagesCount > 0) View.VISIBLE else View.GONE
        // The text is capped, so 10 shows "10" and 11 shows "10+".
        viewHolder.mUnreadMessagesCountTextView.text = if (unreadMessagesCount <= 10) unreadMessagesCount.toString() else "10+"

        // The lambda captures this bind's conversation, so a recycled holder opens the right one.
        // The conversation screen is started first and the listener is told afterwards.
        viewHolder.mContainerLinearLayout.setOnClickListener {
            ConversationActivity.open(activity, conversation.conversationId)
            onConversationClickListener?.invoke(conversation)
        }
    }
}
