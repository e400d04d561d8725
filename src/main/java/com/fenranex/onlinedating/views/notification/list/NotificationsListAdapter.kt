/*
 * Shows notifications mixed with native ads in a RecyclerView. The native-ad base adapter calls
 * getChildItemViewType, onCreateChildViewHolder and onBindChildViewHolder for each row. An ad item
 * maps to view type 3001 and the conversation-list ad layout; every other item maps to the
 * notification layout. Binding first applies the seen or unseen style, then hands profile-visited
 * rows to NotificationProfileVisited together with this adapter's own click listener. That
 * listener broadcasts a seen event, forwards the click to the listener set by
 * setOnItemClickListener, marks the notification seen and refreshes the row. itemsChanged compares
 * the first notifications of the old and new data to decide whether the list needs reloading.
 */
package com.fenranex.onlinedating.views.notification.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.libs.ads.recylerview.NativeAdLinearRecyclerViewAdapter
import com.fenranex.onlinedating.models.Notification
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.views.conversation.list.viewholder.ConversationListItemNativeAdViewHolder
import com.fenranex.onlinedating.views.notification.list.bind.NotificationProfileVisited
import com.fenranex.onlinedating.views.notification.list.viewholder.NotificationViewHolder

class NotificationsListAdapter(
    activity: BaseActivity,
    recyclerView: RecyclerView
) : NativeAdLinearRecyclerViewAdapter<NotificationsListItem>(activity, recyclerView) {

    /**
     * View type codes returned by getChildItemViewType; onCreateChildViewHolder checks only for
     * 3001, so any other value gets a notification row.
     */
    private val childItemViewType: Int = 3000
    private val nativeAdViewType: Int = 3001

    /**
     * Optional outside listener; while it is null, clicks still mark rows seen but are not
     * forwarded.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Walks the items in order, skipping ad items and items without a notification, so [ad, n1,
     * n2] gives n1; an empty or all-ad list gives null.
     */
    private fun findFirstNotification(items: List<Any>): Notification? {
        for (item in items) {
            if (item is NotificationsListItem) {
                val notification = item.getNotification()
                if (notification != null) {
                    return notification
                }
            }
        }

        return null
    }

    /**
     * Holders are recycled, so the white background and secondary text colour are applied first;
     * otherwise an unseen row's blue style would carry over to a seen row reusing its holder. Ad
     * holders fail the type check and are left unstyled.
     */
    private fun bindNotificationStyle(holder: RecyclerView.ViewHolder?, position: Int) {
        val item = items[position] as NotificationsListItem

        if (holder is NotificationViewHolder && item.getNotification() != null) {
            val notification = item.getNotification()

            holder.mContainerRelativeLayout.setBackgroundResource(R.drawable.background_white_ripple)
            holder.mCreatedAtTextView
                .setTextColor(ContextCompat.getColor(activity, R.color.colorSecondaryText))

            // Unseen notifications override the defaults set just above.
            if (!notification!!.seen) {
                holder.mContainerRelativeLayout.setBackgroundResource(R.drawable.background_ripple_light_blue)
                holder.mCreatedAtTextView.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorNotificationCreatedAtUnseen
                    )
                )
            }
        }
    }

    /**
     * The cast assumes every entry in items is a NotificationsListItem, with ads stored as items
     * of type NATIVE_AD.
     */
    override fun getChildItemViewType(position: Int): Int {
        val conversationsListItem = items[position] as NotificationsListItem

        if (conversationsListItem.getType() === NotificationsListItem.Type.NATIVE_AD) {
            return this.nativeAdViewType
        }

        return this.childItemViewType
    }

    /**
     * Wraps each notification one-to-one in the same order and inserts no ads; an empty input
     * gives an empty list.
     */
    fun getNotificationsListItems(notifications: List<Notification>): ArrayList<NotificationsListItem> {
        val notificationsListItems = ArrayList<NotificationsListItem>()

        for (notification in notifications) {
            notificationsListItems.add(NotificationsListItem(notification))
        }

        return notificationsListItems
    }

    /**
     * Returns true only when both first notifications exist and their updatedAt times differ. For
     * example, old 1000 ms and new 2000 ms gives true, and equal times give false. A null new
     * notification, or a list with no notification yet, gives false.
     */
    fun itemsChanged(newFirstNotification: Notification?): Boolean {
        if (newFirstNotification != null) {
            val items = items

            val oldFirstNotification = findFirstNotification(items)

            return oldFirstNotification != null &&
                oldFirstNotification.updatedAt!!.time != newFirstNotification.updatedAt!!.time
        }

        return false
    }

    /**
     * Any exception from styling, casting or delegate binding is logged and swallowed, so one bad
     * row does not stop the list from binding.
     */
    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as NotificationsListItem

        try {
            bindNotificationStyle(holder, position)

            // Items of any other type receive only the background and colour style.
            if (item.getType() === NotificationsListItem.Type.NEW_PROFILE_VISITED) {
                NotificationProfileVisited.onBind(
                    activity,
                    holder as NotificationViewHolder,
                    item,
                    item.getNotification(),
                    this.mAdapterOnItemClickListener
                )
            } else if (item.getType() === NotificationsListItem.Type.NATIVE_AD) {
                // Ad rows reuse the conversation list's ad holder, matching the 3001 branch in
                // onCreateChildViewHolder.
                item.getNativeAd().show((holder as ConversationListItemNativeAdViewHolder).nativeAdContainer)
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * Both layouts are inflated with attachToRoot false, because the RecyclerView attaches the
     * returned view itself.
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == this.nativeAdViewType) {
            val itemView = layoutInflater.inflate(
                R.layout.content_conversations_list_item_native_ad,
                parent,
                false
            )
            ConversationListItemNativeAdViewHolder(itemView)
        } else {
            val itemView = layoutInflater.inflate(
                R.layout.content_notifications_list_item_notification,
                parent,
                false
            )
            NotificationViewHolder(itemView)
        }
    }

    interface OnItemClickListener {
        fun onProfileVisitedClickListener(item: NotificationsListItem, notification: Notification, user: User)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Every bound row gets this wrapper instead of the outside listener, so the adapter can update
     * the seen state itself after forwarding the click.
     */
    private val mAdapterOnItemClickListener = object : OnItemClickListener {
        override fun onProfileVisitedClickListener(
            item: NotificationsListItem,
            notification: Notification,
            user: User
        ) {
            RxBus.getInstance().send(RxBus.Item(RxBus.Type.TYPE_NOTIFICATION_SEEN))

            onItemClickListener?.onProfileVisitedClickListener(item, notification, user)

            // The position is looked up again when the click happens, because the item may have
            // moved or been removed since binding; -1 means it is gone, and the update is skipped.
            val position = getItemPosition(item)

            if (position > -1) {
                // The flag is set before updateItem so that the rebind goes through
                // bindNotificationStyle and switches the row to the seen style.
                item.getNotification()!!.seen = true

                try {
                    updateItem<Any>(position, item)
                } catch (e: Exception) {
                    Logger.error(e.message)
                }
            }
        }
    }
}
