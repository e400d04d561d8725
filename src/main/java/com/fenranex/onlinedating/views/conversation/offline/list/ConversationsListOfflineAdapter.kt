/*
 * Shows the offline conversation list with a ListAdapter: a submitted list of
 * ConversationsListOfflineItem is diffed by DiffCallback, each row's type int picks the holder in
 * onCreateViewHolder, and onBindViewHolder fills that holder by the same type. Conversation rows
 * are turned into RoomConversation and filled by ConversationNormalListItemBind, like the
 * Room-backed lists. Click listeners are stored on the adapter and read when a row is tapped or
 * bound. Any error while binding a row is logged and that row hidden rather than thrown.
 */
package com.fenranex.onlinedating.views.conversation.offline.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.views.ads.AppOfTheDayActivity
import com.fenranex.onlinedating.views.conversation.find.FindConversationActivity
import com.fenranex.onlinedating.views.conversation.list.normal.ConversationNormalListItemBind
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder

/**
 * Rows of the offline list; the item type is the view type. Conversation rows open on tap through
 * the click listener and offer clear/delete on long press. Binding the last conversation row asks
 * for the next older page.
 */
class ConversationsListOfflineAdapter(private val baseActivity: BaseActivity) :
    ListAdapter<ConversationsListOfflineItem, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Read only when a conversation row is tapped, so it may be set after rows are bound; while it
     * is null, taps do nothing.
     */
    private var onConversationClickListener: ((NormalConversation) -> Unit)? = null
    /**
     * Handed to each rate-us row when it is bound, so a row bound before this is set keeps null
     * until it is bound again.
     */
    private var rateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null

    fun setOnConversationClickListener(listener: (NormalConversation) -> Unit) {
        onConversationClickListener = listener
    }

    fun setRateUsClickListener(listener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener) {
        rateUsClickListener = listener
    }

    /**
     * onCreateViewHolder must build, for each type, the holder class that onBindViewHolder casts
     * to; a mismatch throws and ends in the catch below.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type not listed, Conversation included, gets the plain conversation layout;
        // AppOfTheDay uses the same holder class over its own layout.
        return when (viewType) {
            ConversationsListOfflineItem.Type.AppOfTheDay ->
                ConversationListItemViewHolder(inflater.inflate(R.layout.content_conversations_list_item_app, parent, false))
            ConversationsListOfflineItem.Type.RateUs ->
                TopicsListTopicRateUsViewHolder(ContentTopicsListItemRateUsBinding.inflate(inflater, parent, false))
            // The search row needs no fields of its own, so an anonymous holder just wraps the
            // inflated view.
            ConversationsListOfflineItem.Type.SearchBar ->
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.content_conversations_list_item_search, parent, false)) {}
            else -> ConversationListItemViewHolder(inflater.inflate(R.layout.content_conversations_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        try {
            // Holders are reused, so a row hidden after an earlier failed bind is made visible
            // again first.
            holder.itemView.visibility = View.VISIBLE
            when (item.type) {
                ConversationsListOfflineItem.Type.Conversation -> {
                    // A conversation row must carry its conversation; if it is null, this throws
                    // and the row is hidden by the catch.
                    val conversation = item.conversation!!
                    val vh = holder as ConversationListItemViewHolder
                    ConversationNormalListItemBind.onBind(baseActivity, RoomConversation.createFromNormalConversation(conversation), vh, null, true)
                    vh.mContainerLinearLayout.setOnClickListener { onConversationClickListener?.invoke(conversation) }
                    // Checked only inside the conversation branch: with 20 rows, binding position
                    // 19 loads more only if that last row is a conversation, and each rebind of it
                    // asks again.
                    if (position == itemCount - 1) ConversationsListOfflineManager.loadOlderConversations(baseActivity)
                }
                ConversationsListOfflineItem.Type.AppOfTheDay -> {
                    val vh = holder as ConversationListItemViewHolder
                    vh.mTitleTextView.text = baseActivity.getString(R.string.app_of_the_day)
                    vh.mSubtitleTextView.text = baseActivity.getString(R.string.check_out_our_app_of_the_day)
                    Image.load(baseActivity, R.mipmap.ic_launcher, vh.mProfilePhotoImageView)
                    // The count always reads 1; only its visibility follows the item's badge flag.
                    vh.mUnreadMessagesCountTextView.text = "1"
                    vh.mUnreadMessagesCountRelativeLayout.visibility = if (item.mustShowBadgeForAppOfTheDay) View.VISIBLE else View.GONE
                    vh.mContainerLinearLayout.setOnClickListener { AppOfTheDayActivity.open(baseActivity) }
                }
                ConversationsListOfflineItem.Type.RateUs ->
                    (holder as TopicsListTopicRateUsViewHolder).bind(baseActivity, rateUsClickListener)
                ConversationsListOfflineItem.Type.SearchBar ->
                    holder.itemView.setOnClickListener { FindConversationActivity.open(baseActivity) }
            }
        } catch (e: Exception) {
            // Only the message is logged; INVISIBLE keeps the row's space in the list instead of
            // collapsing it.
            Logger.error(e.message)
            holder.itemView.visibility = View.INVISIBLE
        }
    }

    /**
     * Conversation rows match by id and change with their update time or unread count; header
     * rows match by type, the app-of-the-day row changing with its badge.
     */
    private object DiffCallback : DiffUtil.ItemCallback<ConversationsListOfflineItem>() {
        /**
         * Header rows have no conversation, so two rows of the same type match on type alone,
         * since both ids are null.
         */
        override fun areItemsTheSame(old: ConversationsListOfflineItem, item: ConversationsListOfflineItem): Boolean =
            old.type == item.type && old.conversation?.conversationId == item.conversation?.conversationId

        /**
         * The subtitle is compared too, so a row is redrawn when its subtitle changes even if its
         * update time and unread count stay the same.
         */
        override fun areContentsTheSame(old: ConversationsListOfflineItem, item: ConversationsListOfflineItem): Boolean =
            old.mustShowBadgeForAppOfTheDay == item.mustShowBadgeForAppOfTheDay &&
                old.conversation?.updatedAt == item.conversation?.updatedAt &&
                old.conversation?.unreadMessagesCount == item.conversation?.unreadMessagesCount &&
                old.conversation?.subtitle == item.conversation?.subtitle
    }
}
