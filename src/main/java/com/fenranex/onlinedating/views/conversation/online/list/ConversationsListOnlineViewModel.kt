/*
 * Keeps the online conversation list in memory and publishes it through LiveData. load, loadNewest
 * and loadOlder each start a ConversationFetchJob, whose Rx subscription is held in a
 * CompositeDisposable until onDestroy disposes it. Fetched newest pages replace entries with the
 * same ids and go to the front, while older pages are appended. click, remove and replace rebuild
 * the list from clones, change the matching entry and post the same list instance again.
 */
package com.fenranex.onlinedating.views.conversation.online.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenranex.onlinedating.base.cloud.ConversationController
import com.fenranex.onlinedating.libs.Logger
import com.fenranex.onlinedating.models.NormalConversation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConversationsListOnlineViewModel : ViewModel() {

    /**
     * Set after a newest-first fetch succeeds; until then onResume does not refetch.
     */
    internal var loadedNewest = false
    internal var conversationsLiveData = MutableLiveData<ArrayList<NormalConversation>>()
    internal var conversations: ArrayList<NormalConversation> = arrayListOf()
    private var disposables = CompositeDisposable()
    /**
     * Limit for the first load and each older page; loadNewest passes no limit.
     */
    private var pageSize = 20

    private fun addJob(job: () -> Disposable?) {
        val disposable = job()
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    private fun fetchConversations(
        isNew: Boolean,
        lastMessageReceivedAtString: String?,
        limit: Int? = null
    ) {
        addJob(ConversationFetchJob(isNew, lastMessageReceivedAtString, limit, this))
    }

    internal fun removeConversationsWithIds(ids: List<String>) {
        // The same list object is cleared and refilled, so the LiveData value keeps pointing at
        // it.
        var newConversations: ArrayList<NormalConversation> = conversations.filterNot { ids.contains(it.conversationId) } as ArrayList<NormalConversation>
        conversations.clear()
        conversations.addAll(newConversations)
    }

    fun click(id: String) {
        // Works on clones of every entry; only entries whose id equals id get an unread count of
        // zero.
        var newConversations: ArrayList<NormalConversation> = conversations.map { it.clone() }.toMutableList() as ArrayList<NormalConversation>
        for (index: Int in 0..newConversations.lastIndex) {
            val conversation = newConversations[index]
            if (conversation.conversationId == id) {
                conversation.unreadMessagesCount = 0
            }
        }
        conversations.clear()
        conversations.addAll(newConversations)
        // postValue delivers on the main thread, and of several quick posts only the latest is
        // delivered.
        conversationsLiveData.postValue(conversations)
    }

    fun listen(): MutableLiveData<ArrayList<NormalConversation>> {
        return conversationsLiveData
    }

    fun load() {
        fetchConversations(true, null, pageSize)
    }

    fun loadNewest() {
        // Anchors on the first entry's timestamp with no limit; on an empty list the anchor is
        // null, as in load.
        fetchConversations(true, conversations.firstOrNull()?.lastMessageReceivedAtString)
    }

    fun loadOlder() {
        // Anchors on the last entry, the oldest loaded, to page further back.
        fetchConversations(false, conversations.lastOrNull()?.lastMessageReceivedAtString, pageSize)
    }

    fun onDestroy() {
        disposables.dispose()
    }

    fun onResume() {
        if (loadedNewest) {
            Logger.error("======> Loading from onPause")
            loadNewest()
        }
    }

    fun remove(id: String) {
        val arr = arrayListOf<NormalConversation>()
        conversations.forEach { conversation -> arr.add(conversation.clone()) }
        // Clones every entry, then drops the one whose conversationId equals id before refilling
        // and posting the list.
        var newConversations: ArrayList<NormalConversation> = arr.filterNot { it.conversationId == id } as ArrayList<NormalConversation>
        for (index: Int in 0..newConversations.lastIndex) {
            val conversation = newConversations[index]
            if (conversation.conversationId == id) {
                conversation.unreadMessagesCount = 0
            }
        }
        conversations.clear()
        conversations.addAll(newConversations)
        conversationsLiveData.postValue(conversations)
    }

    fun replace(id: String) {
        var newConversations: ArrayList<NormalConversation> = conversations.map { it.clone() }.toMutableList() as ArrayList<NormalConversation>

        for (index: Int in 0..newConversations.lastIndex) {
            val conversation = newConversations[index]
            if (conversation.conversationId == id) {
                // Only the matching clone has its last message cleared; all other entries are
                // republished as they were.
                conversation.clearLastMessage()
            }
        }
        conversations.clear()
        conversations.addAll(newConversations)
        conversationsLiveData.postValue(conversations)
    }

    /**
     * Starts one fetch when addJob invokes it, returning the subscription to be tracked.
     */
    private class ConversationFetchJob(private val isNew: Boolean,
                                       private val lastMessageReceivedAtString: String?,
                                       private val limit: Int?,
                                       private val model: ConversationsListOnlineViewModel) : () -> Disposable? {
        companion object {
            private fun handleFetchResult(isNew: Boolean, model: ConversationsListOnlineViewModel, list: List<NormalConversation>) {

                // Example: existing [A,B,C] and fetched [C',D] gives [C',D,A,B], so a refreshed
                // conversation moves to the top without a duplicate.
                if (isNew) {
                    // drop existing conversations with the same ids before prepending the fetched ones
                    model.removeConversationsWithIds(list.map { it.conversationId })
                    model.conversations.addAll(0, list)
                    model.loadedNewest = true
                } else {
                    Logger.error("=========> Adding older conversations ${list.size}")
                    // Older pages are appended without removing duplicate ids.
                    model.conversations.addAll(list)
                }
                model.conversationsLiveData.postValue(model.conversations)
            }

            // fetch errors are ignored
            private fun handleFetchError(e: Throwable) {
            }
        }

        override fun invoke(): Disposable? {
            // find runs on the io scheduler, and results are handled on the main thread, so the
            // conversations list is changed there.
            return ConversationController
                    .find(isNew, lastMessageReceivedAtString, limit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { list -> handleFetchResult(isNew, model, list) },
                            { e -> handleFetchError(e) })
        }
    }
}
