/*
 * Finds the views of one conversation-list row once, when the row is inflated. The adapter then
 * fills them either from a stored conversation or with the fixed app-of-the-day content.
 */
package com.fenranex.onlinedating.views.conversation.list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenranex.onlinedating.R;

/**
 * Holds the views of one conversation row (content_conversations_list_item and
 * content_conversations_list_item_app share the ids).
 */
public class ConversationListItemViewHolder extends RecyclerView.ViewHolder {
  /**
   * Root of the row; the app-of-the-day row puts its click listener here.
   */
  public final LinearLayout mContainerLinearLayout;
  public final ImageView mProfilePhotoImageView;
  public final TextView mTitleTextView;
  public final TextView mSubtitleTextView;
  public final TextView mLastMessageAtTextView;
  /**
   * Wraps the unread count; hiding it hides the whole badge.
   */
  public final RelativeLayout mUnreadMessagesCountRelativeLayout;
  public final TextView mUnreadMessagesCountTextView;

  /**
   * Every id looked up here must exist in each layout that is inflated for this holder.
   */
  public ConversationListItemViewHolder(View view) {
    super(view);
    mContainerLinearLayout = view.findViewById(R.id.containerLinearLayout);
    mProfilePhotoImageView = view.findViewById(R.id.profilePhotoImageView);
    mTitleTextView = view.findViewById(R.id.titleTextView);
    mSubtitleTextView = view.findViewById(R.id.subtitleTextView);
    mLastMessageAtTextView = view.findViewById(R.id.lastMessageAtTextView);
    mUnreadMessagesCountRelativeLayout = view.findViewById(R.id.unreadMessagesCountRelativeLayout);
    mUnreadMessagesCountTextView = view.findViewById(R.id.unreadMessagesCountTextView);
  }
}
