package com.fenranex.onlinedating.views.conversation.list.bind;

import android.view.View;

import com.fenranex.onlinedating.base.Application;
import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.libs.Image;
import com.fenranex.onlinedating.models.Conversation;
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity;
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder;

/**
 * Fills a recycled row view, so every optional view is reset first and shown again only when its
 * data exists.
 */
public class ConversationListItemBind {
  public static void onBind(BaseActivity activity, final Conversation conversation,
                            ConversationListItemViewHolder holder) throws Exception {
    // Hidden first so a recycled row never shows the photo of an earlier conversation.
    holder.mProfilePhotoImageView.setVisibility(View.INVISIBLE);
    if(conversation.getPhoto() != null) {
      Image.loadCircle(activity, conversation.getPhoto().getThumbnailUrl(),
          holder.mProfilePhotoImageView);
      holder.mProfilePhotoImageView.setVisibility(View.VISIBLE);
    }

    // A null title leaves the text of a recycled row as it was.
    if(conversation.getTitle() != null) {
      holder.mTitleTextView.setText(conversation.getTitle());
    }

    holder.mSubtitleTextView.setText(conversation.getSubtitle());

    holder.mLastMessageAtTextView.setVisibility(View.INVISIBLE);
    if(conversation.getLastMessageReceivedAt() != null) {
      holder.mLastMessageAtTextView.setText(
          Application.Companion.getInstance().getPrettyTime().format(conversation.getLastMessageReceivedAt())
      );
      holder.mLastMessageAtTextView.setVisibility(View.VISIBLE);
    }

    holder.mContainerLinearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only "normal" conversations open on tap; other types do nothing. A null type throws
        // here.
        if(conversation.getType().equals("normal")) {
          ConversationActivity.Companion.open(activity, conversation.getObjectId());
        }
      }
    });

    int unreadMessageCount = conversation.getUnreadMessagesCount();

    holder.mUnreadMessagesCountRelativeLayout.setVisibility(View.GONE);
    if (unreadMessageCount > 0) {
      holder.mUnreadMessagesCountRelativeLayout.setVisibility(View.VISIBLE);
      // Counts above 10 show as "10+": 11 gives "10+", 10 gives "10".
      String textUnreadMessageCount = unreadMessageCount > 10
          ? "10+" : String.valueOf(unreadMessageCount);

      holder.mUnreadMessagesCountTextView.setText(textUnreadMessageCount);
    }
  }
}
