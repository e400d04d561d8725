/*
 * Adapts ConversationsNormalListItem rows to four view types: conversations, native ads, a rate-us
 * prompt and an app-of-the-day entry. Updates come in two steps. calculateDiff returns a Single
 * computing a DiffResult against a snapshot of the current items, and the caller subscribes on a
 * background scheduler. updateDataSet then swaps the items and dispatches that result. Binding a
 * row picks a binder or view setup by the item's type, and holder creation picks the matching
 * layout by view type.
 */
package com.fenranex.onlinedating.views.conversation.list.normal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.databinding.ContentTopicsListItemRateUsBinding
import com.fenranex.onlinedating.libs.Image
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.views.ads.AppOfTheDayActivity
import com.fenranex.onlinedating.views.conversation.list.ConversationListDiffCallback
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemViewHolder
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.Single

/**
 * Room conversation rows with an optional rate-us or app-of-the-day header, diffed off the main
 * thread by ConversationListDiffCallback.
 */
class ConversationsNormalListAdapter(activity: BaseActivity, recyclerView: RecyclerView) :
    FullLinearRecyclerViewAdapter(activity, recyclerView) {

    companion object {
        /**
         * Four distinct view-type values, one per row type; getItemViewType and onCreateViewHolder
         * must agree on them.
         */
        private const val conversationViewType = 2001
        private const val nativeAdViewType = 2002
        private const val rateUsViewType = 2003
        private const val appOfTheDayViewType = 2004

        /**
         * Elements that are not RoomConversation are dropped and a null list gives an empty one,
         * so the result holds conversation rows only.
         */
        fun getConversationListItemsByRoom(conversations: List<*>?): ArrayList<ConversationsNormalListItem> {
            val items = ArrayList<ConversationsNormalListItem>()
            conversations?.filterIsInstance<RoomConversation>()?.forEach { items.add(ConversationsNormalListItem(it)) }
            return items
        }
    }

    private var onAppOfTheDayClickListener: (() -> Unit)? = null
    private var onRateUsClickListener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener? = null

    fun setOnAppOfTheDayClickListener(listener: () -> Unit) {
        onAppOfTheDayClickListener = listener
    }

    fun setOnRateUsClickListener(listener: TopicsListTopicRateUsViewHolder.OnRateUsClickListener) {
        onRateUsClickListener = listener
    }

    /**
     * The current items are copied when the callable runs, so swapping mItems later cannot change
     * a diff still being computed on another thread.
     */
    fun calculateDiff(newItems: List<ConversationsNormalListItem>): Single<DiffUtil.DiffResult> =
        Single.fromCallable { DiffUtil.calculateDiff(ConversationListDiffCallback(ArrayList(mItems), newItems)) }

    /**
     * newItems must be the list the diff was calculated against.
     */
    fun updateDataSet(diffResult: DiffUtil.DiffResult, newItems: List<ConversationsNormalListItem>) {
        // The items are replaced before dispatchUpdatesTo, so the adapter already reports the new
        // list when RecyclerView handles the insert, remove and change notices.
        mItems.clear()
        mItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
        // Marks the lazy loader's load as finished after every update.
        lazyLoader.setLoaded()
    }

    override fun getItemViewType(position: Int): Int {
        // Any type not listed, which is CONVERSATION, uses the ordinary conversation row.
        return when ((items[position] as ConversationsNormalListItem).type) {
            ConversationsNormalListItem.Type.NATIVE_AD -> nativeAdViewType
            ConversationsNormalListItem.Type.RATE_US -> rateUsViewType
            ConversationsNormalListItem.Type.APP_OF_THE_DAY -> appOfTheDayViewType
            else -> conversationViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ConversationsNormalListItem
        // Any exception while binding, such as a failed holder cast or a null conversation, is
        // logged and the row keeps its earlier content.
        try {
            when (item.type) {
                ConversationsNormalListItem.Type.CONVERSATION ->
                    ConversationNormalListItemBind.onBind(activity, item.conversation!!, holder as ConversationListItemViewHolder, null, true)
                ConversationsNormalListItem.Type.NATIVE_AD ->
                    item.nativeAd?.show((holder as ConversationListItemNativeAdViewHolder).nativeAdContainer)
                ConversationsNormalListItem.Type.RATE_US ->
                    (holder as TopicsListTopicRateUsViewHolder).bind(activity, this, position, onRateUsClickListener)
                // The app-of-the-day row reuses the conversation holder and fills it with fixed
                // text, the launcher icon and a badge.
                ConversationsNormalListItem.Type.APP_OF_THE_DAY -> {
                    val vh = holder as ConversationListItemViewHolder
                    vh.mTitleTextView.text = activity.getString(R.string.app_of_the_day)
                    vh.mSubtitleTextView.text = activity.getString(R.string.check_out_our_app_of_the_day)
                    Image.load(activity, R.mipmap.ic_launcher, vh.mProfilePhotoImageView)
                    // The badge always reads 1; only its visibility follows the item's flag.
                    vh.mUnreadMessagesCountTextView.text = "1"
                    vh.mUnreadMessagesCountRelativeLayout.visibility = if (item.mustShowAppOfTheDayBadge) View.VISIBLE else View.GONE
                    // A tap opens the app-of-the-day screen first and then tells the optional
                    // listener.
                    vh.mContainerLinearLayout.setOnClickListener {
                        AppOfTheDayActivity.open(activity)
                        onAppOfTheDayClickListener?.invoke()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            nativeAdViewType -> ConversationListItemNativeAdViewHolder(inflater.inflate(R.layout.content_conversations_list_item_native_ad, parent, false))
            // The rate-us row is inflated through view binding; the other rows are inflated from
            // layouts.
            rateUsViewType -> TopicsListTopicRateUsViewHolder(ContentTopicsListItemRateUsBinding.inflate(inflater, parent, false))
            // Uses its own layout but the same holder class, so that layout needs the conversation
            // row's view ids.
            appOfTheDayViewType -> ConversationListItemViewHolder(inflater.inflate(R.layout.content_conversations_list_item_app, parent, false))
            else -> ConversationListItemViewHolder(inflater.inflate(R.layout.content_conversations_list_item, parent, false))
        }
    }
}
