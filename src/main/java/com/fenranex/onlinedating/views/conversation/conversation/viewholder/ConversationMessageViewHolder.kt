/*
 * Finds the five message-row views once per inflated row so ConversationMessageBind can reuse them
 * on every rebind.
 */
package com.fenranex.onlinedating.views.conversation.conversation.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R

/**
 * The views of the four content_conversation_*_message layouts, which share their ids.
 */
class ConversationMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each id must exist in every message layout this holder is built from.
     */
    val bodyTextView: TextView = view.findViewById(R.id.bodyTextView)
    val photoFrameLayout: FrameLayout = view.findViewById(R.id.photoFrameLayout)
    val photoImageView: ImageView = view.findViewById(R.id.photoImageView)
    val videoImageView: ImageView = view.findViewById(R.id.videoImageView)
    val createdAtTextView: TextView = view.findViewById(R.id.createdAtTextView)
}
