/*
 * Renders three kinds of row from ConversationsListOnlineItem, using the item's type as the view
 * type: conversations (2000), the app-of-the-day promo (2001) and rate-us (2002).
 * onCreateViewHolder picks a layout by type and bindItem casts the holder back to the matching
 * class, so the two must stay in step. The three listeners are read at bind time, and list changes
 * are diffed by ConversationsListOnlineDiffCallback.
 */
package com.fenranex.onlinedating.views.conversation.online.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.views.ads.AppOfTheDayActivity
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.onlinedating.views.conversation.online.list.bind.ConversationsListOnlineItemBind
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

class ConversationsListOnlineAdapter(private val activity: BaseActivity) :
        RecyclerViewDiffAdapter<ConversationsListOnlineItem>(
                ConversationsListOnlineDiffCallback()) {

  var onConversationClickListener: ((NormalConversation) -> Unit)? = null
  var rateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null
  var onAppOfTheDayClickListener: (() -> Unit)? = null

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return item.type
  }

  /**
   * Any exception during binding, such as a failed cast or a null conversation, is logged, and
   * the row is hidden so it does not show or open what it last held.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    try {
      holder.itemView.visibility = View.VISIBLE
      val item = getItem(position)
      bindItem(holder, item)
    } catch (e: Exception) {
      Logger.error(e.message)
      holder.itemView.visibility = View.INVISIBLE
    }
  }

  // Item types: 2000 conversation, 2001 app of the day, 2002 rate us
  private fun bindItem(holder: RecyclerView.ViewHolder, item: ConversationsListOnlineItem) {
    if (item.type == ConversationsListOnlineItem.Type.Conversation) {
      ConversationsListOnlineItemBind.onBind(activity, item.conversation!!,
              holder as ConversationListItemViewHolder,
              onConversationClickListener)
    } else if (item.type == ConversationsListOnlineItem.Type.AppOfTheDay) {
      // The promo reuses the conversation holder class with its own layout, filled with fixed
      // strings and the launcher icon.
      val vh = holder as ConversationListItemViewHolder
      vh.mTitleTextView.text = activity.getString(R.string.app_of_the_day)
      vh.mSubtitleTextView.text = activity.getString(R.string.check_out_our_app_of_the_day)
      Image.load(activity, R.mipmap.ic_launcher, vh.mProfilePhotoImageView)
      // Both branches set the badge's visibility because recycled holders may carry it over from
      // an earlier bind.
      if (item.mustShowBadgeForAppOfTheDay) {
        vh.mUnreadMessagesCountTextView.text = "1"
        vh.mUnreadMessagesCountRelativeLayout.visibility = View.VISIBLE
      } else {
        vh.mUnreadMessagesCountRelativeLayout.visibility = View.GONE

      }
      // Opens the promo screen first, then tells the activity so it can reload.
      vh.mContainerLinearLayout.setOnClickListener {
        AppOfTheDayActivity.open(activity)
        onAppOfTheDayClickListener?.invoke()
      }


    } else if (item.type == ConversationsListOnlineItem.Type.RateUs) {
      val vh = holder as TopicsListTopicRateUsViewHolder
      vh.bind(activity, rateUsClickListener)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any type other than 2001 or 2002, including 2000, falls through to the conversation layout.
    if (viewType == ConversationsListOnlineItem.Type.AppOfTheDay) {
      return ConversationListItemViewHolder(
              LayoutInflater.from(parent.context).inflate(
                      R.layout.content_conversations_list_item_app, parent, false))
    } else if (viewType == ConversationsListOnlineItem.Type.RateUs) {

      return TopicsListTopicRateUsViewHolder(ContentTopicsListItemRateUsBinding.bind(
              LayoutInflater.from(parent.context).inflate(
                      R.layout.content_topics_list_item_rate_us, parent, false))
      )
    }
    return ConversationListItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.content_conversations_list_item, parent, false))
  }
}
