package com.fenranex.onlinedating.views.conversation.conversation.bind

import android.view.View
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.models.room.RoomMessage
import com.fenranex.onlinedating.views.conversation.conversation.ConversationAdapter
import com.fenranex.onlinedating.views.conversation.conversation.viewholder.ConversationMessageViewHolder

object ConversationMessageBind {

    /**
     * Text shows the body; photo and video show the picture (a video with the play mark), and a tap
     * goes to the listener. The side of the row is chosen by the adapter's layout, so myUserId is
     * not read here.
     */
    fun onBind(activity: BaseActivity,
               message: RoomMessage,
               @Suppress("UNUSED_PARAMETER") myUserId: String,
               viewHolder: ConversationMessageViewHolder,
               listener: ConversationAdapter.OnItemClickListener?) {
        val isText = message.type == "text"
        val isVideo = message.type == "video"
        viewHolder.bodyTextView.visibility = if (isText) View.VISIBLE else View.GONE
        viewHolder.bodyTextView.text = if (isText) message.body else null
        viewHolder.photoFrameLayout.visibility = if (isText) View.GONE else View.VISIBLE
        viewHolder.videoImageView.visibility = if (isVideo) View.VISIBLE else View.GONE
        viewHolder.photoImageView.setImageDrawable(null)
        message.photoThumbnailUrl?.let { Image.load(activity, it, viewHolder.photoImageView) }
        viewHolder.photoFrameLayout.setOnClickListener {
            if (isVideo) message.videoId?.let { listener?.onVideoClick(it) }
            else message.photoId?.let { listener?.onPhotoClick(it) }
        }

        viewHolder.createdAtTextView.text = message.createdAt?.let { Application.instance.prettyTime?.format(it) }
    }
}
