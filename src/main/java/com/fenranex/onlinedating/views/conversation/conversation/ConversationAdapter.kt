/*
 * Shows a conversation's messages in a RecyclerView. Each message gets one of four bubble layouts,
 * chosen by whether it belongs to a group conversation and whether its sender is the current user.
 * A new list is applied in two steps. First, calculateDiff builds a deferred Single that diffs the
 * current items against the new ones. Then updateDataSet swaps the backing list and dispatches
 * that result. Binding is handed to ConversationMessageBind together with the optional click
 * listener.
 */
package com.fenranex.onlinedating.views.conversation.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.libs.adapters.FullLinearRecyclerViewAdapter
import com.fenranex.onlinedating.models.room.RoomMessage
import com.fenranex.onlinedating.views.conversation.conversation.bind.ConversationMessageBind
import com.fenranex.onlinedating.views.conversation.conversation.viewholder.ConversationMessageViewHolder
import io.reactivex.Single
import io.reactivex.SingleObserver

class ConversationAdapter(
        activity: BaseActivity,
        recyclerView: RecyclerView,
        private val myUserId: String
) : FullLinearRecyclerViewAdapter(activity, recyclerView) {
    /**
     * View type codes picked by getItemViewType. onCreateViewHolder checks the three left and
     * group codes in turn, so any other value falls through to the plain right-hand layout.
     */
    companion object {
        private const val leftViewType = 1001
        private const val rightViewType = 1002

        private const val groupLeftViewType = 1003
        private const val groupRightViewType = 1004

        fun getConversationItem(message: RoomMessage): ConversationItem {
            return ConversationItem(message)
        }

        /**
         * Wraps each message in its original order. A null or empty input gives a new empty list
         * rather than null, so the result can go straight to calculateDiff.
         */
        fun getConversationItems(messages: List<RoomMessage>?): ArrayList<ConversationItem> {
            val items = ArrayList<ConversationItem>()
            if (messages == null || messages.isEmpty()) return items
            messages.forEach { message ->
                items.add(ConversationItem(message))
            }
            return items
        }

    }

    /**
     * Passed to every bind as it is, so it stays null until setOnItemClickListener is called, and
     * rows bound before then receive null.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * The diff runs only when the Single is subscribed, on the subscribing thread, and each
     * subscription recomputes it from mItems as they are at that moment. The same newItems must
     * then be passed to updateDataSet with mItems left unchanged in between, or the dispatched
     * inserts and moves will not match the list.
     */
    fun calculateDiff(newItems: List<ConversationItem>): Single<DiffUtil.DiffResult> {
        return object : Single<DiffUtil.DiffResult>() {
            override fun subscribeActual(observer: SingleObserver<in DiffUtil.DiffResult>) {
                val result = DiffUtil.calculateDiff(ConversationDiffCallback(mItems, newItems))
                observer.onSuccess(result)
            }
        }
    }

    /**
     * For example, a group message whose userId equals myUserId gives groupRightViewType, and a
     * one-to-one message from someone else gives leftViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val conversationItem = items[position] as ConversationItem
        return if (conversationItem.type == ConversationItem.Type.GROUP) {
            if (conversationItem.message.userId == myUserId) groupRightViewType else groupLeftViewType
        } else {
            if (conversationItem.message.userId == myUserId) rightViewType else leftViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ConversationItem = items[position] as ConversationItem
        // Any exception from binding, including a failed cast of the holder, is printed and
        // swallowed, so the row keeps whatever it last showed.
        try {
            ConversationMessageBind.onBind(activity, item.message, myUserId, holder as ConversationMessageViewHolder, itemClickListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: ConversationMessageViewHolder
        if (viewType == groupLeftViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_conversation_group_left_message, parent, false)
            viewHolder = ConversationMessageViewHolder(view)
        } else if (viewType == groupRightViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_conversation_group_right_message, parent, false)
            viewHolder = ConversationMessageViewHolder(view)
        } else if (viewType == leftViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_conversation_left_message, parent, false)
            viewHolder = ConversationMessageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.content_conversation_right_message, parent, false)
            viewHolder = ConversationMessageViewHolder(view)
        }
        return viewHolder
    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * The backing list is replaced before dispatchUpdatesTo, because the notifications it sends
     * lead RecyclerView to read rows at their new positions. setLoaded is then called on the
     * inherited lazyLoader.
     */
    fun updateDataSet(diffResult: DiffUtil.DiffResult, newItems: List<ConversationItem>) {
        mItems.clear()
        mItems.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
        lazyLoader.setLoaded()
    }

    /**
     * Callbacks that carry the id of a tapped video or photo. The adapter only stores the listener
     * and hands it to ConversationMessageBind.
     */
    interface OnItemClickListener {
        fun onVideoClick(videoId: String)
        fun onPhotoClick(photoId: String)
    }

}
