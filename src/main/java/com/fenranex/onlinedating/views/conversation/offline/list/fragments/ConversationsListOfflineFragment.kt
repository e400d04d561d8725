/*
 * Shows the conversations stored in the local Room database as a list, with optional header rows.
 * The live query from findLive drives handleConversationsResult, which maps rows to
 * NormalConversation and hands them to updateItems; after rate-us feedback, loadConversations does
 * a one-shot findSingle read that goes through the same updateItems. updateItems builds the
 * adapter items, puts a header at the top and submits the list. userInfo arrives asynchronously
 * and is read by the header rules, so until it is set neither the rate-us nor the app-of-the-day
 * row appears. Newer conversations are requested from ConversationsListOfflineManager on resume
 * and whenever the network connects.
 */
package com.fenranex.onlinedating.views.conversation.offline.list.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseFragment
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.inlines.gone
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.libs.fivestars.FiveStars
import com.fenranex.onlinedating.libs.views.SupportLinearLayoutManager
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.models.room.RoomConversation
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineAdapter
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineItem
import com.fenranex.onlinedating.views.conversation.offline.list.ConversationsListOfflineManager
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.content_conversations_list_offline.*
import org.json.JSONObject

class ConversationsListOfflineFragment: BaseFragment() {

    //region Properties
    private var userInfo: UserInfo? = null
    private val layoutManager by lazy {
        SupportLinearLayoutManager(activity = baseActivity)
    }

    private val adapter by lazy {
        ConversationsListOfflineAdapter(
            baseActivity = baseActivity
        )
    }

    private var hasConversations = false
    private var conversationId: String? = null
    private var conversationCount = 0
    private var scrollObserverRegistered = false
    //endregion

    //region Inits
    private fun initRateUsListener() {
        adapter.setRateUsClickListener(object : TopicsListTopicRateUsViewHolder.OnRateUsClickListener {
            override fun onRateClicked(rate: Boolean) {
                // The list is reloaded after the feedback so that the header rules are worked out
                // again.
                ConversationsListOfflineManager.listenFeedback(baseActivity, rate)
                loadConversations()
            }
        })
    }
    //endregion

    //region Data
    private fun loadConversations() {
        execute {
            Application.database.roomConversationDao().findSingle()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ handleConversations(it) }, { })
        }
    }

    /**
     * Unlike handleConversationsResult, this path does not refresh hasConversations or the welcome
     * and progress views, so it reuses the last value the live query produced.
     */
    private fun handleConversations(result: List<RoomConversation>?) {
        val conversations = result?.map { it.toNormalConversation() }
        if (conversations != null) updateItems(conversations.toCollection(ArrayList()))
    }
    //endregion

    //region Logic
    private fun shouldShowRateUs(): Boolean {
        // conversationCount has already been set by updateItems before this check, so it counts
        // the rows being built. For example, with 5 conversations, user info loaded and FiveStars
        // not yet shown, the result is true.
        return userInfo != null && conversationCount >= 5 && !FiveStars.isAlreadyShown()
    }
    //endregion

    //region Response Handlers
    private fun handleConversationsResult(conversations: List<RoomConversation>?) {
        // A null result counts as empty, the same as an empty list.
        hasConversations = conversations != null && conversations.isNotEmpty()
        val result = conversations?.map { it.toNormalConversation() }
        if (result != null) updateItems(result.toCollection(ArrayList()))
        // Both views get the same flag, so their visibility follows whether any conversation rows
        // exist.
        gone(welcomeTextView, hasConversations)
        gone(progressBar, hasConversations)
    }

    private fun updateItems(conversations: ArrayList<NormalConversation>) {
        conversationCount = conversations.size
        val items = ArrayList<ConversationsListOfflineItem>()
        conversations.map {
            items.add(
                ConversationsListOfflineItem(it)
            )
        }

        // Rows are inserted at index 0, so the last one added ends up first. With no rate-us row
        // and the app-of-the-day condition true, the order is SearchBar, then AppOfTheDay, then
        // the conversations. When there are no conversations, the list is submitted with no
        // header.
        if (hasConversations) {
            if (shouldShowRateUs()) items.add(0, ConversationsListOfflineItem(ConversationsListOfflineItem.Type.RateUs))
            else {
                if (userInfo != null && !userInfo!!.isPremium && SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay())
                    items.add(0, ConversationsListOfflineItem(ConversationsListOfflineItem.Type.AppOfTheDay, SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()))
                items.add(0, ConversationsListOfflineItem(ConversationsListOfflineItem.Type.SearchBar))
            }
        }

        //Adapter Observer
        if (!scrollObserverRegistered) {
            scrollObserverRegistered = true
            adapter.registerAdapterDataObserver(
                ScrollToTopDataObserver().createScrollToTopDataObserver {
                    val scroller = ScrollToTopSmoothScroller(context)
                    // If no item is fully visible, this returns -1, which also passes the check
                    // below.
                    val topVisibleItems = layoutManager.findFirstCompletelyVisibleItemPosition()
                    scroller.targetPosition = 0
                    // The scroll only happens when the user is already near the top. For example,
                    // someone reading from position 10 is not moved.
                    if(topVisibleItems < 4)
                        layoutManager.startSmoothScroll(scroller)
                })
        }
        //Submit Data
        adapter.submitList(items)
    }

    private fun handleUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }
    //endregion

    //region Lifecycle
    companion object {
        /**
         * The id is stored only when it is non-null, so getString later yields null for a missing
         * id.
         */
        fun newInstance(conversationId: String?): BaseFragment {
            val args = Bundle()
            conversationId?.let { args.putString("conversationId", it) }
            val newFragment = ConversationsListOfflineFragment()
            newFragment.arguments = args
            return newFragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.content_conversations_list_offline, container, false)
    }

    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)
        // The current userInfo is passed along and may still be null if the async load has not
        // finished.
        ConversationsListOfflineManager.onPayloadReceived(payload = payload, userInfo = userInfo)
    }

    override fun onResume() {
        super.onResume()
        ConversationsListOfflineManager.loadNewerConversations(baseActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        conversationId = arguments?.getString("conversationId")
        
        // This is the first access to the lazy layoutManager and adapter, so both are created
        // here, once baseActivity is available.
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Disable change animations of the default item animator
        if (recyclerView.itemAnimator is DefaultItemAnimator) {
            (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        initRateUsListener()

        // Errors from the user-info load are ignored, which leaves userInfo null and keeps the
        // rate-us and app-of-the-day rows hidden.
        execute {
            User.loggedUser?.getUserInfoAsync()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    handleUserInfo(it)
                }, { })
        }

        // Tied to the view's lifecycle, so updates stop once the view is destroyed.
        Application.database.roomConversationDao().findLive()
            .observe(viewLifecycleOwner, Observer {
                handleConversationsResult(conversations = it)
            })


        addLocalEventListener { item ->
            when (item.type) {
                // The same refresh as in onResume runs when connectivity returns, so conversations
                // missed while offline are fetched.
                RxBus.Type.TYPE_NETWORK_CONNECTED -> ConversationsListOfflineManager.loadNewerConversations(baseActivity)
                else -> {}
            }
        }

        adapter.setOnConversationClickListener(ConversationClickHandler)
    }
    //endregion Lifecycle
}
