/*
 * Feeds a RecyclerView with three kinds of rows: conversations, native ads and a rate-us prompt.
 * Each stored item is cast to ConversationListItem, and its type picks the view type in
 * getItemViewType. onCreateViewHolder turns that view type into a layout and holder, and
 * onBindViewHolder fills the holder. updateConversation replaces or inserts a conversation, moves
 * it to where the first conversation row sits, and then redraws the whole list.
 */
package com.fenranex.onlinedating.views.conversation.list

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.models.Conversation
import com.fenranex.onlinedating.views.conversation.list.bind.ConversationListItemBind
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

class ConversationsListAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {
    /**
     * Read in onBindViewHolder, so it reaches only rate-us rows bound after it is set.
     */
    var onRateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null

    companion object {
        /**
         * The values must stay distinct so onCreateViewHolder can tell the row kinds apart.
         */
        private const val conversationViewType: Int = 2001
        private const val nativeAdViewType: Int = 2002
        private const val rateUsViewType: Int = 2003
    }

    // Index of the first conversation item, or 0 when there is none
    private fun findFirstConversationIndex(): Int {
        val lastIndex = this.items.size - 1
        if (lastIndex >= 0) {
            // Items [ad, rate-us, conversation] give 2, and [ad] gives 0, so a list with no
            // conversations reports the top.
            for (i in 0..lastIndex) {
                val _conversationListItem: ConversationListItem =
                    this.items[i] as ConversationListItem
                if (_conversationListItem.type == ConversationListItem.Type.CONVERSATION) {
                    return i
                }
                if (i == lastIndex) {
                    return 0
                }
            }
        }

        return 0
    }

    /**
     * Wraps each conversation in a ConversationListItem in input order; an empty list gives an
     * empty result.
     */
    fun getConversationGroupListItems(conversations: List<Conversation>): ArrayList<ConversationListItem> {
        val items = ArrayList<ConversationListItem>()

        for (group in conversations) {
            items.add(ConversationListItem(group))
        }

        return items
    }

    fun getConversationListItems(conversations: List<Conversation>): ArrayList<ConversationListItem> {
        val items = ArrayList<ConversationListItem>()

        for (conversation in conversations) {
            items.add(ConversationListItem(conversation))
        }

        return items
    }

    /**
     * Any item that is neither a native ad nor a rate-us prompt, including CONVERSATION, falls
     * back to the conversation view type.
     */
    override fun getItemViewType(position: Int): Int {
        val _conversationListItem: ConversationListItem = this.items[position] as ConversationListItem
        if (_conversationListItem.type == ConversationListItem.Type.NATIVE_AD) {
            return nativeAdViewType
        }

        if (_conversationListItem.type == ConversationListItem.Type.RATE_US) {
            return rateUsViewType
        }

        return conversationViewType
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val conversationListItem: ConversationListItem = this.items[position] as ConversationListItem

        // A holder of the wrong class or a failing bind throws here; the error is logged and the
        // row keeps whatever it showed before, so scrolling goes on.
        try {
            if (conversationListItem.type == ConversationListItem.Type.CONVERSATION) {
                ConversationListItemBind.onBind(
                    this.activity,
                    conversationListItem.conversation,
                    viewHolder as ConversationListItemViewHolder
                )
            } else if (conversationListItem.type == ConversationListItem.Type.NATIVE_AD) {
                val _conversationListItemNativeAdViewHolder =
                    viewHolder as ConversationListItemNativeAdViewHolder
                conversationListItem.nativeAd.show(_conversationListItemNativeAdViewHolder.nativeAdContainer)
            } else if (conversationListItem.type == ConversationListItem.Type.RATE_US) {
                val _viewHolder: TopicsListTopicRateUsViewHolder = viewHolder as TopicsListTopicRateUsViewHolder

                // The holder gets this adapter and its position along with the listener.
                _viewHolder.bind(this.activity, this, position, this.onRateUsClickListener)
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == nativeAdViewType) {
            val v: View =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.content_conversations_list_item_native_ad,
                        parent,
                        false
                    )
            return ConversationListItemNativeAdViewHolder(v)
        }

        if (viewType == rateUsViewType) {
            val v: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_topics_list_item_rate_us, parent, false)
            // The rate-us row reuses the topics list layout, bound through view binding.
            return TopicsListTopicRateUsViewHolder(ContentTopicsListItemRateUsBinding.bind(v))
        }

        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.content_conversations_list_item, parent, false)
        return ConversationListItemViewHolder(v)
    }

    fun updateConversation(conversation: Conversation?) {
        conversation ?: return

        var updateConversationIndex = -1

        // Rows without a conversation, such as ads and the prompt, are skipped; if two rows share
        // an objectId, the later one wins.
        for (i in 0..<this.items.size) {
            val _conversationListItem = this.items[i] as ConversationListItem

            if (
                _conversationListItem.conversation != null &&
                _conversationListItem.conversation!!.objectId == conversation.objectId
            ) {
                updateConversationIndex = i
            }
        }

        Handler()

        // A conversation not yet listed goes in at the first conversation slot, so [ad, c1, c2]
        // plus a new c3 gives [ad, c3, c1, c2].
        if (updateConversationIndex == -1) {
            val updateConversationItem = ConversationListItem(conversation)
            this.addItem(this.findFirstConversationIndex(), updateConversationItem, false)
        } else {
            val updateConversationItem = this.items[updateConversationIndex] as ConversationListItem?

            updateConversationItem?.conversation = conversation

            // The old row is removed before the target index is computed, so the index reflects
            // the shortened list. Updating c2 in [ad, c1, c2] gives [ad, c1], then index 1, then
            // [ad, c2, c1]. If c1 in [ad, c1] is the only conversation, it lands at 0: [c1, ad].
            this.removeItem(updateConversationIndex)
            this.addItem(this.findFirstConversationIndex(), updateConversationItem, false)
        }

        // The moves above change positions, so the whole list is refreshed.
        this.notifyDataSetChanged()
    }
}
