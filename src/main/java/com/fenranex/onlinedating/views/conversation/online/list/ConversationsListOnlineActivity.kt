/*
 * Shows the user's conversation list by feeding a diff-based adapter from a view model whose
 * LiveData emits lists of conversations. onCreate connects the adapter's click, load-more and
 * promo listeners to view model calls and observes the view model. It also subscribes to network
 * and new-message local events and to the conversation hide/clear bus, each of which reloads or
 * edits the view model's data. The first load waits for the logged user's info, because
 * showConversations reads userInfo to choose which header row, if any, leads the list. onResume
 * and onDestroy are forwarded to the view model.
 */
package com.fenranex.onlinedating.views.conversation.online.list

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.parse.GetCallback
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Application
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.RxBus
import com.fenranex.onlinedating.base.ads.AdsHelper
import com.fenranex.onlinedating.base.ads.BannerAd
import com.fenranex.onlinedating.conversation.ConversationRxBus
import com.fenranex.onlinedating.inlines.visible
import com.fenranex.onlinedating.libs.SharedPreferencesHelper
import com.fenranex.onlinedating.libs.fivestars.FiveStars
import com.fenranex.onlinedating.libs.views.SupportLinearLayoutManager
import com.fenranex.onlinedating.models.NormalConversation
import com.fenranex.onlinedating.models.Report
import com.fenranex.onlinedating.models.User
import com.fenranex.onlinedating.models.UserInfo
import com.fenranex.onlinedating.views.conversation.conversation.ConversationActivity
import com.fenranex.onlinedating.views.feedback.send.SendFeedbackActivity
import com.fenranex.onlinedating.views.topic.list.viewholder.TopicsListTopicRateUsViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_conversations_list_online.*
import org.json.JSONObject

class ConversationsListOnlineActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with no extras, so onCreate opens no conversation on its own.
         */
        fun open(context: BaseActivity) {
            val intent = Intent(context, ConversationsListOnlineActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Null until the logged user's info arrives, and while it is null showConversations adds
     * neither header row.
     */
    private var userInfo: UserInfo? = null
    private val adapter by lazy { ConversationsListOnlineAdapter(this) }
    private val viewModel by lazy { ConversationsListOnlineViewModel() }
    private val layoutManager by lazy { SupportLinearLayoutManager(this) }

    /**
     * Either answer on the rate-us row ends by calling FiveStars.setAsShown and reloading the
     * newest conversations, so the list is rebuilt through showConversations. The adapter reads
     * this listener when it binds a row, so it must be set before the first load.
     */
    private fun listenFeedback() {
        adapter.rateUsClickListener =
                object : TopicsListTopicRateUsViewHolder.OnRateUsClickListener {
                    override fun onRateClicked(rate: Boolean) {
                        if (rate) {
                            // A positive answer opens a dialog that cannot be cancelled and has
                            // its no and later buttons disabled; only the feedback callback does
                            // any work.
                            FiveStars(activity, 0)
                                    .setDisableNoButton(true)
                                    .setCancelable(false)
                                    .setDisableLaterButton(true)
                                    .setFiveStarsListener(object : FiveStars.FiveStarsListener {
                                        override fun onPositiveButtonClick() {}

                                        override fun onDismiss() {}

                                        override fun onReview(stars: Int) {}

                                        override fun onFeedback(feedback: String) {
                                            // The feedback becomes a Report built from the portal
                                            // value and is saved in the background, and errors are
                                            // ignored. The toast shows at once, without waiting
                                            // for that save.
                                            execute {
                                                Application.instance.portalAsync
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribe({
                                                            val report = Report()
                                                            report.initFeedback(it, feedback)
                                                            report.saveInBackground()
                                                        }, {})
                                            }

                                            Toast.makeText(activity, R.string.thanks_for_your_feedback, Toast.LENGTH_SHORT).show()
                                        }
                                    }).show()
                        } else {
                            // A negative answer opens the feedback screen instead of the dialog.
                            SendFeedbackActivity.open(activity)
                        }
                        FiveStars.setAsShown()
                        viewModel.loadNewest()
                    }
                }
    }

    /**
     * Wraps each conversation as a row, then may insert one header at index 0. A user with
     * matchesCount 3 who has not been shown the prompt gets the rate-us row. Otherwise a
     * non-premium user gets the app-of-the-day row, with its badge flag read from preferences.
     * Premium users, and any case where userInfo is still null, get no header.
     */
    private fun showConversations(list: ArrayList<NormalConversation>) {
        val items = ArrayList<ConversationsListOnlineItem>()
        for (i in list) {
            items.add(ConversationsListOnlineItem(i))
        }

        val mustShowRateUs =
                userInfo != null && userInfo!!.matchesCount > 0 && !FiveStars.isAlreadyShown()
        if (mustShowRateUs) {
            // 2002: rate us item
            items.add(0, ConversationsListOnlineItem(ConversationsListOnlineItem.Type.RateUs))
        } else if (userInfo != null && !userInfo!!.isPremium) {
            // 2001: app of the day item
            items.add(0, ConversationsListOnlineItem(ConversationsListOnlineItem.Type.AppOfTheDay,
                    SharedPreferencesHelper.getInstance().mustShowConversationsListAppOfTheDay()))
        }
        // Runs after submitList. If the first fully visible row is below 4, or is -1 because no
        // row is fully visible, the list jumps to the top so a new head row is seen. Users
        // scrolled further down keep their position.
        val scrollToTopIfNeeded = {
            if (layoutManager.findFirstCompletelyVisibleItemPosition() < 4) {
                layoutManager.scrollToPosition(0)
            }
        }
        adapter.submitList(items)
        scrollToTopIfNeeded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversations_list_online)
        setSupportActionBar(this.toolbar)
        setBackArrow(this.toolbar)
        // With a conversationId extra, that conversation opens on top at once while this list
        // still sets up underneath.
        val conversationId = intent?.extras?.getString("conversationId")
        if (conversationId != null) {
            ConversationActivity.open(this, conversationId)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // With change animations off, rows updated in place by a reload are not cross-faded.
            itemAnimator.supportsChangeAnimations = false
        }
        adapter.onConversationClickListener = {
            viewModel.click(it.conversationId)
        }
        // Shows the spinner while older conversations page in; the LiveData observer hides it on
        // the next emission.
        adapter.setOnLoadMoreListener {
            progressBar.visible(true)
            viewModel.loadOlder()
        }
        // The adapter opens the promo screen first, and this reload then rebuilds the promo row
        // with a fresh badge flag from preferences.
        adapter.onAppOfTheDayClickListener = {
            viewModel.loadNewest()
        }
        viewModel.listen().observe(this, Observer<ArrayList<NormalConversation>> {
            it?.let { list ->
                showConversations(list)
            }
            // True for both a null and an empty list, since it?.isEmpty() != false covers both.
            welcomeTextView.visible(it?.isEmpty() != false)
            progressBar.visible(false)
        })
        // Reconnecting and new messages both reload the newest page; all other event types are
        // ignored.
        addLocalEventListener {
            when (it.type) {
                RxBus.Type.TYPE_NETWORK_CONNECTED -> {
                    viewModel.loadNewest()
                }
                RxBus.Type.TYPE_CONVERSATION_NEW_MESSAGE -> {
                    viewModel.loadNewest()
                }
                else -> {
                }
            }
        }
        execute {
            ConversationRxBus.instance.bus
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Hide removes the conversation from the view model, and clear hands it to
                        // replace. Errors from the bus are swallowed.
                        if (it is ConversationRxBus.ItemConversationHide) {
                            viewModel.remove(it.conversationId)
                        } else if (it is ConversationRxBus.ItemConversationClear) {
                            viewModel.replace(it.conversationId)
                        }
                    }, {

                    })
        }

        execute {
            AdsHelper.shouldShowAdsAsync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ show ->
                        if (show) {
                            // The banner loads only when the ads check returns true; on an error
                            // the banner is left empty.
                            BannerAd(this@ConversationsListOnlineActivity).load(bannerView)
                        }
                    }, {})
        }

        listenFeedback()

        execute {
            // With no logged user the safe-call chain does nothing, so no initial load starts
            // here. An error from userInfoAsync still calls viewModel.load, with userInfo left null.
            User.loggedUser?.getUserInfoAsync()?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                        userInfo = it
                        viewModel.load()
                    }, {
                        viewModel.load()
                    })
        }

    }

    /**
     * Releases the view model before the activity itself is torn down.
     */
    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * On a newMatch push, a user with no matches yet has their info refetched, so a later rebuild
     * can see matchesCount above 0 and show the rate-us row. The fetch result is ignored, and a
     * payload without a type key throws and is swallowed.
     */
    override fun onPayloadReceived(payload: JSONObject) {
        super.onPayloadReceived(payload)
        try {
            val notificationType = payload.getString("type")
            if (notificationType == "newMatch") {
                if (userInfo != null && userInfo!!.matchesCount < 1) {
                    userInfo!!.fetchInBackground(GetCallback<UserInfo> { `object`, e -> })
                }
            }
        } catch (e: Exception) {

        }

    }

    override fun onResume() {
        super.onResume()
        // Lets the view model react each time the screen returns to the foreground.
        viewModel.onResume()
    }

}
