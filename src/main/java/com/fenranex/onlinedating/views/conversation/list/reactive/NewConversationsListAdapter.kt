/*
 * Shows a conversations list in a RecyclerView that mixes plain conversation rows with native ad,
 * rate-us and app-of-the-day rows. getItemViewType maps each item's type to a private view-type
 * constant. onCreateViewHolder inflates a layout for that constant, and onBindViewHolder casts the
 * holder back and fills it, so these three mappings must stay in step. The owner sets the three
 * public listeners, which are read at bind or click time, and the companion turns Room
 * conversations into list items.
 */
package com.fenranex.onlinedating.views.conversation.list.reactive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.libs.adapters.RecyclerViewDiffAdapter
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.views.ads.AppOfTheDayActivity
import com.fenranex.onlinedating.views.conversation.list.normal.ConversationNormalListItemBind
import com.fenranex.onlinedating.views.conversation.list.normal.ConversationsNormalListItem
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

/**
 * Diffing is done by the callback passed in, and enableLongClickListener is only handed on to
 * ConversationNormalListItemBind for conversation rows.
 */
class NewConversationsListAdapter(private val context: BaseActivity, private val enableLongClickListener: Boolean = true, diffCallback: NewConversationsListDiffCallback) : RecyclerViewDiffAdapter<ConversationsNormalListItem>(diffCallback) {
    /**
     * The current value is passed at bind time, so a listener set later only reaches rows bound
     * after that; the same holds for onConversationClickListener.
     */
    var onRateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null
    var onAppOfTheDayClickListener: (() -> Unit)? = null
    var onConversationClickListener: (() -> Unit)? = null

    /**
     * Opens the app-of-the-day screen first, then tells the owner; the listener is read at click
     * time, so it may be set after the row was bound.
     */
    private fun onAppOfTheDayContainerClick(v: View) {
        AppOfTheDayActivity.open(this.context)
        onAppOfTheDayClickListener?.invoke()
    }

    /**
     * Any item type not named here, CONVERSATION included, falls to TYPE_CONVERSATION, so
     * onCreateViewHolder gives it the plain conversation layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ConversationsNormalListItem = getItem(position)
        return when (item.type) {
            ConversationsNormalListItem.Type.NATIVE_AD -> {
                TYPE_NATIVE_AD
            }
            ConversationsNormalListItem.Type.RATE_US -> {
                TYPE_RATE_US
            }
            ConversationsNormalListItem.Type.APP_OF_THE_DAY -> {
                TYPE_APP_OF_THE_DAY
            }
            else -> {
                TYPE_CONVERSATION
            }
        }
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder makes for that type. A wrong
     * cast or a CONVERSATION item with a null conversation throws, is caught and logged, and
     * the row is hidden so it does not show or open what it showed before.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item: ConversationsNormalListItem = getItem(position)
        try {
            // Reset first because a recycled holder may still be INVISIBLE from an earlier failed
            // bind.
            viewHolder.itemView.visibility = View.VISIBLE
            when (item.type) {
                ConversationsNormalListItem.Type.CONVERSATION -> {
                    // The current click listener and the long-click flag are passed in at bind
                    // time.
                    ConversationNormalListItemBind.onBind(this.context, item.conversation!!, viewHolder as ConversationListItemViewHolder, onConversationClickListener, enableLongClickListener)
                }
                ConversationsNormalListItem.Type.NATIVE_AD -> {
                    val nativeAdViewHolder: ConversationListItemNativeAdViewHolder = viewHolder as ConversationListItemNativeAdViewHolder
                    // With no native ad on the item, the container is left untouched.
                    item.nativeAd?.let {
                        it.show(nativeAdViewHolder.nativeAdContainer)
                    }
                }
                ConversationsNormalListItem.Type.RATE_US -> {
                    val rateUsViewHolder: TopicsListTopicRateUsViewHolder = viewHolder as TopicsListTopicRateUsViewHolder
                    rateUsViewHolder.bind(this.context, this.onRateUsClickListener)
                }
                ConversationsNormalListItem.Type.APP_OF_THE_DAY -> {
                    // Reuses the conversation holder class and fills it with fixed text and the
                    // launcher icon instead of conversation data.
                    val conversationViewHolder = viewHolder as ConversationListItemViewHolder
                    conversationViewHolder.mTitleTextView.text = this.context.getString(R.string.app_of_the_day)
                    conversationViewHolder.mSubtitleTextView.text = this.context.getString(R.string.check_out_our_app_of_the_day)
                    Image.load(this.context, R.mipmap.ic_launcher, conversationViewHolder.mProfilePhotoImageView)
                    // The badge comes from the stored preference at bind time, not from the item;
                    // a change in the item's mustShowAppOfTheDayBadge only makes the diff callback
                    // report changed contents.
                    if (SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()) {
                        conversationViewHolder.mUnreadMessagesCountTextView.text = "1"
                        conversationViewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.VISIBLE
                    } else {
                        conversationViewHolder.mUnreadMessagesCountRelativeLayout.visibility = View.GONE
                    }
                    // Set on every bind, replacing the listener left from the holder's previous
                    // use.
                    conversationViewHolder.mContainerLinearLayout.setOnClickListener { onAppOfTheDayContainerClick(it) }
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
            viewHolder.itemView.visibility = View.INVISIBLE
        }
    }

    /**
     * The holder classes made here must match the casts in onBindViewHolder; the else branch
     * covers TYPE_CONVERSATION and any unknown value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_NATIVE_AD -> {
                viewHolder = ConversationListItemNativeAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_conversations_list_item_native_ad, parent, false))
            }
            TYPE_RATE_US -> {
                viewHolder = TopicsListTopicRateUsViewHolder(ContentTopicsListItemRateUsBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.content_topics_list_item_rate_us, parent, false)))
            }
            TYPE_APP_OF_THE_DAY -> {
                viewHolder = ConversationListItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_conversations_list_item_app, parent, false))
            }
            else -> {
                viewHolder = ConversationListItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_conversations_list_item, parent, false))
            }
        }
        return viewHolder
    }

    companion object {
        /**
         * These values only need to differ from each other; they link getItemViewType to
         * onCreateViewHolder.
         */
        private const val TYPE_CONVERSATION: Int = 2001
        private const val TYPE_NATIVE_AD: Int = 2002
        private const val TYPE_RATE_US: Int = 2003
        private const val TYPE_APP_OF_THE_DAY: Int = 2004

        /**
         * Wraps each conversation as one list item in the same order; a null list gives an empty
         * one, and no ad, rate-us or app rows are added here.
         */
        fun getConversationListItemsByRoom(conversations: List<RoomConversation>?): ArrayList<ConversationsNormalListItem> {
            val conversationsListItems = ArrayList<ConversationsNormalListItem>()
            conversations?.forEach { conversation -> conversationsListItems.add(ConversationsNormalListItem(conversation)) }
            return conversationsListItems
        }
    }
}
